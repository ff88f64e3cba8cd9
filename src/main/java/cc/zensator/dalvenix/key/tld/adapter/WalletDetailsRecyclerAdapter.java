/*
 * Shows a list of WalletDetails records as rows and reports row clicks to an optional listener.
 * setCoupons replaces the list and addData appends to it; both then ask the RecyclerView to redraw
 * every row. onCreateViewHolder inflates a row, whose ViewHolder gets its views through
 * ButterKnife. onBindViewHolder then fills those views from the record at that position,
 * formatting the amount, pay type and date.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.WalletDetails;
import cc.zensator.dalvenix.key.tld.utils.MoneyUtils;
import cc.zensator.dalvenix.key.tld.view.MarqueTextView;

import java.util.List;

import dalvenix.zensator.cc.core.utils.DateHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class WalletDetailsRecyclerAdapter extends RecyclerView.Adapter<WalletDetailsRecyclerAdapter.ViewHolder> {

    /**
     * May be null until setCoupons or addData is called. getItemCount counts null as zero rows.
     */
    private List<WalletDetails> coupons;
    private Context context;


    public List<WalletDetails> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<WalletDetails> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public void addData(List<WalletDetails> walletDetails) {
        if (coupons == null) {
            // When no list exists yet, the passed list itself is kept, so later appends go into
            // that same list object.
            coupons = walletDetails;
        } else coupons.addAll(walletDetails);
        notifyDataSetChanged();
    }

    private WalletDetailsRecyclerLinsenter walletDetailsRecyclerLinsenter;

    @FunctionalInterface
    public interface WalletDetailsRecyclerLinsenter {
        void onItemClick(WalletDetails coupon);
    }

    public void setWalletDetailsRecyclerLinsenter(WalletDetailsRecyclerLinsenter walletDetailsRecyclerLinsenter) {
        this.walletDetailsRecyclerLinsenter = walletDetailsRecyclerLinsenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_details_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(WalletDetailsRecyclerAdapter.ViewHolder holder, int position) {
        WalletDetails walletDetails = coupons.get(position);
        String serviceType = walletDetails.getChangeType();
        if (StringHelper.isEmpty(serviceType)) serviceType = "未知";
        holder.tvRemark.setText(serviceType);

        //钱
        String parseMoney = MoneyUtils.parseMoney(walletDetails.getAmount() / 100.0);
        // Only amounts above zero get an explicit "+". Zero and negative amounts get no sign added
        // here, so any minus comes from parseMoney's output.
        holder.tvAmount.setText((walletDetails.getAmount() > 0 ? "+" : "") + parseMoney + "元");

        //付款类型
        String payType = walletDetails.getPayType();
        if (StringHelper.isEmpty(payType)) payType = "";
        holder.tvPaytype.setText(payType);

        String createdDate = DateHelper.getDateTimeString(walletDetails.getCreatedDate());
        holder.tvCreatedDate.setText(createdDate);
        // The listener field is read when the click happens, not when the row is bound. So a
        // listener set after binding still receives the click, and null means clicks are ignored.
        // The lambda captures this bind's record, so rebinding the holder replaces it.
        holder.mRoot.setOnClickListener(v -> {
            if (walletDetailsRecyclerLinsenter != null) {
                walletDetailsRecyclerLinsenter.onItemClick(walletDetails);
            }
        });

    }

    @Override
    public int getItemCount() {
        return null != coupons ? coupons.size() : 0;
    }


    /**
     * ButterKnife.bind in the constructor fills the annotated fields from the row view. A field is
     * null only after unbind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_remark)
        MarqueTextView tvRemark;
        @BindView(R.id.tv_amount)
        MarqueTextView tvAmount;
        @BindView(R.id.tv_paytype)
        TextView tvPaytype;
        @BindView(R.id.tv_created_date)
        TextView tvCreatedDate;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
