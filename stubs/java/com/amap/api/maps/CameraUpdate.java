/*
 * Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not usable here: its renderer is native).
 * Only the members the app calls. A camera change, made by CameraUpdateFactory and applied by
 * AMap.moveCamera / animateCamera.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdate {

    static final int ZOOM_TO = 1;
    static final int NEW_LAT_LNG = 2;
    static final int NEW_LAT_LNG_BOUNDS = 3;

    final int kind;
    final float zoom;
    final LatLng target;
    final LatLngBounds bounds;
    final int padding;

    CameraUpdate(int kind, float zoom, LatLng target, LatLngBounds bounds, int padding) {
        this.kind = kind;
        this.zoom = zoom;
        this.target = target;
        this.bounds = bounds;
        this.padding = padding;
    }
}
