package cc.zensator.dalvenix.key.tld.ui.main.station;

import cc.zensator.dalvenix.key.tld.bean.Station;

import com.amap.api.maps.model.LatLng;

/**
 * Cluster item that pairs a map position with its station, which getStation returns.
 */
public class RegionItem implements ClusterItem {
    private LatLng mLatLng;
    private Station mStation;

    public RegionItem(LatLng latLng, Station station) {
        mLatLng = latLng;
        mStation = station;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    public Station getStation() {
        return mStation;
    }
}
