/*
 * Shows invoice records in a RecyclerView, one row per InvoicEntity. setTripItems stores the list
 * and redraws, and onCreateViewHolder inflates a row whose ViewHolder binds its views through
 * ButterKnife. onBindViewHolder then fills the texts and maps status codes to display labels. It
 * also stores the entity in the row root's tag, so a click hands that entity to whatever listener
 * was last set. Without a listener, clicks do nothing.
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
import cc.zensator.dalvenix.key.tld.bean.InvoicEntity;

import java.util.List;

import dalvenix.zensator.cc.core.utils.DateHelper;

public class TripHistoryRecyclerAdapter extends RecyclerView.Adapter<TripHistoryRecyclerAdapter.ViewHolder> {
    /**
     * Null until setTripItems is called; getItemCount treats null as an empty list.
     */
    private List<InvoicEntity> invoicEntities;
    private TripRecyclerAdapterOnClickLinsenter tripRecyclerAdapterOnClickLinsenter;
    private TripRecyclerAdapterSelectOnClickLinsenter tripRecyclerAdapterSelectOnClickLinsenter;
    private Context context;

    public void setTripRecyclerAdapterSelectOnClickLinsenter(TripRecyclerAdapterSelectOnClickLinsenter tripRecyclerAdapterSelectOnClickLinsenter) {
        this.tripRecyclerAdapterSelectOnClickLinsenter = tripRecyclerAdapterSelectOnClickLinsenter;
    }

    public void setTripRecyclerAdapterOnClickLinsenter(TripRecyclerAdapterOnClickLinsenter tripRecyclerAdapterOnClickLinsenter) {
        this.tripRecyclerAdapterOnClickLinsenter = tripRecyclerAdapterOnClickLinsenter;
    }

    /**
     * The caller's list is kept as given, not copied, and every visible row is rebound.
     */
    public void setTripItems(List<InvoicEntity> invoicEntities) {
        this.invoicEntities = invoicEntities;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept from the parent on each inflate; by the time any bind runs, it holds the list's
        // context.
        context = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_history_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TripHistoryRecyclerAdapter.ViewHolder holder, int position) {
        InvoicEntity tripItem = invoicEntities.get(position);
        // Only the exact string "PAPER" gives the paper label. Any other value, including null,
        // gives the electronic label, since equals is called on the literal.
        holder.tvInvoiceType.setText("PAPER".equals(tripItem.getMediumType()) ? "纸质发票" : "电子发票");
        holder.tvInvoiceTime.setText(DateHelper.getDateTimeString(tripItem.getCreatedDate()));

        holder.tvInvoiceMoney.setText(tripItem.getAmount());

        // REQUESTED, ACCEPTED, MAILED and REJECT become display labels; any other status string is
        // shown unchanged.
        String status =  tripItem.getStatus();
        if(status.equals("REQUESTED")){
            status = "已请求";
        }else if(status.equals("ACCEPTED")){
            status = "已接受";
        } else if(status.equals("MAILED")){
            status = "已处理";
        } else if(status.equals("REJECT")){
            status = "拒绝";
        }
        holder.tvInvoiceTypeName.setText(status);
        // The tag carries the bound entity, so the listener reports whatever item the row shows
        // when clicked, even after recycling.
        holder.mRoot.setTag(tripItem);
        holder.mRoot.setOnClickListener(view -> {
            // Exceptions thrown by the listener are caught and printed, so a failing handler does
            // not propagate out of the click.
            try {
                if (tripRecyclerAdapterOnClickLinsenter != null) {
                    tripRecyclerAdapterOnClickLinsenter.onTripItemClick((InvoicEntity) view.getTag());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public int getItemCount() {
        return invoicEntities == null ? 0 : invoicEntities.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and stay null until then.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_invoice_time)
        TextView tvInvoiceTime;
        @BindView(R.id.tv_invoice_money)
        TextView tvInvoiceMoney;
        @BindView(R.id.tv_invoice_type)
        TextView tvInvoiceType;
        @BindView(R.id.tv_invoice_content)
        TextView tvInvoiceContent;
        @BindView(R.id.tv_invoice_type_name)
        TextView tvInvoiceTypeName;

        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface TripRecyclerAdapterOnClickLinsenter {
        void onTripItemClick(InvoicEntity invoicEntity);
    }

    /**
     * Settable on the adapter but never invoked by it.
     */
    public interface TripRecyclerAdapterSelectOnClickLinsenter {
        void onChangSelect();
    }
}
