/*
 * Hosts the order payment screen. It reads a ReservationOrder parcel from the intent under DATA
 * and places an OrderPayFragment holding it into the frame. If the extra is missing, it shows an
 * error and closes. Activity results are forwarded to every fragment attached, and each one is
 * then refreshed with the same order.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.ui.main.pay.OrderPayFragment;

/**
 * 订单支付界面
 */
public class OrderPayActivity extends TLDBaseActivity {
    /**
     * Intent extra key under which callers must put the ReservationOrder parcel.
     */
    public static final String DATA = "data";
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    /**
     * The order read in onCreate, kept so that onActivityResult can refresh the fragment with it.
     */
    private ReservationOrder data;
    @Override
    public void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        initView();
        data=getIntent().getParcelableExtra(DATA);
        if (data!=null){
            OrderPayFragment orderPayFragment = new OrderPayFragment();
            orderPayFragment.setData(data);
            // replace keeps a single payment fragment in R.id.mFrameLayout even when onCreate runs
            // again.
            getSupportFragmentManager().beginTransaction().replace(R.id.mFrameLayout,orderPayFragment).commit();
        }else{
            // Without an order there is nothing to pay, so the screen reports the problem and
            // closes at once.
            showMessage("数据获取失败");
            finish();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment's presenter starts the coupon picker through this activity, so the result is
        // passed on to the fragment, which then reloads the amount due (MainActivity does this on resume).
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Each fragment is cast to OrderPayFragment after the result is forwarded. The loop
            // therefore relies on the payment fragment being the only fragment in this manager.
            fragment.onActivityResult(requestCode, resultCode, data);
            ((OrderPayFragment) fragment).refresh(this.data);
        }
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Clearing the title background leaves only the text.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_trip_title);
        ivRightIcon.setVisibility(View.GONE);
    }
    @OnClick(R.id.iv_left_icon)
    public void onViewClicked() {
        finish();
    }
}
