/*
 * Lists the user's coupons and lets the user redeem a coupon code. The list is requested with
 * state "ALL" when the screen is created and again on each pull-to-refresh. The presenter answers
 * with attachCards or failCards, and both of them end the refresh indicator. A successful
 * redemption calls attachExchangCard, which refreshes the list so the new coupon appears.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.adapter.CouponRecyclerAdapter2;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.Coupon;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 优惠卷列表
 */
public class CouponActivity extends TLDBaseActivity<CouponContract.CouponPresenter> implements CouponContract.CouponView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.coupon_recycler)
    XRecyclerView couponRecycler;
    @BindView(R.id.et_coupon_code)
    EditText etCouponCode;
    @BindView(R.id.btn_coupon)
    Button btnCoupon;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    /**
     * Created in initView and kept for the activity's life; each load replaces its data.
     */
    private CouponRecyclerAdapter2 couponRecyclerAdapter = null;

    @Override
    public void initPresenter() {
        mPresenter = new CouponPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        // initView must run before initData, because it creates the adapter that attachCards
        // fills.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        couponRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getCards("ALL");
            }

            @Override
            public void onLoadMore() {
                // Loading more is switched off in initView, so any load-more callback is closed at
                // once.
                couponRecycler.loadMoreComplete();
            }
        });

        mEnptyView.setOnClickListener(view -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            // Reloads through the list's own refresh, which also shows the indicator, instead of
            // calling initData directly.
            couponRecycler.refresh();
        });
    }

    private void initData() {
        mPresenter.getCards("ALL");
    }

    private void initView() {

        tvTitle.setText(R.string.activity_wallet_coupon);
        tvTitle.setBackgroundResource(0);

        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);

        couponRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        couponRecyclerAdapter = new CouponRecyclerAdapter2();

        couponRecycler.setAdapter(couponRecyclerAdapter);
        couponRecycler.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        couponRecycler.setLoadingMoreProgressStyle(ProgressStyle.Pacman);
        couponRecycler.setLoadingMoreEnabled(false);

    }


    @OnClick({R.id.iv_left_icon, R.id.btn_coupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_coupon:
                // The text is trimmed first, so surrounding spaces never reach the presenter;
                // blank input arrives as an empty string.
                mPresenter.exchangCard(etCouponCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void attachCards(List<Coupon> beans) {
        // An empty result only shows a message; the empty view is not switched on here.
        if (beans == null || beans.size() == 0) {
            showMessage("暂无优惠卷");
        }
        // The result goes to the adapter as received, even when it is null or empty, replacing the
        // previous list.
        couponRecyclerAdapter.setCoupons(beans);
        couponRecycler.refreshComplete();
    }

    @Override
    public void attachExchangCard(String bean) {
        couponRecycler.refresh();
        // Empties the code field once the redemption has succeeded.
        etCouponCode.setText(null);
    }

    @Override
    public void failCards(String msg) {
        // The field becomes null once the binding's unbind has run, so a late failure after that
        // is ignored.
        if (couponRecycler != null) {
            couponRecycler.refreshComplete();
        }
    }
}
