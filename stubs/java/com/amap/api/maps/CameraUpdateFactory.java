/*
 * Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not usable here: its renderer is native).
 * Only the members the app calls.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(CameraUpdate.ZOOM_TO, zoom, null, null, 0);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(CameraUpdate.NEW_LAT_LNG, 0, target, null, 0);
    }

    /** Centres the bounds and zooms so that they fit the map view, less padding px on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(CameraUpdate.NEW_LAT_LNG_BOUNDS, 0, null, bounds, padding);
    }
}
