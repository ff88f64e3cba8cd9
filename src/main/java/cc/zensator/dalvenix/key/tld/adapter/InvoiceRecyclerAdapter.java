/*
 * Lists ReservationOrder rows, each with an optional checkbox, and tracks which rows are checked
 * so the host can count, total and collect them. setTripItems supplies the list. onBindViewHolder
 * fills a row, lets a row click toggle its checkbox, and lets the checkbox listener record the
 * position in mCheckStates and notify the select listener. allCheck, clearCheck and setShowCheck
 * change the shared state and rebind every row. getSelelct, isAallCheck, getSelelctMoney and
 * getNOs read mCheckStates against tripItems by index, so a checked state belongs to a position,
 * not to an order.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class InvoiceRecyclerAdapter extends RecyclerView.Adapter<InvoiceRecyclerAdapter.ViewHolder> {

    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first row is
     * created. onBindViewHolder passes it to ImageHelper.loadImage.
     */
    private Context context;
    private List<ReservationOrder> tripItems;
    private TripRecyclerAdapterOnClickLinsenter tripRecyclerAdapterOnClickLinsenter;
    private TripRecyclerAdapterSelectOnClickLinsenter tripRecyclerAdapterSelectOnClickLinsenter;
    /**
     * Read on every bind to show or hide the checkbox. Setting it directly does not rebind rows
     * already on screen; setShowCheck does.
     */
    public boolean isShowCheck;
    /**选中的条目*/
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    public interface TripRecyclerAdapterOnClickLinsenter{

        void onTripItemClick(ReservationOrder reservationOrder);
    }

    public void setTripRecyclerAdapterSelectOnClickLinsenter(TripRecyclerAdapterSelectOnClickLinsenter tripRecyclerAdapterSelectOnClickLinsenter) {
        this.tripRecyclerAdapterSelectOnClickLinsenter = tripRecyclerAdapterSelectOnClickLinsenter;
    }

    public void setTripRecyclerAdapterOnClickLinsenter(TripRecyclerAdapterOnClickLinsenter tripRecyclerAdapterOnClickLinsenter) {
        this.tripRecyclerAdapterOnClickLinsenter = tripRecyclerAdapterOnClickLinsenter;
    }

    /**
     * Rebinds every row so each checkbox is shown or hidden. Hiding the boxes leaves mCheckStates
     * as it is, so earlier choices come back when they are shown again.
     */
    public void setShowCheck(boolean showCheck){
        this.isShowCheck = showCheck;
        notifyDataSetChanged();
    }

    /**
     * Empties the checked set, then rebinds so every visible checkbox is set back to unchecked.
     */
    public void clearCheck(){
        mCheckStates.clear();
        notifyDataSetChanged();
    }

    public void allCheck(){
        // With no list set yet, nothing is marked and no rebind happens.
        if(tripItems!=null){
            for (int i = 0; i < tripItems.size(); i++) {
                ReservationOrder reservationOrder = tripItems.get(i);
                // Marks only rows whose parsed status is 已支付, the same rows whose checkbox
                // onBindViewHolder enables. Other rows keep whatever state they already had.
                if(StatusUtils.parse(reservationOrder.getStatus()).equals("已支付")){
                    mCheckStates.put(i,true);
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Counts checked positions from 0 to size-1, so any entry at or past the end of the current
     * list is ignored. tripItems must be set first, or size() throws NullPointerException.
     */
    public int getSelelct(){
        int sum = 0;
        for (int i = 0; i < tripItems.size(); i++) {
            if(mCheckStates.get(i,false)){
                sum++;
            }
        }
        return sum;
    }

    /**
     * True when every row that can be checked (parsed status "已支付", as in allCheck) is checked. An
     * empty list gives true, since 0 equals 0.
     */
    public boolean isAallCheck(){
        int sum = 0;
        int paid = 0;
        for (int i = 0; i < tripItems.size(); i++) {
            if(mCheckStates.get(i,false)){
                sum++;
            }
            // Paid rows are counted separately from checked rows, so the result compares two
            // counts: 3 paid rows and 3 checked rows give true.
            if(StatusUtils.parse(tripItems.get(i).getStatus()).equals("已支付")){
                paid++;
            }
        }
        try {
            return sum==paid;
        }catch (Exception e){e.printStackTrace();}
        return false;
    }

    /**
     * Adds getPayment of each checked row, then divides by 100. Payments of 1250 and 800 give 2050
     * / 100 = 20.5.
     */
    public double getSelelctMoney(){
        double sum = 0;
        for (int i = 0; i < tripItems.size(); i++) {
            ReservationOrder reservationOrder = tripItems.get(i);
            if(mCheckStates.get(i,false)){
                sum += reservationOrder.getPayment();
            }

        }
        return sum/100d;

    }

    /**
     * Returns getId of each checked row as a string, in list order, or an empty list when nothing
     * is checked.
     */
    public ArrayList<String> getNOs(){
        ArrayList<String> tmp = new ArrayList<>();
        for (int i = 0; i < tripItems.size(); i++) {
            ReservationOrder reservationOrder = tripItems.get(i);
            if(mCheckStates.get(i,false)){
                tmp.add(String.valueOf(reservationOrder.getId()));
            }
        }
        return tmp;
    }

    /**
     * 车辆选择回调
     */
    public interface TripRecyclerAdapterSelectOnClickLinsenter{
        void onChangSelect();
    }
    /**
     * Keeps the caller's list itself. mCheckStates is not cleared here, so positions checked
     * before still count against the new list.
     */
    public void setTripItems(List<ReservationOrder> tripItems){
        this.tripItems = tripItems;
        notifyDataSetChanged();
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InvoiceRecyclerAdapter.ViewHolder holder, int position) {
        // tripItems is non-null here, because getItemCount returns 0 until a list is set.
        final ReservationOrder tripItem = tripItems.get(position);
        holder.itemRoutelistviewTime.setText(DateHelper.getDateTimeString(tripItem.getReservationTime()));
        String status = StatusUtils.parse(tripItem.getStatus());
        // Compares the raw status "PAID", while the rest of the method uses the parsed text. Only
        // such rows show a review state: 已评价 in black or 待评价 in a second color.
        if(tripItem.getStatus().equals("PAID")){
            if(tripItem.isComment()){
                holder.itemRoutelistviewComments.setText("已评价");

                holder.itemRoutelistviewComments.setTextColor(Color.parseColor("#000000"));
            }else{
                holder.itemRoutelistviewComments.setText("待评价");
                holder.itemRoutelistviewComments.setTextColor(Color.parseColor("#F79726"));
            }
        }else{
            // Holders are reused, so other rows must blank the text a paid row may have left.
            holder.itemRoutelistviewComments.setText("");
        }

        // Only a 已支付 row gets an enabled checkbox, and the row click toggles only enabled boxes.
        // Cancelled rows get the cancel background; every other status gets the ok background with
        // a disabled box.
        if(status.equals("已取消")){
            holder.itemRoutelistviewStatus.setBackgroundResource(R.drawable.selector_trip_type_cancle);
            holder.cb_select.setEnabled(false);
        }else if(status.equals("已支付")){
            holder.itemRoutelistviewStatus.setBackgroundResource(R.drawable.selector_trip_type_ok);

            holder.cb_select.setEnabled(true);
        } else{
            holder.itemRoutelistviewStatus.setBackgroundResource(R.drawable.selector_trip_type_ok);
            holder.cb_select.setEnabled(false);
        }
        holder.itemRoutelistviewStatus.setText(status);

        holder.itemRoutelistviewCar.setText(tripItem.getVehicleSeriesName());

        holder.itemRoutelistviewCarcode.setText(tripItem.getPlateLicenseNo());
        //startPoint
        holder.itemRoutelistviewCarplace.setText(tripItem.getReservationLocationAddress());
        //endPoint
        String returnLocationAddress = tripItem.getReturnLocationAddress();
        // An empty return address shows 暂无 instead of a blank field.
        if(StringHelper.isEmpty(returnLocationAddress)){
            returnLocationAddress = "暂无";
        }
        holder.itemReturncardAddress.setText(returnLocationAddress);

        // The row click reaches the checkbox through this tag and toggles it only when the boxes
        // are shown and it is enabled. The toggle then runs the checkbox listener below.
        holder.mRoot.setTag(holder.cb_select);
        holder.mRoot.setOnClickListener(view -> {
            try {
                // Reads back the checkbox stored as the tag just above, so the click handler needs
                // no captured holder.
                CheckBox cb = (CheckBox) view.getTag();
                if(isShowCheck && cb.isEnabled()){
                    cb.setChecked(!cb.isChecked());
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        });

        // Shows the car_loading image while the picture loads and car_loaderr if it fails. It uses
        // the context captured in onCreateViewHolder.
        ImageHelper.loadImage(tripItem.getVehiclePicUrlId(), R.mipmap.car_loading,
                R.mipmap.car_loaderr, holder.iv_car_loading,context);

        if(isShowCheck){
            holder.cb_select.setVisibility(View.VISIBLE);
        }else {
            holder.cb_select.setVisibility(View.GONE);
        }
        // The position is stored on the checkbox, so the listener works with the index bound now,
        // not the one it was first bound with.
        holder.cb_select.setTag(position);
        holder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The tag holds the Integer set above and is unboxed here.
                int pos = (int) buttonView.getTag();
                if (isChecked){
                    mCheckStates.put(pos,true);
                }else {
                    // Deletes instead of storing false, so mCheckStates holds only checked
                    // positions. Readers call get(i, false), which treats any missing key as
                    // unchecked.
                    mCheckStates.delete(pos);
                }
                if(tripRecyclerAdapterSelectOnClickLinsenter!=null){
                    tripRecyclerAdapterSelectOnClickLinsenter.onChangSelect();
                }
            }
        });
        // The tag and listener are set before this call. If a reused checkbox changes state here,
        // the listener gets the new position and writes back the value just read, instead of
        // changing the previous row's entry.
        boolean isCheck = mCheckStates.get(position,false);
        holder.cb_select.setChecked(isCheck);
    }

    @Override
    public int getItemCount() {
        // Before setTripItems the list is null, and the adapter reports no rows.
        return tripItems==null?0:tripItems.size();
    }

    /**
     * Holds the views of one item_trip_list row. ButterKnife.bind in the constructor fills the
     * annotated fields by their ids.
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
        @BindView(R.id.cb_select)
        CheckBox cb_select;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
