/*
 * Lists trips that can be invoiced, lets the user pick some, and sends the picked total and order
 * numbers on to FillInInvoiceActivity. onCreate builds the adapter and icons in initView,
 * registers listeners on them in initEvent, then asks TripPresenterImpl for invoiceJourneyList.
 * That result comes back through attachinvoiceJourneyList. The adapter's selection listener copies
 * the count, total and order numbers into the footer and into selelctMoney and dataarr, which the
 * next button reads. Returning to the screen clears the selection and reloads the list.
 */
package cc.zensator.dalvenix.key.tld.ui.trip;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import cc.zensator.dalvenix.key.tld.adapter.InvoiceRecyclerAdapter;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.ui.trip.history.InvoiceHistoryActivity;
import cc.zensator.dalvenix.key.tld.ui.trip.writeinfo.FillInInvoiceActivity;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Invoice2Activity extends TLDBaseActivity<TripContract.TripPresenter>
        implements TripContract.TripView, InvoiceRecyclerAdapter.TripRecyclerAdapterOnClickLinsenter {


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
    /**
     * A plain TextView used as a toggle: its text, "全选" or "取消全选", is the only record of the
     * select-all state, and the click listener reads it back.
     */
    @BindView(R.id.cb_all_invoice)
    TextView cbAllInvoice;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    private InvoiceRecyclerAdapter tripRecyclerAdapter;
    /**
     * The unselected icon for cbAllInvoice. initView gives it the bounds of the layout's own left
     * icon, because setCompoundDrawables draws a drawable only within its set bounds.
     */
    private Drawable drawable;
    private Drawable selectdrawable;
    /**
     * The selected total from the adapter, stored on each selection change and sent to
     * FillInInvoiceActivity as the "data" extra.
     */
    private double selelctMoney;
    /**
     * Order numbers of the selected items from the adapter; null until the selection listener
     * first runs, and sent as the "dataarr" extra.
     */
    private ArrayList<String> dataarr;


    @Override
    public void initPresenter() {
        // Passing this activity as the TripView routes the presenter's results to
        // attachinvoiceJourneyList and failJourneyList below.
        mPresenter = new TripPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice2);
        ButterKnife.bind(this);
        // initView must run before initEvent, because initEvent registers listeners on the adapter
        // that initView creates and uses the two icons it prepares.
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {
        tripRecyclerAdapter.setTripRecyclerAdapterOnClickLinsenter(this);
        // Runs whenever the adapter's selection changes. The footer count, total, order numbers
        // and the select-all label are refreshed from the adapter here. When zero items are
        // selected, btnNext is disabled and the label goes back to "全选".
        tripRecyclerAdapter.setTripRecyclerAdapterSelectOnClickLinsenter(() -> {
            int selelct = tripRecyclerAdapter.getSelelct();
            if (selelct > 0) {
                // With at least one item selected, the label follows the adapter's all-checked
                // flag. For example, 2 of 3 selected keeps "全选" with the unselected icon, while 3
                // of 3 shows "取消全选".
                if (tripRecyclerAdapter.isAallCheck()) {
                    cbAllInvoice.setText("取消全选");
                    cbAllInvoice.setCompoundDrawables(selectdrawable, null, null, null);
                } else {
                    cbAllInvoice.setText("全选");
                    cbAllInvoice.setCompoundDrawables(drawable, null, null, null);
                }
                btnNext.setEnabled(true);
            } else {
                cbAllInvoice.setText("全选");
                cbAllInvoice.setCompoundDrawables(drawable, null, null, null);
                btnNext.setEnabled(false);
            }
            // Both values print through string concatenation, so a total of 30 shows as "30.0" and
            // 12.5 shows as "12.5".
            tvSelectCount.setText(selelct + "");
            selelctMoney = tripRecyclerAdapter.getSelelctMoney();
            dataarr = tripRecyclerAdapter.getNOs();
            tvMoney.setText(selelctMoney + "");
        });
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads without the loading indicator. The presenter's result
                // reaches attachinvoiceJourneyList, which ends the refresh.
                mPresenter.invoiceJourneyList(false);
            }

            @Override
            public void onLoadMore() {
                // Load-more is disabled in initView; this only stops the indicator in case the
                // callback still fires.
                mRecyclerView.loadMoreComplete();
            }
        });
        // Tapping the empty view clears any old selection, shows the list again and starts a
        // pull-refresh, which lands in onRefresh above.
        mEnptyView.setOnClickListener(view -> {
            tripRecyclerAdapter.clearCheck();
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });
        tvRightTitle.setOnClickListener(view -> startActivity(InvoiceHistoryActivity.class));
        cbAllInvoice.setOnClickListener(view -> {
            // The label text decides the action: "全选" selects every item and any other text clears
            // the selection. The label and icon then flip to match.
            if (cbAllInvoice.getText().toString().equals("全选")) {
                cbAllInvoice.setText("取消全选");
                tripRecyclerAdapter.allCheck();
                cbAllInvoice.setCompoundDrawables(selectdrawable, null, null, null);
            } else {
                cbAllInvoice.setText("全选");
                tripRecyclerAdapter.clearCheck();
                cbAllInvoice.setCompoundDrawables(drawable, null, null, null);
            }
        });
    }


    private void initData() {
        mPresenter.invoiceJourneyList(true);
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText("可开发票行程");
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("开票历史");
        tvRightTitle.setTextColor(getResources().getColor(R.color.default_color_gray));
        tvRightTitle.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.Pacman);
        tripRecyclerAdapter = new InvoiceRecyclerAdapter();
        tripRecyclerAdapter.setShowCheck(true);
        mRecyclerView.setAdapter(tripRecyclerAdapter);
        mRecyclerView.setLoadingMoreEnabled(false);
        // This local shadows the field and only its bounds are used, so the layout must give
        // cbAllInvoice a left drawable or getBounds throws.
        Drawable drawable = cbAllInvoice.getCompoundDrawables()[0];
        this.drawable = getResources().getDrawable(R.mipmap.unselected);
        Rect bounds = drawable.getBounds();
        this.drawable.setBounds(bounds);

        selectdrawable = getResources().getDrawable(R.mipmap.selected_green);
        selectdrawable.setBounds(bounds);
    }

    @Override
    public void attachJourneyList(List<ReservationOrder> tripItems) {
        // A null or empty list shows the empty view, hides the footer and clears the adapter. The
        // refresh indicator is stopped in both branches.
        if (tripItems == null || tripItems.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            llButtom.setVisibility(View.GONE);
            tripRecyclerAdapter.setTripItems(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            llButtom.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            tripRecyclerAdapter.setTripItems(tripItems);
        }
        mRecyclerView.refreshComplete();
    }

    /**
     * Called for failures of either presenter request. The presenter has already shown the message
     * or logged out, so only the refresh indicator is stopped here.
     */
    @Override
    public void failJourneyList(String msg) {
        mRecyclerView.refreshComplete();
    }

    /**
     * Receives the invoiceJourneyList result. Null or empty shows the empty view and hides both
     * the list and the footer with its count, total and next button; otherwise the list and footer
     * are shown. The refresh indicator is stopped in both cases.
     */
    @Override
    public void attachinvoiceJourneyList(List<ReservationOrder> tripItems) {
        if (tripItems == null || tripItems.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            llButtom.setVisibility(View.GONE);
            tripRecyclerAdapter.setTripItems(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            llButtom.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            tripRecyclerAdapter.setTripItems(tripItems);
        }
        mRecyclerView.refreshComplete();
    }

    @OnClick({R.id.iv_left_icon, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_next:
                // The extras carry whatever the last selection change stored, so dataarr is null
                // if the selection listener never ran.
                Intent intent = new Intent(this, FillInInvoiceActivity.class);
                intent.putExtra("data", selelctMoney);
                intent.putExtra("dataarr", dataarr);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onTripItemClick(ReservationOrder reservationOrder) {

    }

    /**
     * Runs when the user comes back, for example from FillInInvoiceActivity or the history screen.
     * It clears the selection so old totals are dropped, then reloads the list with the loading
     * indicator; the null check skips the reload if no presenter is set.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        tripRecyclerAdapter.clearCheck();
        if (mPresenter != null) {
            mPresenter.invoiceJourneyList(true);
        }
    }
}
