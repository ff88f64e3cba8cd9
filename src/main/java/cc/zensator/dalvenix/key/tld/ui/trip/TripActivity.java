/*
 * Shows the user's trips and, when one is tapped, opens a screen chosen by that trip's status.
 * onCreate creates the adapter in initView, attaches listeners in initEvent, then requests
 * journeyList with the loading indicator. TripPresenterImpl answers through attachJourneyList or
 * failJourneyList. The title bar's right text opens Invoice2Activity, and returning to this screen
 * reloads the list.
 */
package cc.zensator.dalvenix.key.tld.ui.trip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.adapter.TripRecyclerAdapter;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.ui.trip.details.TripDetailsActivity;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.List;

public class TripActivity extends TLDBaseActivity<TripContract.TripPresenter>
        implements TripContract.TripView, TripRecyclerAdapter.TripRecyclerAdapterOnClickLinsenter {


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
     * A real CheckBox here, so its checked state is the select-all state, unlike the text label in
     * Invoice2Activity.
     */
    @BindView(R.id.cb_all_invoice)
    CheckBox cbAllInvoice;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_buttom)
    LinearLayout llButtom;
    @BindView(R.id.ll_data_view)
    LinearLayout llDataView;
    @BindView(R.id.mEnptyView)
    LinearLayout mEnptyView;
    private TripRecyclerAdapter tripRecyclerAdapter;


    @Override
    public void initPresenter() {
        mPresenter = new TripPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip);
        ButterKnife.bind(this);
        // initView comes first because initEvent registers listeners on the adapter it creates.
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {
        tripRecyclerAdapter.setTripRecyclerAdapterOnClickLinsenter(this);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads without the loading indicator; attachJourneyList or
                // failJourneyList then ends the refresh.
                mPresenter.journeyList(false);
            }

            @Override
            public void onLoadMore() {
                mRecyclerView.loadMoreComplete();
            }
        });
        // Tapping the empty view shows the list again and starts a pull-refresh that goes through
        // onRefresh above.
        mEnptyView.setOnClickListener(view -> {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            mRecyclerView.refresh();
        });
        tvRightTitle.setOnClickListener(view -> startActivity(Invoice2Activity.class));


        // Fires on any change of the checked state, whether from a tap or from setChecked, and
        // selects or clears every item to match.
        cbAllInvoice.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                tripRecyclerAdapter.allCheck();
            } else {
                tripRecyclerAdapter.clearCheck();
            }
        });
    }


    private void initData() {
        mPresenter.journeyList(true);

    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_trip_title);
        ivRightIcon.setVisibility(View.GONE);
        tvRightTitle.setText("开发票");
        tvRightTitle.setTextColor(getResources().getColor(R.color.default_color_gray));
        tvRightTitle.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.Pacman);
        tripRecyclerAdapter = new TripRecyclerAdapter();
        mRecyclerView.setAdapter(tripRecyclerAdapter);
        mRecyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * Null or empty shows the empty view and clears the adapter; otherwise the list is shown. The
     * footer is not toggled on this screen, and the refresh indicator is stopped in both cases.
     */
    @Override
    public void attachJourneyList(List<ReservationOrder> tripItems) {
        if (tripItems == null || tripItems.size() == 0) {
            mEnptyView.setVisibility(View.VISIBLE);
            llDataView.setVisibility(View.GONE);
            tripRecyclerAdapter.setTripItems(null);
        } else {
            llDataView.setVisibility(View.VISIBLE);
            mEnptyView.setVisibility(View.GONE);
            tripRecyclerAdapter.setTripItems(tripItems);
        }
        mRecyclerView.refreshComplete();
    }

    @Override
    public void failJourneyList(String msg) {
        // The presenter has already shown the message or logged out, so only the refresh indicator
        // is stopped.
        mRecyclerView.refreshComplete();
    }

    @Override
    public void attachinvoiceJourneyList(List<ReservationOrder> tripItems) {

    }


    @OnClick({R.id.iv_left_icon, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_next:
                break;
        }
    }

    /**
     * Routes by status: DROPPED_OFF, ALLOCATED and PICKED_UP open MainActivity with showMenu
     * false, and PAID opens TripDetailsActivity with the order as the "data" extra. Any other
     * status, including null, does nothing. Comparing from the literal side keeps a null status
     * from throwing.
     */
    @Override
    public void onTripItemClick(ReservationOrder reservationOrder) {
        String status = reservationOrder.getStatus();
        if ("DROPPED_OFF".equals(status)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("showMenu", false);
            startActivity(intent);
        } else if ("PAID".equals(status)) {
            Intent intent = new Intent(this, TripDetailsActivity.class);
            intent.putExtra("data", reservationOrder);
            startActivity(intent);
        } else if ("ALLOCATED".equals(status)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("showMenu", false);
            startActivity(intent);
        } else if ("PICKED_UP".equals(status)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("showMenu", false);
            startActivity(intent);
        }
    }

    /**
     * Each return to this screen reloads the list with the loading indicator; the null check skips
     * the reload if no presenter is set.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mPresenter != null) {
            mPresenter.journeyList(true);
        }
    }
}
