/*
 * Screen that lists coupons with status "USING" for an amount passed in the launching intent, and
 * returns the one the user picks. onCreate reads the amount, builds the list and adapter, wires
 * the listeners, then asks the presenter for cards. The presenter answers through attachCards or
 * failCards. Tapping a coupon returns it under the "data" extra with RESULT_OK. The select button
 * returns an empty string under the same key.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.adapter.SelectCouponRecyclerAdapter;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.Coupon;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class SelectCouponActivity extends TLDBaseActivity<CouponContract.CouponPresenter> implements CouponContract.CouponView, SelectCouponRecyclerAdapter.CouponRecyclerLinsenter {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.btn_selector_coupon)
    Button btn_selector_coupon;
    @BindView(R.id.coupon_recycler)
    XRecyclerView couponRecycler;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    /**
     * Created in initView; initEvent registers this activity on it, so initView must run first.
     */
    private SelectCouponRecyclerAdapter couponRecyclerAdapter = null;

    @Override
    public void initPresenter() {
        mPresenter = new CouponPresenterImpl(this, mContext);
    }

    /**
     * Must be set before initView, because the adapter copies it through setMoney there.
     */
    private double amount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_coupon);
        ButterKnife.bind(this);
        // Order matters: initPar sets amount for initView, initView creates the adapter that
        // initEvent uses, and initData sends the first request last.
        initPar();
        initView();
        initEvent();
        initData();
    }

    private void initPar() {
        // Falls back to 0 when the caller passes no amount.
        amount = getIntent().getDoubleExtra("data", 0);
    }

    private void initEvent() {
        couponRecyclerAdapter.setCouponRecyclerLinsenter(this);
        btn_selector_coupon.setOnClickListener(view -> {
            Intent intent = new Intent();
            // Same key as a chosen coupon, but it carries an empty string instead of a Coupon.
            intent.putExtra("data", "");
            setResult(RESULT_OK, intent);
            finish();
        });


        mEnptyView.setOnClickListener(view -> {
            couponRecycler.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            // refresh fires onRefresh below, which asks the presenter for the cards again.
            couponRecycler.refresh();
        });

        couponRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getCards("USING", amount);
            }

            @Override
            public void onLoadMore() {
                // Loading more is disabled in initView, so this only ends any load-more state
                // without fetching.
                couponRecycler.loadMoreComplete();
            }
        });
    }


    private void initData() {
        mPresenter.getCards("USING", amount);
    }

    private void initView() {

        tvTitle.setText(R.string.activity_wallet_select_coupon);
        tvTitle.setBackgroundResource(0);
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);
        couponRecycler.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        couponRecycler.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        couponRecycler.setLoadingMoreProgressStyle(ProgressStyle.Pacman);
        // The whole list comes from a single refresh, with no paging.
        couponRecycler.setLoadingMoreEnabled(false);
        couponRecyclerAdapter = new SelectCouponRecyclerAdapter();
        couponRecyclerAdapter.setMoney(amount);
        couponRecycler.setAdapter(couponRecyclerAdapter);
    }

    @Override
    public void attachCards(List<Coupon> object) {

        // On a null or empty list the adapter is not updated; only visibility switches to the
        // empty view.
        if (object == null || object.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            couponRecycler.setVisibility(View.GONE);
        } else {
            couponRecycler.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            couponRecyclerAdapter.setCoupons(object);
        }
        // Ends the pull-to-refresh indicator whether or not coupons arrived.
        couponRecycler.refreshComplete();
    }

    @Override
    public void attachExchangCard(String msg) {

    }

    @Override
    public void failCards(String msg) {
        // A failure leaves the current list and visibility unchanged and only stops the refresh
        // indicator.
        if (couponRecycler != null) {
            couponRecycler.refreshComplete();
        }
    }

    @OnClick(R.id.iv_left_icon)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(Coupon coupon) {
        Intent intent = new Intent();
        // Passing a Coupon as an extra means Coupon must be Parcelable or Serializable.
        intent.putExtra("data", coupon);
        setResult(RESULT_OK, intent);
        finish();
    }
}
