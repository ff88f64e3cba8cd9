/*
 * Feeds a list widget from a list of PayItem, one row per item in list order. The list and context
 * are kept as given. getView reuses a recycled row when one is offered and inflates item_pay_base
 * otherwise, then sets that row's icon and name from getItem. A null list counts as zero rows.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.PayItem;

/**
 * Rows of the pay type sheet: each PayItem's icon and name, in list order.
 */
public class PayBaseAdapter extends BaseAdapter {

    private List<PayItem> mPayItems;
    private Context mContext;

    public PayBaseAdapter(List<PayItem> payItems, Context context) {
        mPayItems = payItems;
        mContext = context;
    }

    @Override
    public int getCount() {
        // With a null list the count is 0, so the widget asks getView and getItem for no position
        // and the null list is never read.
        return mPayItems == null ? 0 : mPayItems.size();
    }

    @Override
    public PayItem getItem(int position) {
        return mPayItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id moves if items are added or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with attachToRoot false leaves adding the row to the parent, which the
            // list widget does itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pay_base, parent, false);
        }
        PayItem payItem = getItem(position);
        // Both views are found again on every call, recycled row or new, so a reused row is always
        // refilled from the current item.
        ImageView ivPayIcon = convertView.findViewById(R.id.iv_pay_icon);
        TextView tvPayName = convertView.findViewById(R.id.tv_pay_name);
        ivPayIcon.setImageResource(payItem.getRes());
        tvPayName.setText(payItem.getName());
        return convertView;
    }
}
