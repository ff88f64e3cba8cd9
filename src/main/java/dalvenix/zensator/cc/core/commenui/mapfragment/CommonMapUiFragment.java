/*
 * Gives map screens their shared layout and passes the map view its creation state and each later
 * life-cycle step. init finds the views in mView after super.init, creates the map view from the
 * saved state, then takes its map. onResume, onPause and onSaveInstanceState forward to the map
 * view after the base call, while onDestroyView forwards before it.
 */
package dalvenix.zensator.cc.core.commenui.mapfragment;

import android.os.Bundle;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import dalvenix.zensator.cc.core.BaseFragment;
import dalvenix.zensator.cc.core.R;

/**
 * Base map screen: a full-size map view with two round buttons (locate, refresh). Subclasses
 * call super.init first, then use mMap, mMapView and the buttons. The map view follows the
 * fragment's life cycle.
 */
public abstract class CommonMapUiFragment extends BaseFragment<CommonMapUiConstract.CommonMapUiPresenter> {

    protected MapView mMapView;
    protected AMap mMap;
    protected TextView floatingActionButton;
    protected TextView floatingRefresh;

    @Override
    protected int createContentViewResources() {
        return R.layout.fragment_common_map_ui;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mMapView = mView.findViewById(R.id.mMapView);
        floatingActionButton = mView.findViewById(R.id.floatingActionButton);
        floatingRefresh = mView.findViewById(R.id.floatingRefresh);
        // onCreate runs with the saved state before getMap, so the map is taken from a view that
        // has already been created.
        mMapView.onCreate(savedInstanceState);
        mMap = mMapView.getMap();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover life-cycle calls that arrive before init has found the view.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        // The map view is destroyed first, and only then does the base class tear down the
        // fragment's view.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroyView();
    }
}
