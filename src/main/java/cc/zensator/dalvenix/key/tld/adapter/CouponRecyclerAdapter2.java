/*
 * Shows a list of coupons in a RecyclerView, with one extra footer row after them that opens the
 * coupon history screen. setCoupons supplies the data and refreshes the list, and the item count
 * and view type are derived from that list so the last position is always the footer.
 * onCreateViewHolder inflates a footer or a coupon layout by type and records the context that the
 * footer click later uses. onBindViewHolder fills each coupon row by type, card subtype and
 * status, and routes row clicks to the listener set through setCouponRecyclerLinsenter.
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

public class CouponRecyclerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Coupon> coupons;
    private Context context;
    /**
     * Amount compared with a threshold coupon's threshold; -1 marks that no amount is set, and
     * then no threshold row is disabled.
     */
    private double money=-1D;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    /**
     * Only read during binding, so rows already bound keep their state until they are bound again.
     */
    public void setMoney(double money){
        this.money=money;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 coupons getItemCount is 4, so position 3 returns 1 (footer) and positions 0 to 2
        // return 0 (coupon row).
        return position == getItemCount() - 1 ? 1 : 0;
    }

    public void setCouponRecyclerLinsenter(CouponRecyclerLinsenter couponRecyclerLinsenter) {
        this.couponRecyclerLinsenter = couponRecyclerLinsenter;
    }

    @FunctionalInterface
    public interface CouponRecyclerLinsenter {
        void onItemClick(Coupon info);
    }

    private CouponRecyclerLinsenter couponRecyclerLinsenter;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        // Stored on every creation so the footer click handler has a context to start the history
        // activity from.
        context = viewGroup.getContext();
        if (viewType == 1) {
            View inflate = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.coupon_item_footview, viewGroup, false);
            holder = new ViewHolder2(inflate);
        } else {
            View inflate = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_coupon_list, viewGroup, false);
            holder = new ViewHolder(inflate);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ViewHolder) {
            ViewHolder couponHolder = (ViewHolder) viewHolder;
            Coupon info = coupons.get(position);
            couponHolder.tvName.setText(info.getName());
            couponHolder.tvStartime.setText(DateHelper.getDateString(info.getStartTime()));
            couponHolder.tvEntime.setText(DateHelper.getDateString(info.getEndTime()));
            // Visibility, clickability and enabled state are reset first because a recycled row
            // may still carry the grey or stopped state of an earlier coupon.
            couponHolder.tvRemainderAmountStop.setVisibility(View.GONE);
            couponHolder.mRoot.setClickable(true);
            couponHolder.mRoot.setEnabled(true);
            //优惠券
            String type = info.getType();
            if (type.equals("COUPON")) {
                couponHolder.mRoot.setBackgroundResource(R.mipmap.card_yellow);
                //优惠券类型
                String cardCouponType = info.getCardCouponType();

                if(!StringHelper.isEmpty(cardCouponType)){
                    if (cardCouponType.equals("THRESHOLD")) {
                        String threshold=info.getThreshold();
                        couponHolder.tvRemainderAmount.setText(new StringBuffer("满")
                                .append(threshold)
                                .append("减")
                                .append(info.getRemainderAmount()).toString());
                        // Example: threshold "100" with money 50 greys and disables the row, while
                        // money 150, or the unset value -1, leaves it enabled.
                        if(Double.valueOf(threshold)>money&&money!=-1D){
                            couponHolder.mRoot.setBackgroundResource(R.mipmap.card_grey);
                            couponHolder.mRoot.setEnabled(false);
                        }else{
                            couponHolder.mRoot.setEnabled(true);
                        }
                    } else if (cardCouponType.equals("DISCOUNT")) {
                        String discount = info.getDiscount();
                        if(!StringHelper.isEmpty(discount)){
							// The discount is scaled by ten before formatting, so "0.85" becomes
							// 8.5 before it is passed to MoneyUtils.parseMoney.
							Double aDouble = Double.valueOf(discount) * 10;
							String mon = MoneyUtils.parseMoney(aDouble);
							couponHolder.tvRemainderAmount.setText(new StringBuffer("折扣").append(mon).toString());
						}else{
							couponHolder.tvRemainderAmount.setText(new StringBuffer("折扣10"));
						}
                    } else if (cardCouponType.equals("NONE")) {
                        couponHolder.tvRemainderAmount.setText(
                                new StringBuffer("立减").append(info.getRemainderAmount()).toString()
                        );
                    } else {
                        couponHolder.tvRemainderAmount.setText("未知类型");
                    }
                }else{
                    couponHolder.tvRemainderAmount.setText("未知类型");
                }
            } else if (type.equals("STORE")) {
                couponHolder.mRoot.setBackgroundResource(R.mipmap.card);
                // The remaining-amount text is used when the store card flag is set or an amount
                // is present; otherwise the unlimited-card text is shown.
                if(info.isStoreCardType()||!StringHelper.isEmpty(info.getRemainderAmount())){
                    couponHolder.tvRemainderAmount.setText(new StringBuffer("剩余可用额度：")
                            .append(info.getRemainderAmount())
                            .append("元").toString());
                }else{
                    couponHolder.tvRemainderAmount.setText("企业不限额卡");
                }
            }else{
				couponHolder.mRoot.setBackgroundResource(R.mipmap.card_yellow);
				couponHolder.tvRemainderAmount.setText("不能识别的类型，请升级应用！");
			}
            String status = info.getStatus();
            // This runs after the type branches, so these statuses replace any background chosen
            // above with the grey card; only STOPPING also shows the stop label.
            if ("EXPIRED".equals(status)||"STOPPING".equals(status) ||"FORBID".equals(status)||"EXHAUSTED".equals(status)) {
                couponHolder.mRoot.setBackgroundResource(R.mipmap.card_grey);
                if ("STOPPING".equals(status))
                    couponHolder.tvRemainderAmountStop.setVisibility(View.VISIBLE);
            }
            // The coupon is kept on the view's tag so the click handler reads the item from the
            // clicked view rather than from a position.
            couponHolder.mRoot.setTag(info);
            couponHolder.mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (couponRecyclerLinsenter != null) {
                        couponRecyclerLinsenter.onItemClick((Coupon) v.getTag());
                    }
                }
            });
        } else {
            // Any holder that is not a coupon row is the footer, matching the two types created in
            // onCreateViewHolder.
            ViewHolder2 footerHolder = (ViewHolder2) viewHolder;
            footerHolder.tv_history_coupon.setOnClickListener(view -> {
                Intent intent = new Intent(context, CouponHistoryActivity.class);
                context.startActivity(intent);
            });
        }
    }

    @Override
    public int getItemCount() {
        // Never below 1: with a null list the footer alone is shown.
        return coupons != null ? coupons.size() + 1 : 1;
    }

    /**
     * Holder for a coupon row; its fields are filled by the matching ViewBinding class when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_remainder_amount)
        TextView tvRemainderAmount;
        @BindView(R.id.tv_startime)
        TextView tvStartime;
        @BindView(R.id.tv_end_time)
        TextView tvEntime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_remainder_amount_stop)
        TextView tvRemainderAmountStop;
        @BindView(R.id.mRoot)
        LinearLayout mRoot;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Holder for the footer row, which holds the single history link.
     */
    static class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_history_coupon)
        TextView tv_history_coupon;
        ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
