/*
 * Screen that lists campaigns in a pull-to-refresh XRecyclerView and opens a campaign's URL in
 * WebViewActivity when its item is tapped. onCreate binds the views, configures the list, wires up
 * listeners and then asks CampaignPresenterImpl for the first load. The presenter reports back
 * through attachActivities or loadError. Both of those end the refresh animation and switch
 * between the list container and the empty view. Tapping the empty view hides it and starts a new
 * refresh, so an empty or failed load can be retried.
 */
package cc.zensator.dalvenix.key.tld.ui.main.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.adapter.CampaignRecyclerAdapter;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.Campaign;
import cc.zensator.dalvenix.key.tld.ui.about.WebViewActivity;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class CampaignActivity extends TLDBaseActivity<CampaignContract.CampaignPresenter> implements CampaignContract.CampaignView, CampaignRecyclerAdapter.CampaignRecyclerRecyclerLinsenter {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    /**
     * Created in initView. initEvent and attachActivities both depend on it existing.
     */
    private CampaignRecyclerAdapter mCampaignRecyclerAdapter;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;


    @Override
    public void initPresenter() {
        mPresenter = new CampaignPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaign_message);
        // Must run after setContentView so the @BindView fields can be found in the inflated
        // layout. initView must come before initEvent because initEvent registers this activity on
        // the adapter that initView creates.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {
        mCampaignRecyclerAdapter.setCampaignRecyclerRecyclerLinsenter(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the whole list through the presenter. Load more is
                // disabled in initView, so onLoadMore stays empty.
                mPresenter.activities();
            }

            @Override
            public void onLoadMore() {

            }
        });
        // Retry path: the data container is made visible again before refresh so the list's
        // refresh header can be seen while loading.
        mEnptyView.setOnClickListener(view -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });
    }

    private void initData() {
        mPresenter.activities();
    }

    @OnClick({R.id.iv_left_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            default:
                break;
        }
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Passing 0 removes any background from the title view.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_system_campaign_title);
        ivRightIcon.setVisibility(View.GONE);
        mCampaignRecyclerAdapter = new CampaignRecyclerAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mCampaignRecyclerAdapter);
        //设置提前加载数据的个数
        mRecyclerView.setLimitNumberToCallLoadMore(2);
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        // Loading more is turned off on the next line, so this style is not shown while that stays
        // off.
        mRecyclerView.setLoadingMoreProgressStyle(17);
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public void attachActivities(List<Campaign> campaigns) {
        // The adapter receives the list before the branch below and again inside it. In the empty
        // case it ends up set to null.
        mCampaignRecyclerAdapter.setCampaigns(campaigns);
        // A null list and an empty list are treated the same way: the empty view replaces the data
        // container.
        if (campaigns == null || campaigns.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            mCampaignRecyclerAdapter.setCampaigns(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mCampaignRecyclerAdapter.setCampaigns(campaigns);
        }
        // Called on every result, so the pull-to-refresh header always stops spinning.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void loadError(String msg) {
        showMessage(msg);
        // On failure the current items and view visibility stay as they are. Only the message is
        // shown and the refresh animation is stopped.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void onItemClick(Campaign campaign) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // WebViewActivity reads the "title" and "url" extras, so these keys must match the ones it
        // expects.
        intent.putExtra("title", campaign.getTitle());
        intent.putExtra("url", campaign.getUrl());
        startActivity(intent);
    }
}
