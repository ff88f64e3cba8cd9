/*
 * Lists coupons and stored-value cards in a RecyclerView so the user can pick one. setCoupons
 * supplies the list and setMoney an optional amount. onBindViewHolder turns each Coupon into a
 * name, validity dates, a benefit text and a card background, and greys out threshold coupons that
 * the amount does not reach. A click on a row passes that row's Coupon to the registered
 * CouponRecyclerLinsenter, while the footer holder opens CouponHistoryActivity through the context
 * saved when holders are created.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.Coupon;
import cc.zensator.dalvenix.key.tld.ui.wallet.coupon.CouponHistoryActivity;
import cc.zensator.dalvenix.key.tld.utils.MoneyUtils;

import java.util.List;

import dalvenix.zensator.cc.core.utils.DateHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

/**
 * 选择优惠券 RecyclerView 适配器
 */
public class SelectCouponRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Coupon> coupons;
    /**
     * Taken from the parent in onCreateViewHolder, so it is set before any bind uses it for the
     * footer click.
     */
    private Context context;

    private CouponRecyclerLinsenter couponRecyclerLinsenter;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    /**
     * Amount that threshold coupons are compared against; -1 means no amount was given, and then
     * no threshold coupon is greyed out.
     */
    private double money = -1;



    public void setMoney(double money) {
        this.money = money;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    public void setCouponRecyclerLinsenter(CouponRecyclerLinsenter couponRecyclerLinsenter) {
        this.couponRecyclerLinsenter = couponRecyclerLinsenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        context = parent.getContext();
        // View type 1 gets the footer layout and ViewHolder2; every other type, including the 0
        // that getItemViewType returns, gets a coupon row.
        if (viewType == 1) {
            View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_item_footview, parent, false);
            holder = new ViewHolder2(headView);
        } else {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon_list, parent, false);
            holder = new ViewHolder(item);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {

        if (baseHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) baseHolder;
            Coupon coupon = coupons.get(position);

            holder.tvName.setText(coupon.getName());//卡券名称
            holder.tvStartime.setText(DateHelper.getDateString(coupon.getStartTime()));//卡券开始时间
            holder.tvEntime.setText(DateHelper.getDateString(coupon.getEndTime()));//卡券结束时间
            // Holders are reused, so the root is made clickable and enabled again here; otherwise
            // a row disabled for an earlier coupon would stay disabled.
            holder.mRoot.setClickable(true);//可点击
            holder.mRoot.setEnabled(true);

            if (coupon.getType().equals("COUPON")) {//优惠券

                holder.mRoot.setBackgroundResource(R.mipmap.card_yellow);

                String card_coupon_type = coupon.getCardCouponType();
                if (StringHelper.isEmpty(card_coupon_type)) {
                    holder.tvRemainderAmount.setText("未知类型");
                } else {
                    if (card_coupon_type.equals("THRESHOLD")) {//满减
                        String threshold = coupon.getThreshold();
                        holder.tvRemainderAmount.setText(new StringBuffer("满").append(threshold).append("减").append(coupon.getRemainderAmount()));

                        // With threshold "100", money 80 greys the card and disables it, while
                        // money 120 or -1 leaves it enabled. A threshold that is not a number
                        // makes Double.valueOf throw.
                        if (Double.valueOf(threshold) > money && money != -1) {//不可用
                            holder.mRoot.setBackgroundResource(R.mipmap.card_grey);
                            holder.mRoot.setEnabled(false);
                        } else {//可用
                            holder.mRoot.setEnabled(true);
                        }
                    } else if (card_coupon_type.equals("DISCOUNT")) {//折扣
                        String discount = coupon.getDiscount();
                        if (!StringHelper.isEmpty(discount)) {
                            // The discount is multiplied by ten before formatting, so "0.85"
                            // becomes 8.5; an empty discount shows 折扣10 instead.
                            Double doubleD = Double.valueOf(discount) * 10;
                            String strDiscount = MoneyUtils.parseMoney(doubleD);
                            holder.tvRemainderAmount.setText(new StringBuffer("折扣").append(strDiscount));
                        } else {
                            holder.tvRemainderAmount.setText(new StringBuffer("折扣10"));
                        }
                    } else if (card_coupon_type.equals("NONE")) {//代金券
                        holder.tvRemainderAmount.setText(new StringBuffer("立减").append(coupon.getRemainderAmount()));
                    } else {
                        holder.tvRemainderAmount.setText("未知类型");
                    }

                }


            } else if (coupon.getType().equals("STORE")) {//次卡(储值卡)

                holder.mRoot.setBackgroundResource(R.mipmap.card);

                // A store card shows its remaining amount when it is flagged as a counted card or
                // has a remaining amount; otherwise it is shown as an unlimited card.
                if (coupon.isStoreCardType() || !StringHelper.isEmpty(coupon.getRemainderAmount())) {//次卡
                    holder.tvRemainderAmount.setText(new StringBuffer("剩余可用额度：").append(coupon.getRemainderAmount()).append("元"));
                } else {
                    holder.tvRemainderAmount.setText("企业不限额卡");
                }

            } else {
                holder.mRoot.setBackgroundResource(R.mipmap.card_yellow);
                holder.tvRemainderAmount.setText("不能识别的类型，请升级应用！");
            }

            String status = coupon.getStatus();
            // These four statuses only change the background to grey; the enabled state set above
            // stays as it is, so such rows can still be clicked.
            if ("EXPIRED".equals(status) || "STOPPING".equals(status) || "FORBID".equals(status) || "EXHAUSTED".equals(status)) {//不可用
                holder.mRoot.setBackgroundResource(R.mipmap.card_grey);
            }


            // The coupon is kept on the root view, so the click handler reads the coupon from the
            // current bind and not from the row the holder first showed.
            holder.mRoot.setTag(coupon);

            holder.mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (couponRecyclerLinsenter != null) {
                        Coupon clickedCoupon = (Coupon) view.getTag();
                        couponRecyclerLinsenter.onItemClick(clickedCoupon);
                    }
                }
            });

        } else {
            ViewHolder2 footerHolder = (ViewHolder2) baseHolder;
            // Any holder that is not a coupon row is treated as ViewHolder2, the footer.
            footerHolder.tv_history_coupon.setOnClickListener(v -> {
                context.startActivity(new Intent(context, CouponHistoryActivity.class));
            });
        }


    }

    @Override
    public int getItemCount() {
        // Counts coupons only; with no list set, the adapter is empty.
        return coupons != null ? coupons.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {//如果是list的item

        @BindView(R.id.tv_remainder_amount)
        TextView tvRemainderAmount;
        @BindView(R.id.tv_startime)
        TextView tvStartime;
        @BindView(R.id.tv_end_time)
        TextView tvEntime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_history_coupon)
        TextView tv_history_coupon;
        ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }


    @FunctionalInterface
    public interface CouponRecyclerLinsenter{
        void onItemClick(Coupon coupon);
    }


}
