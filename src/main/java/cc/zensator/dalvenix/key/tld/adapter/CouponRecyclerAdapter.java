/*
 * Lists coupons and store cards, choosing each row's background and amount text from the coupon's
 * type, subtype and status. Callers supply the list with setCoupons and may set an amount with
 * setMoney. Threshold coupons whose minimum exceeds that amount are greyed and disabled. Row taps
 * pass the tapped Coupon to the registered listener.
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
import cc.zensator.dalvenix.key.tld.bean.Coupon;
import cc.zensator.dalvenix.key.tld.utils.MoneyUtils;

import java.util.List;

import dalvenix.zensator.cc.core.utils.DateHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class CouponRecyclerAdapter extends RecyclerView.Adapter<CouponRecyclerAdapter.ViewHolder> {

    private List<Coupon> coupons;
    /**
     * Amount that threshold coupons are compared with. -1 means none has been set, which turns the
     * check off. setMoney does not refresh the list, so a new amount affects only rows bound
     * afterwards.
     */
    private double money = -1;

    private CouponRecyclerLinsenter couponRecyclerLinsenter;
    private Context context;

    /**
     * Returns the same list the adapter renders.
     */
    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    public void setCouponRecyclerLinsenter(CouponRecyclerLinsenter couponRecyclerLinsenter) {
        this.couponRecyclerLinsenter = couponRecyclerLinsenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_coupon_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        Coupon coupon = coupons.get(position);
        viewHolder.tvName.setText(coupon.getName());
        //开始时间
        viewHolder.tvStartime.setText(DateHelper.getDateString(coupon.getStartTime()));
        //结束时间
        viewHolder.tvEntime.setText(DateHelper.getDateString(coupon.getEndTime()));

        // Rows are recycled, so clickability and enabled state are reset before the type checks
        // may disable this row.
        viewHolder.mRoot.setClickable(true);
        viewHolder.mRoot.setEnabled(true);
        switch (coupon.getType()) {
            //优惠券
            case "COUPON":
                // The yellow background is the default for coupons and can be replaced by grey
                // below.
                viewHolder.mRoot.setBackgroundResource(R.mipmap.card_yellow);
                String card_coupon_type = coupon.getCardCouponType();
                if (!StringHelper.isEmpty(card_coupon_type)) {
                    // THRESHOLD shows 满{threshold}减{denomination}; threshold "100" and
                    // denomination "20" give 满100减20. With money set to 80 the row turns grey and
                    // disabled. With money at -1 it stays enabled.
                    if (card_coupon_type.equals("THRESHOLD")) {
                        String threshold = coupon.getThreshold();
                        viewHolder.tvRemainderAmount.setText(
                                new StringBuffer("满")
                                        .append(threshold)
                                        .append("减")
                                        .append(coupon.getDenomination())
                                        .toString()
                        );
                        if (Double.valueOf(threshold) > money && money != -1) {
                            viewHolder.mRoot.setBackgroundResource(R.mipmap.card_grey);
                            viewHolder.mRoot.setEnabled(false);
                        } else {
                            viewHolder.mRoot.setEnabled(true);
                        }
                    } else if (card_coupon_type.equals("DISCOUNT")) {
                        String discount = coupon.getDiscount();
                        if (!StringHelper.isEmpty(discount)) {
                            // The discount string is multiplied by ten: "0.85" becomes 8.5, which
                            // parseMoney formats and shows after 折扣. An empty discount shows 折扣10.
                            Double aDouble = Double.valueOf(discount) * 10;
                            String mon = MoneyUtils.parseMoney(aDouble);
                            viewHolder.tvRemainderAmount.setText(
                                    new StringBuffer("折扣")
                                            .append(mon)
                                            .toString()
                            );
                        } else {
                            viewHolder.tvRemainderAmount.setText(
                                    new StringBuffer("折扣10")

                            );
                        }

                    } else if (card_coupon_type.equals("NONE")) {
                        viewHolder.tvRemainderAmount.setText(
                                new StringBuffer("立减")
                                        .append(coupon.getDenomination())
                                        .toString()
                        );
                    } else {
                        // An unknown subtype gets the same placeholder text as a missing one.
                        viewHolder.tvRemainderAmount.setText("未知类型");
                    }
                } else {
                    viewHolder.tvRemainderAmount.setText("未知类型");
                }
                break;
            // A store card whose isStoreCardType is false and whose denomination is empty gets the
            // unlimited label. Every other store card shows its denomination as the remaining
            // amount.
            case "STORE":
                viewHolder.mRoot.setBackgroundResource(R.mipmap.card);
                if (!coupon.isStoreCardType() && StringHelper.isEmpty(coupon.getDenomination())) {
                    viewHolder.tvRemainderAmount.setText("企业不限额卡");
                } else {
                    viewHolder.tvRemainderAmount.setText("剩余可用额度：" + coupon.getDenomination() + "元");
                }
                break;
            // Any other type keeps the yellow background and asks the user to update the app.
            default:
                viewHolder.mRoot.setBackgroundResource(R.mipmap.card_yellow);
                viewHolder.tvRemainderAmount.setText("不能识别的类型，请升级应用！");
                break;
        }

        // Expired, stopping, forbidden and exhausted coupons get only the grey background here.
        // Their enabled state stays as the type branch left it, so such rows can still be tapped.
        String status = coupon.getStatus();
        if ("EXPIRED".equals(status) || "STOPPING".equals(status) || "FORBID".equals(status) || "EXHAUSTED".equals(status)) {
            viewHolder.mRoot.setBackgroundResource(R.mipmap.card_grey);
        }


        // The listener reads the coupon from the clicked view's tag. A row disabled above does not
        // fire it.
        viewHolder.mRoot.setTag(coupon);
        viewHolder.mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (couponRecyclerLinsenter != null)
                    couponRecyclerLinsenter.onItemClick((Coupon) view.getTag());
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so nothing is bound before setCoupons.
        return coupons != null ? coupons.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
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

        ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Single-method interface, so a lambda can serve as the listener.
     */
    @FunctionalInterface
    public interface CouponRecyclerLinsenter {
        void onItemClick(Coupon coupon);
    }
}
