/*
 * Shows a paged list of wallet entries for the logged-in user: pull-to-refresh reloads page 0 and
 * load-more asks the presenter for the next page. onCreate binds the views, builds the adapter and
 * list in initView, hooks the listeners in initEvent (which needs that adapter to exist), then
 * requests page 0. The presenter answers through attachFlowInfos for page 0, attachNextFlowInfos
 * for later pages and loadError for failed later pages, and each of these ends the matching list
 * indicator. An empty or failed first page swaps the list for the empty view, and tapping that
 * view swaps back and refreshes.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.details;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.adapter.WalletDetailsRecyclerAdapter;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.WalletDetails;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

/**
 * 类：钱包明细 Activity
 */
public class WalletDetailsActivity extends TLDBaseActivity<WalletDetailsContract.WalletDetailsPresenter> implements WalletDetailsContract.WalletDetailsView, WalletDetailsRecyclerAdapter.WalletDetailsRecyclerLinsenter {
    /**
     * 返回按钮
     */
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 右侧标题
     */
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    /**
     * 右侧图标
     */
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;

    /**
     * 列表
     */
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;


    /**
     * 数据View
     */
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;

    /**
     * 空界面
     */
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;

    /**
     * 适配器
     */
    private WalletDetailsRecyclerAdapter mWalletDetailsRecyclerAdapter;


    @Override
    public void initPresenter() {
        mPresenter = new WalletDetailsPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_details);
        // Binding must happen before initView, which dereferences the @BindView fields.
        ButterKnife.bind(this);
        // Order matters: initEvent registers on the adapter created in initView, so reversing
        // these two calls would hit a null adapter.
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {
        mWalletDetailsRecyclerAdapter.setWalletDetailsRecyclerLinsenter(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // With no logged-in user no request is sent, so the refresh spinner is stopped
                // here. Otherwise attachFlowInfos stops it, including on failure, because the
                // presenter passes null to attachFlowInfos when page 0 fails.
                if (AppControl.getUserInfo() != null) {
                    mPresenter.flowInfoFrist(AppControl.getUserInfo().getPhone());
                } else {
                    mRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // The presenter increments its page counter before requesting, and steps it back
                // if that request fails, so the same page is asked for again on the next
                // load-more.
                mPresenter.flowNext();
            }
        });
        // The list container is made visible again before refresh() so that the refresh header
        // shows, and XRecyclerView's refresh() then runs the onRefresh callback above.
        mEnptyView.setOnClickListener((v) -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });
    }

    /**
     * Loads page 0 for the current user's phone when the screen is created. With no logged-in
     * user nothing is requested, as on a refresh.
     */
    private void initData() {
        if (AppControl.getUserInfo() != null) {
            mPresenter.flowInfoFrist(AppControl.getUserInfo().getPhone());
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.start();
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setText(R.string.activity_wallet_details_title);
        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);
        mWalletDetailsRecyclerAdapter = new WalletDetailsRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mWalletDetailsRecyclerAdapter);
        // Load-more is triggered once the last visible item is within this many positions of the
        // end of the list.
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setLoadingMoreEnabled(true);
    }

    @OnClick({R.id.iv_left_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }


    @Override
    public void onItemClick(WalletDetails walletDetails) {
    }

    @Override
    public void attachFlowInfos(List<WalletDetails> wallets) {
        mWalletDetailsRecyclerAdapter.setCoupons(wallets);
        // A null or empty first page hides the list and shows the empty view, and the adapter is
        // then given null. The presenter sends null here when the page-0 request fails.
        if (wallets == null || wallets.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            mWalletDetailsRecyclerAdapter.setCoupons(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mWalletDetailsRecyclerAdapter.setCoupons(wallets);
        }
        // Every first-page result passes through here, so the pull-to-refresh spinner stops
        // whether or not data arrived.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void attachNextFlowInfos(List<WalletDetails> wallets) {
        // An empty later page is only reported as having no more data. The presenter's counter is
        // not stepped back, so after an empty page 2 the next load-more requests page 3.
        if (wallets == null || wallets.size() == 0) {
            showMessage("没有更多数据！");
        } else {
            mWalletDetailsRecyclerAdapter.addData(wallets);
        }
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void loadError(String msg) {
        // Both indicators are stopped, which ends whichever request was pending.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        showMessage(msg);
    }
}
