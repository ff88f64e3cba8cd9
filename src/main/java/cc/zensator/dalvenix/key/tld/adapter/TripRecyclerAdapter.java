/*
 * Shows reservation orders in a RecyclerView and keeps a per-position selection in mCheckStates.
 * setTripItems supplies the list, and onBindViewHolder fills each row from its ReservationOrder
 * and wires a click to the listener through the row tag. allCheck and clearCheck change the
 * selection. getSelelct, getSelelctMoney and getNOs read back the count, money total and IDs of
 * selected positions. setTripItems does not touch mCheckStates, so marks carry over by index to a
 * new list.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.utils.StatusUtils;
import cc.zensator.dalvenix.key.tld.view.MarqueTextView;

import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.utils.DateHelper;
import dalvenix.zensator.cc.core.utils.ImageHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class TripRecyclerAdapter extends RecyclerView.Adapter<TripRecyclerAdapter.ViewHolder> {
    private List<ReservationOrder> tripItems;
    private TripRecyclerAdapterOnClickLinsenter tripRecyclerAdapterOnClickLinsenter;
    private TripRecyclerAdapterSelectOnClickLinsenter tripRecyclerAdapterSelectOnClickLinsenter;
    private Context context;
    /**
     * Public flag set through setShowCheck, which also rebinds every row.
     */
    public boolean isShowCheck;
    /**
     * Keys are list positions, not order IDs; a missing key means not selected.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    public void setTripRecyclerAdapterSelectOnClickLinsenter(TripRecyclerAdapterSelectOnClickLinsenter tripRecyclerAdapterSelectOnClickLinsenter) {
        this.tripRecyclerAdapterSelectOnClickLinsenter = tripRecyclerAdapterSelectOnClickLinsenter;
    }

    public void setTripRecyclerAdapterOnClickLinsenter(TripRecyclerAdapterOnClickLinsenter tripRecyclerAdapterOnClickLinsenter) {
        this.tripRecyclerAdapterOnClickLinsenter = tripRecyclerAdapterOnClickLinsenter;
    }

    public void setShowCheck(boolean showCheck) {
        this.isShowCheck = showCheck;
        notifyDataSetChanged();
    }

    public void clearCheck() {
        mCheckStates.clear();
        notifyDataSetChanged();
    }

    /**
     * Marks only orders whose parsed status label is the paid label and leaves other existing
     * marks as they are. With a null list nothing changes and no redraw happens.
     */
    public void allCheck() {
        if (tripItems != null) {
            for (int i = 0; i < tripItems.size(); i++) {
                ReservationOrder reservationOrder = tripItems.get(i);
                String status = StatusUtils.parse(reservationOrder.getStatus());
                if (status.equals("已支付")) {
                    mCheckStates.put(i, true);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Counts marked positions from 0 to size-1; marks at indexes past the list end are ignored.
     * For example, a list of three with marks at 0 and 2 gives 2.
     */
    public int getSelelct() {
        int count = 0;
        for (int i = 0; i < tripItems.size(); i++) {
            // 选中则存放在mCheckStates中，否则反之
            boolean bol = mCheckStates.get(i, false);
            if (bol) {
                count++;
            }
        }
        return count;
    }

    /**
     * Adds up getPayment of each marked order and divides by 100 as a double. For example, marked
     * payments of 1250 and 300 give 1550/100 = 15.5.
     */
    public double getSelelctMoney() {
        double sum = 0;
        for (int i = 0; i < tripItems.size(); i++) {
            ReservationOrder reservationOrder = tripItems.get(i);
            // 选中则存放在mCheckStates中，否则反之
            boolean bol = mCheckStates.get(i, false);
            if (bol) {
                sum += reservationOrder.getPayment();
            }
        }
        return sum/100;
    }

    /**
     * Returns the IDs of marked orders as strings, in list order; with no marks it is an empty
     * list.
     */
    public ArrayList<String> getNOs() {
        ArrayList<String> tmp = new ArrayList<>();
        for (int i = 0; i < tripItems.size(); i++) {
            ReservationOrder reservationOrder = tripItems.get(i);
            // 选中则存放在mCheckStates中，否则反之
            boolean bol = mCheckStates.get(i, false);
            if (bol) {
                tmp.add(String.valueOf(reservationOrder.getId()));
            }
        }
        return tmp;
    }

    /**
     * The list is stored by reference and every row is rebound.
     */
    public void setTripItems(List<ReservationOrder> tripItems) {
        this.tripItems = tripItems;
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved here because onBindViewHolder passes it to the image loader; RecyclerView always
        // creates a holder before binding it.
        context = parent.getContext();
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_list, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(TripRecyclerAdapter.ViewHolder holder, int position) {
        ReservationOrder tripItem = tripItems.get(position);
        holder.itemRoutelistviewTime.setText(DateHelper.getDateTimeString(tripItem.getReservationTime()));
        String status = StatusUtils.parse(tripItem.getStatus());
        // The review text depends on the raw code "PAID", while the status badge below uses the
        // parsed label. Non-paid rows get empty text so a recycled row does not keep an old label.
        if (tripItem.getStatus().equals("PAID")) {
            if (tripItem.isComment()) {
                holder.itemRoutelistviewComments.setText("已评价");
                holder.itemRoutelistviewComments.setTextColor(Color.parseColor("#000000"));
            } else {
                holder.itemRoutelistviewComments.setText("待评价");
                // Orange marks an order still awaiting a review; reviewed orders are shown in
                // black.
                holder.itemRoutelistviewComments.setTextColor(Color.parseColor("#F79726"));
            }
        } else {
            holder.itemRoutelistviewComments.setText("");
        }

        // Only the cancelled label gets the cancel background; paid and every other status share
        // the ok background.
        if (status.equals("已取消")) {
            holder.itemRoutelistviewStatus.setBackgroundResource(R.drawable.selector_trip_type_cancle);
        } else if (status.equals("已支付")) {
            holder.itemRoutelistviewStatus.setBackgroundResource(R.drawable.selector_trip_type_ok);
        } else {
            holder.itemRoutelistviewStatus.setBackgroundResource(R.drawable.selector_trip_type_ok);
        }

        holder.itemRoutelistviewStatus.setText(status);
        holder.itemRoutelistviewCar.setText(tripItem.getVehicleSeriesName());
        holder.itemRoutelistviewCarcode.setText(tripItem.getPlateLicenseNo());
        holder.itemRoutelistviewCarplace.setText(tripItem.getReservationLocationAddress());

        String address = tripItem.getReturnLocationAddress();
        // An empty or missing return address is shown as a placeholder label.
        if (StringHelper.isEmpty(address)) address = "暂无";
        holder.itemReturncardAddress.setText(address);

        // Storing the order in the tag lets the click report the row's current item after
        // recycling.
        holder.mRoot.setTag(tripItem);
        holder.mRoot.setOnClickListener(view -> {
            // A throwing listener is caught and printed; with no listener set, clicks are ignored.
            try {
                if (tripRecyclerAdapterOnClickLinsenter != null) {
                    tripRecyclerAdapterOnClickLinsenter.onTripItemClick((ReservationOrder) view.getTag());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Loads the vehicle picture into the row with car_loading as the placeholder and
        // car_loaderr as the error image.
        ImageHelper.loadImage(tripItem.getVehiclePicUrlId(), R.mipmap.car_loading, R.mipmap.car_loaderr, holder.iv_car_loading, context);
    }

    @Override
    public int getItemCount() {
        return tripItems == null ? 0 : tripItems.size();
    }

    /**
     * ButterKnife.bind fills all twelve fields in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_routelistview_firstitem)
        ImageView itemRoutelistviewFirstitem;
        @BindView(R.id.item_routelistview_status)
        TextView itemRoutelistviewStatus;
        @BindView(R.id.item_routelistview_time)
        TextView itemRoutelistviewTime;
        @BindView(R.id.item_routelistview_comments)
        TextView itemRoutelistviewComments;
        @BindView(R.id.iv_car_loading)
        ImageView iv_car_loading;
        @BindView(R.id.item_routelistview_car)
        TextView itemRoutelistviewCar;
        @BindView(R.id.item_returncard_address)
        MarqueTextView itemReturncardAddress;
        @BindView(R.id.item_routelistview_carcode)
        TextView itemRoutelistviewCarcode;
        @BindView(R.id.item_routelistview_carplace)
        MarqueTextView itemRoutelistviewCarplace;
        @BindView(R.id.item_routelistview_lastitem)
        ImageView itemRoutelistviewLastitem;
        @BindView(R.id.rlyt_routedetail_enter)
        LinearLayout rlytRoutedetailEnter;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface TripRecyclerAdapterOnClickLinsenter {
        void onTripItemClick(ReservationOrder reservationOrder);
    }

    /**
     * Can be set on the adapter, but the adapter never calls it.
     */
    public interface TripRecyclerAdapterSelectOnClickLinsenter {
        void onChangSelect();
    }
}
