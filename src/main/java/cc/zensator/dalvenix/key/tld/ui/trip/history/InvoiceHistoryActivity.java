/*
 * Shows the invoice issue records in a pull-to-refresh list and switches between the list and an
 * empty placeholder depending on what comes back. onCreate binds the views, then runs initView
 * (which builds the adapter), initEvent (which uses it) and initData (which asks the presenter for
 * records), in that order. The presenter answers through attachInvoiceIssueRecords or
 * failInvoiceIssueRecords, and each of them ends the refresh spinner. Records are requested again
 * on pull-to-refresh, on a tap on the empty placeholder and in onRestart. Tapping a row opens
 * InvoiceHistoryDetailsActivity with that record's id.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.adapter.TripHistoryRecyclerAdapter;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.InvoicEntity;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class InvoiceHistoryActivity extends TLDBaseActivity<TripHistoryContract.TripHistoryPresenter> implements TripHistoryContract.TripHistoryView, TripHistoryRecyclerAdapter.TripRecyclerAdapterOnClickLinsenter {

    /**
     * Created in initView; initEvent dereferences it, so initView has to run first.
     */
    private TripHistoryRecyclerAdapter tripRecyclerAdapter;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.mRecyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;

    @Override
    public void initPresenter() {
        // initData and the refresh listener call mPresenter, so this must have run before onCreate
        // reaches initData.
        mPresenter = new TripHistoryPresenterImpl(this, mContext);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_history);
        // The @BindView fields stay null until this call, so it has to come before initView
        // touches them.
        ButterKnife.bind(this);
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {

        tripRecyclerAdapter.setTripRecyclerAdapterOnClickLinsenter(this);
        // A pull-to-refresh re-requests the whole list; the spinner stops only when the presenter
        // reports back through attach or fail.
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.invoiceIssueRecords();
            }

            @Override
            public void onLoadMore() {
                // Load-more is switched off in initView; if it fires anyway, it just ends the
                // loading state without fetching anything.
                mRecyclerView.loadMoreComplete();
            }
        });
        // Puts the list back on screen and starts its refresh, so the records are requested again
        // through onRefresh.
        mEnptyView.setOnClickListener(v -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();

        });
    }

    private void initData() {
        mPresenter.invoiceIssueRecords();
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // A resource id of 0 removes any background the title view had.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText("开票历史");
        ivRightIcon.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.Pacman);
        tripRecyclerAdapter = new TripHistoryRecyclerAdapter();
        mRecyclerView.setAdapter(tripRecyclerAdapter);
        // No paging: one response holds the whole list.
        mRecyclerView.setLoadingMoreEnabled(false);

    }

    @Override
    public void attachInvoiceIssueRecords(List<InvoicEntity> records) {
        // A null list and an empty list are handled the same way: the placeholder is shown.
        if (records != null && records.size() != 0) {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            tripRecyclerAdapter.setTripItems(records);
        } else {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            // Hands the adapter null so that rows from an earlier load are not left behind.
            tripRecyclerAdapter.setTripItems(null);
        }
        // Runs in both branches, so the refresh header closes whether or not data came back.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void failInvoiceIssueRecords(String msg) {
        // The message is ignored and the current views stay as they are; only the spinner is
        // stopped, and only if the list view is still bound.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }


    @OnClick(R.id.iv_left_icon)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
        }
    }

    @Override
    public void onTripItemClick(InvoicEntity invoicEntity) {
        // The details screen reads the "data" extra with getStringExtra, so the id is only picked
        // up there if it is a String.
        if (invoicEntity != null) {
            Intent intent = new Intent(this, InvoiceHistoryDetailsActivity.class);
            intent.putExtra("data", invoicEntity.getId());
            startActivity(intent);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the list each time the screen comes back into view, for example after returning
        // from the details screen.
        if (mPresenter != null) {
            mPresenter.invoiceIssueRecords();
        }
    }


}
