/*
 * Shows one trip's recorded route as a blue line on an AMap map. onCreate binds the views and
 * starts mMapView with the saved state. It then takes the AMap from the view and sets up the title
 * bar. Last, it passes the id from the extra to the presenter, which replies through
 * attachTraceTraveledPoints. Each lifecycle callback is forwarded to mMapView, which the map view
 * needs in order to render, keep its state and release its resources.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details.show;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.TraveledPoints;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Route playback: draws the recorded points of one trip as a line on the map. The order id comes
 * as a String in the "data" extra.
 */
public class RecordShowActivity extends TLDBaseActivity<TripDetailsRecordShowContract.TripDetailsRecordShowPresenter> implements TripDetailsRecordShowContract.TripDetailsRecordShowView {
    /**
     * Intent extra key that callers must use when they start this screen.
     */
    public static final String DATA = "data";
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.mMapView)
    MapView mMapView;

    /**
     * Taken from mMapView once in onCreate, before the points are requested, so
     * attachTraceTraveledPoints always finds it set.
     */
    private AMap aMap;
    /**
     * The drawn route, null until the points have arrived.
     */
    Polyline polyline;

    @Override
    public void initPresenter() {
        // The presenter receives this activity as its view, so its results come back through
        // attachTraceTraveledPoints.
        mPresenter = new TripDetailsRecordShowPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_show);
        ButterKnife.bind(this);
        // The map view must receive onCreate, with the saved state, before getMap is called or
        // anything is drawn.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        initView();
        // Sent last, once aMap exists, because the reply draws on it; a missing extra is passed on
        // as null.
        mPresenter.traveledPoints(getIntent().getStringExtra(DATA));
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Resource id 0 removes any background the title view had.
        tvTitle.setBackgroundResource(0);
        tvTitle.setText("行程回放");
        ivRightIcon.setVisibility(View.GONE);
    }

    @Override
    public void attachTraceTraveledPoints(List<TraveledPoints> points) {
        // Null and empty lists both show a message and draw nothing, so polyline stays null.
        if (points == null || points.isEmpty()) {
            showMessage("暂无行程轨迹");
            return;
        }
        List<LatLng> latLngs = new ArrayList<>();
        // Widens with each included point, so the built bounds are the smallest box around the
        // whole route.
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (TraveledPoints point : points) {
            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
            latLngs.add(latLng);
            bounds.include(latLng);
        }
        // Draws a 10 px line in a fixed blue through the points in list order; each call adds
        // another polyline, and the field keeps only the latest one.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(latLngs).width(10f).color(Color.parseColor("#2D9EFC")));
        // Fits the whole route on screen, with a 50 px margin.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50));
    }

    @OnClick(R.id.iv_left_icon)
    public void onViewClicked() {
        // The back icon only closes this screen.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map resumes and pauses together with the activity, after the super call.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map add its own state, which mMapView.onCreate receives back on recreation.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tears down the map after the activity; the map view must not be used after this.
        mMapView.onDestroy();
    }
}
