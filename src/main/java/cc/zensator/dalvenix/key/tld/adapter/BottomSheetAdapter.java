/*
 * Shows a list of Card entries (brand, plate, battery, mileage and fees) in a bottom sheet, and
 * lets the user expand one row at a time to see its details and submit it. onCreateViewHolder
 * inflates each row and caches the parent's Context, which the click handlers later use to open
 * dialogs and WebViewActivity pages. onBindViewHolder fills the row from its Card, converting cost
 * fields from hundredths to display amounts, and installs listeners that report back through the
 * two callback interfaces. Expansion state is shared through mSelect and mShowllVisib, and
 * setCards resets mSelect whenever a new list arrives.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.Card;
import cc.zensator.dalvenix.key.tld.common.AppConstants;
import cc.zensator.dalvenix.key.tld.ui.about.WebViewActivity;
import cc.zensator.dalvenix.key.tld.utils.MoneyUtils;
import cc.zensator.dalvenix.key.tld.view.BatteryView;
import cc.zensator.dalvenix.key.tld.view.MarqueTextView;

import java.util.List;

import dalvenix.zensator.cc.core.dialog.MaterialDialog;
import dalvenix.zensator.cc.core.utils.ImageHelper;

public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.ViewHolder> {

    /**
     * Position of the single expanded row, or -1 when none is. The row click handler toggles it,
     * and onBindViewHolder reads it to decide each row's panel visibility.
     */
    private int mSelect = -1;

    private List<Card> cards;

    /**
     * Collapses any expanded row, since the old position would point at a different card in the
     * new list.
     */
    public void setCards(List<Card> cards) {
        mSelect = -1;
        this.cards = cards;
        notifyDataSetChanged();
    }

    private BottomSheetAdapterItemClick bottomSheetAdapterItemClick = null;
    private NotifyItemChangedLinsenter notifyItemChangedLinsenter = null;

    public void setBottomSheetAdapterItemClick(BottomSheetAdapterItemClick bottomSheetAdapterItemClick) {
        this.bottomSheetAdapterItemClick = bottomSheetAdapterItemClick;
    }

    public void setNotifyItemChangedLinsenter(NotifyItemChangedLinsenter notifyItemChangedLinsenter) {
        this.notifyItemChangedLinsenter = notifyItemChangedLinsenter;
    }

    private Context context;

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Context is captured here rather than passed in, and the listeners set in
        // onBindViewHolder rely on it. It is therefore only set once at least one holder has been
        // created.
        this.context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.button_sheetdialog_item_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Detail panel (llVisib) of the row most recently expanded. The click handler hides it before
     * showing a newly chosen panel, so at most one panel is open. It is seeded with the first
     * bound row's panel so it is non-null when the first click arrives.
     */
    private LinearLayout mShowllVisib;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Card card = cards.get(position);
        ImageHelper.loadImage(card.getPicUrlId(), R.mipmap.car_loading, R.mipmap.car_loaderr, holder.ivCarLoading, context);

        // Brand and series are joined with no separator.
        holder.tvBrandName.setText(card.getBrandName() + card.getSeriesName());
        holder.tvPlateLicenseNo.setText(card.getPlateLicenseNo());
        // The empty string turns the number into text. For an int, setText would otherwise read
        // the value as a string resource id.
        holder.tvSustainedMileage.setText("" + card.getSustainedMileage());
        // setFlags replaces all paint flags with underline alone, so anti-aliasing has to be
        // switched back on after it.
        holder.orderProtocolTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        holder.orderProtocolTv.getPaint().setAntiAlias(true);
        // Costs arrive in hundredths: a timeCost of 1250 becomes 12.5 before parseMoney1 formats
        // it. Zero skips formatting and shows "0".
        int timeCost = card.getTimeCost();
        String timePrice = "0";
        if (timeCost != 0) {
            double timeYuan = timeCost / 100.0;
            timePrice = MoneyUtils.parseMoney1(timeYuan);
        }
        int distanceCost = card.getDistanceCost();
        String distancePrice = "0";
        if (distanceCost != 0) {
            double distanceYuan = distanceCost / 100.0;
            distancePrice = MoneyUtils.parseMoney1(distanceYuan);
        }

        holder.tvTimeCost1.setText(timePrice + "元");
        holder.tvTimeCost2.setText(distancePrice + "元");

        // Uses the same hundredths scaling as above. A zero value shows "0" without calling parseMoney1.
        double disregardCost = card.getDisregardCost();
        String disregard = "0";
        if (disregardCost != 0) {
            // disregardCost is a double, so dividing by 100 keeps the fraction: 350 becomes 3.5.
            double disregardCostcos = disregardCost / 100;
            disregard = MoneyUtils.parseMoney1(disregardCostcos);
        }
        holder.tvOrderDeductible.setText(disregard + "元");

        // Same rule: a minPrice of 2000 passes 20.0 to parseMoney1.
        double minPrice = card.getMinPrice();
        String min = "0";
        if (minPrice != 0) {
            min = MoneyUtils.parseMoney1(minPrice / 100);
        }
        holder.tvMinPrice.setText(min + "元");

        // The panel travels as the row's tag, so the listener works on the view it receives.
        holder.rootItem.setTag(holder.llVisib);
        holder.rootItem.setOnClickListener(view -> {
            LinearLayout tag = (LinearLayout) view.getTag();
            // position is the value captured at this bind. Tapping the expanded row collapses it.
            // Tapping any other row hides the previous panel, shows this one and records it.
            if (position == mSelect) {
                mSelect = -1;
                tag.setVisibility(View.GONE);
            } else {
                mSelect = position;
                mShowllVisib.setVisibility(View.GONE);
                tag.setVisibility(View.VISIBLE);
                mShowllVisib = tag;
            }
            // Posted to run after the current click handling on the UI thread. The listener is
            // told the expanded position only when a row ended up expanded, not after a collapse.
            tag.post(new Runnable() {
                @Override
                public void run() {
                    if (notifyItemChangedLinsenter != null && mSelect != -1)
                        notifyItemChangedLinsenter.onNotifyItemChanged(mSelect);
                }
            });
        });

        if (mSelect == position) {//所有条目位置都是-1 如果没有这一步，所有条目都会去显示隐藏的那一部分
            holder.llVisib.setVisibility(View.VISIBLE);
        } else {
            holder.llVisib.setVisibility(View.GONE);
        }

        if (mShowllVisib == null) {//第一次
            mShowllVisib = holder.llVisib;
        }

        // The card and its checkbox ride on the button as tags, the checkbox under key
        // R.id.rb_key1. The listener reads both from the clicked view and passes the card and the
        // tick state to onItem.
        holder.btnAppointmentSubmit.setTag(card);
        holder.btnAppointmentSubmit.setTag(R.id.rb_key1, holder.chAppointmentOrderSelect);
        holder.btnAppointmentSubmit.setOnClickListener(view -> {
            Card tag = (Card) view.getTag();
            CheckBox checkBox = (CheckBox) view.getTag(R.id.rb_key1);
            if (bottomSheetAdapterItemClick != null)
                bottomSheetAdapterItemClick.onItem(tag, checkBox.isChecked());
        });

        // 不计免赔
        holder.chAppointmentOrderSelect.setEnabled(false);
        // The checkbox itself is disabled, so its state changes only through this row. Ticking
        // happens at once. Unticking asks in a dialog, whose first button keeps the tick and whose
        // second clears it.
        holder.ll_appointment.setTag(holder.chAppointmentOrderSelect);
        holder.ll_appointment.setOnClickListener(view -> {
            CheckBox checkBox = (CheckBox) view.getTag();
            if (checkBox.isChecked()) {
                final MaterialDialog materialDialog = new MaterialDialog(context);
                materialDialog.setTitle("温馨提示");
                materialDialog.content("是否取消不计免赔？")
                        .btnText("取消", "确定").show();


                materialDialog.setOnBtnClickL(
                        () -> {
                            materialDialog.dismiss();
                            checkBox.setChecked(true);
                        },
                        () -> {
                            materialDialog.dismiss();
                            checkBox.setChecked(false);
                        });
            } else {
                checkBox.setChecked(true);
            }
        });


        // This link and the two below each open WebViewActivity with a title and url, using the
        // Context cached in onCreateViewHolder.
        holder.orderProtocolTv.setOnClickListener(view -> {

            Intent intentprompt = new Intent(context, WebViewActivity.class);
            intentprompt.putExtra("title", context.getResources().getString(R.string.order_prompt_protocol));
            intentprompt.putExtra("url", AppConstants.getCarRental());
            context.startActivity(intentprompt);

        });

        holder.tvOrderDeductible.setOnClickListener(view -> {

            Intent intentfaq = new Intent(context, WebViewActivity.class);
            intentfaq.putExtra("title", context.getResources().getString(R.string.activity_appointment_order_deductible));
            intentfaq.putExtra("url", AppConstants.getInsuranceUrl());
            context.startActivity(intentfaq);

        });
        holder.tvMinPrice.setOnClickListener(view -> {
            Intent intentfaq = new Intent(context, WebViewActivity.class);
            intentfaq.putExtra("title", "费用说明");
            intentfaq.putExtra("url", AppConstants.getExpense());
            context.startActivity(intentfaq);


        });

        // The default colour is reapplied on every bind so a recycled row does not keep a previous
        // card's battery colour. The battery view's colour replaces it only when that colour is
        // non-zero.
        holder.tvSustainedMileage.setTextColor(Color.parseColor("#5f6c7c"));
        holder.tvSustainedMileageName.setTextColor(Color.parseColor("#5f6c7c"));
        //电池
        holder.mBatteryView.setBatter(card.getEnergyPercent());
        //颜色
        if (holder.mBatteryView.getColor() != 0) {
            holder.tvSustainedMileage.setTextColor(holder.mBatteryView.getColor());
            holder.tvSustainedMileageName.setTextColor(holder.mBatteryView.getColor());
        }

        //电量满足
        if (card.getSustainedMileage() != -1 && card.getEnergyPercent() != 0) {
            // A card can be submitted only when its mileage is not -1 and its energy is not zero.
            // Both branches set text, background, colour and clickability, so a recycled row is
            // fully reset.
            holder.btnAppointmentSubmit.setText(R.string.main_sheetdialog_submit);
            holder.btnAppointmentSubmit.setBackgroundResource(R.drawable.selector_login_btn_confirm_bg);
            holder.btnAppointmentSubmit.setTextColor(Color.parseColor("#2d9efc"));
            holder.btnAppointmentSubmit.setClickable(true);
        } else {
            holder.btnAppointmentSubmit.setText("电量不足");
            holder.btnAppointmentSubmit.setBackgroundResource(R.drawable.selector_no_button_btn_confirm_bg);
            holder.btnAppointmentSubmit.setTextColor(Color.parseColor("#ffffff"));
            // This must stay after setOnClickListener above, which makes the view clickable again.
            // Reversing the order would let a low-battery card be submitted.
            holder.btnAppointmentSubmit.setClickable(false);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setCards is called.
        return cards != null ? cards.size() : 0;
    }

    /**
     * Holds one row's views, which ButterKnife.bind fills through the companion binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_car_loading)
        ImageView ivCarLoading;
        @BindView(R.id.tv_sustainedMileage)
        TextView tvSustainedMileage;
        @BindView(R.id.tv_sustainedMileageName)
        TextView tvSustainedMileageName;
        @BindView(R.id.tv_brandName)
        TextView tvBrandName;
        @BindView(R.id.tv_plateLicenseNo)
        TextView tvPlateLicenseNo;
        @BindView(R.id.tv_time_cost1)
        TextView tvTimeCost1;
        @BindView(R.id.tv_time_cost2)
        TextView tvTimeCost2;
        @BindView(R.id.tv_order_deductible)
        TextView tvOrderDeductible;
        @BindView(R.id.ch_appointment_order_select)
        CheckBox chAppointmentOrderSelect;
        @BindView(R.id.btn_appointment_submit)
        Button btnAppointmentSubmit;
        @BindView(R.id.order_protocol_tv)
        TextView orderProtocolTv;
        @BindView(R.id.ll_visib)
        LinearLayout llVisib;
        @BindView(R.id.root_item)
        LinearLayout rootItem;
        @BindView(R.id.tv_minPrice)
        MarqueTextView tvMinPrice;
        @BindView(R.id.mBatteryView)
        BatteryView mBatteryView;
        @BindView(R.id.ll_appointment)
        LinearLayout ll_appointment;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Animates a view's height between 0 and targetHeight. When expanding, the height is
     * targetHeight × interpolatedTime, so 200 at 0.25 gives 50. When collapsing, it is
     * targetHeight × (1 − interpolatedTime).
     */
    class DropDownAnim extends Animation {
        private int targetHeight;
        private View view;
        private boolean down;

        public DropDownAnim(View targetview, int vieweight, boolean isdown) {
            this.view = targetview;
            this.targetHeight = vieweight;
            this.down = isdown;
        }

        // 更新 view 的 LayoutParams(主要是高度)
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int newHeight;
            if (down) {
                newHeight = (int) (targetHeight * interpolatedTime);
            } else {
                newHeight = (int) (targetHeight * (1 - interpolatedTime));
            }
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
            // A GONE view is made visible on the first frame so it can be seen changing size. A
            // collapse ends at height 0 but stays VISIBLE.
            if (view.getVisibility() == View.GONE) {
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void initialize(int width, int height, int parentWidth,
                               int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the animation framework that the view's bounds change, since the height is
            // altered through its layout params.
            return true;
        }
    }

    /**
     * Receives the submitted card and whether the row's checkbox was ticked at that moment.
     */
    public interface BottomSheetAdapterItemClick {
        void onItem(Card card, boolean disregard);
    }

    /**
     * Called with the expanded position after a row click that left a row open.
     */
    public interface NotifyItemChangedLinsenter {
        void onNotifyItemChanged(int position);
    }
}
