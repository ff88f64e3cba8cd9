/*
 * Pages through a list of Card objects, one vehicle per page, each page showing the vehicle's
 * image, plate, series, minimum charge, time and distance rates, and range. setData replaces the
 * list and refreshes the pager. instantiateItem builds a new page view for a position, adds it to
 * the container and returns the view itself as the page key. isViewFromObject compares that key by
 * identity, and destroyItem removes it.
 */
package cc.zensator.dalvenix.key.tld.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.Card;
import cc.zensator.dalvenix.key.tld.utils.MoneyUtils;

import java.util.List;

import dalvenix.zensator.cc.core.utils.ImageHelper;

/**
 * 站点车辆分页适配器
 */
public class StatuionFragmentPageAdapter extends PagerAdapter {

    private List<Card> cards;


    public void setData(List<Card> listCard) {
        this.cards = listCard;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return  cards == null ? 0 : cards.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is built again after setData, so pages already shown take the new cards.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // Each page gets a fresh view and holder; nothing is reused between pages.
        View convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.station_pager_item_list, null);
        ViewHolder holder = new ViewHolder(convertView);
        Card card = cards.get(position);
        ImageHelper.loadImage(card.getPicUrlId(),R.mipmap.car_loading,holder.car_loading,container.getContext());
        holder.tvPlateLicenseNo.setText(card.getPlateLicenseNo());
        holder.tvBrandName.setText(card.getSeriesName());

        // Prices are divided by 100 before formatting, so a minPrice of 1250 becomes 12.5. A value
        // of 0 is shown as the plain text "0" without formatting.
        int minPrice = card.getMinPrice();
        String picmoney = "0";
        if (minPrice != 0) {
            double picMoneyD = minPrice / 100.0;
            picmoney = MoneyUtils.parseMoney1(picMoneyD);
        }

        holder.tvMinPrice.setText(new StringBuffer("最低消费(含保险)").append(picmoney).append("元"));

        int timeCost = card.getTimeCost();
        String tim = "0";
        if (timeCost != 0) {
            double timeM = timeCost / 100.0;
           tim = MoneyUtils.parseMoney1(timeM);
        }
        // Unlike the time rate, the distance rate is always formatted, even when it is zero.
        holder.tvTimeCost.setText(new StringBuffer(tim).append("/分钟+").append(MoneyUtils.parseMoney1(card.getDistanceCost() / 100.0)).append("元/公里"));

        holder.tvSustainedMileage.setText(new StringBuffer(String.valueOf(card.getSustainedMileage())).append("公里"));

        // Adding the view here is paired with removeView in destroyItem.
        container.addView(convertView);

        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page key is the view itself, so it can be cast back and removed directly.
        container.removeView((View) object);
    }

    static class ViewHolder {

        @BindView(R.id.tv_plateLicenseNo)
        TextView tvPlateLicenseNo;
        @BindView(R.id.tv_brandName)
        TextView tvBrandName;
        @BindView(R.id.tv_minPrice)
        TextView tvMinPrice;
        @BindView(R.id.tv_timeCost)
        TextView tvTimeCost;
        @BindView(R.id.tv_sustainedMileage)
        TextView tvSustainedMileage;
        @BindView(R.id.iv_car_loading)
        ImageView car_loading;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
