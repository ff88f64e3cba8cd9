/*
 * Shows coupons in the "STOPPING" state, loaded when the screen opens and on each pull-to-refresh,
 * using the same presenter as CouponActivity but its own adapter. attachCards switches between the
 * list and the empty view depending on whether any coupons came back. Tapping the empty view
 * brings the list back and reloads it. A failure is shown as a message and ends the refresh
 * indicator.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.adapter.CouponRecyclerAdapter;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.Coupon;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 历史  基本类似 CouponActivity
 */
public class CouponHistoryActivity extends TLDBaseActivity<CouponContract.CouponPresenter> implements CouponContract.CouponView {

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
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    /**
     * Set in initView before initData runs, because attachCards writes into it.
     */
    private CouponRecyclerAdapter couponRecyclerAdapter = null;

    @Override
    public void initPresenter() {
        mPresenter = new CouponPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_history);
        ButterKnife.bind(this);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        couponRecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.getCards("STOPPING");
            }

            @Override
            public void onLoadMore() {
                couponRecycler.loadMoreComplete();
            }
        });
        mEnptyView.setOnClickListener(view -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            // Reloads by calling the presenter directly, so the list's refresh indicator is not
            // started.
            initData();
        });
    }

    private void initData() {
        mPresenter.getCards("STOPPING");
    }

    private void initView() {

        tvTitle.setText(R.string.activity_coupon_history);
        tvTitle.setBackgroundResource(0);

        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        ivRightIcon.setVisibility(View.GONE);

        couponRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        couponRecyclerAdapter = new CouponRecyclerAdapter();

        couponRecycler.setAdapter(couponRecyclerAdapter);
        couponRecycler.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        // Loading more stays enabled here, but onLoadMore closes each attempt at once because
        // nothing is paged.
        couponRecycler.setLoadingMoreProgressStyle(ProgressStyle.Pacman);

    }

    /**
     * Only the back icon is bound, so the handler needs no view argument.
     */
    @OnClick({R.id.iv_left_icon})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void attachCards(List<Coupon> beans) {
        // A null or empty result hides the list, shows the empty view and clears the adapter with
        // null.
        if (beans == null || beans.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            couponRecyclerAdapter.setCoupons(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            couponRecyclerAdapter.setCoupons(beans);
        }

        // Runs in both branches, so the refresh indicator stops whether or not any coupons came
        // back.
        couponRecycler.refreshComplete();
    }

    /**
     * This screen has no code input, so redemption results need no handling.
     */
    @Override
    public void attachExchangCard(String bean) {
    }

    @Override
    public void failCards(String msg) {
        showMessage(msg);
        // The field is null once the binding has been unbound; a late failure then only shows the
        // message.
        if (couponRecycler != null) {
            couponRecycler.refreshComplete();
        }

    }
}
