/*
 * Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not usable here: its renderer is native).
 * Only the members the app calls. The stand-in draws no zoom buttons or scale bar; it keeps the
 * settings.
 */
package com.amap.api.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled = true;
    private boolean scaleControlsEnabled;
    private boolean gestureScaleByMapCenter;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        this.scaleControlsEnabled = enabled;
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
        this.gestureScaleByMapCenter = enabled;
    }
}
