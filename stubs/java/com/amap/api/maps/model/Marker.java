/*
 * Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not usable here: its renderer is native).
 * Only the members the app calls. A marker on the map: at a position, or fixed to a screen pixel
 * (setPositionByPixels), drawn with its icon in z-index order.
 */
package com.amap.api.maps.model;

import android.graphics.Point;

public final class Marker {

    /** The map that holds the marker (the stand-in's own glue, not part of AMap's API). */
    public interface Owner {
        void onMarkerChanged(Marker marker);

        void onMarkerRemoved(Marker marker);
    }

    private final Owner owner;
    private LatLng position;
    private Point pixelPosition;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private float zIndex;
    private boolean clickable = true;
    private boolean removed;

    public Marker(MarkerOptions options, Owner owner) {
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.anchorU = options.anchorU;
        this.anchorV = options.anchorV;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Fixes the marker to a screen pixel of the map view: it no longer moves with the map. */
    public void setPositionByPixels(int x, int y) {
        this.pixelPosition = new Point(x, y);
        changed();
    }

    /** The fixed screen pixel, or null when the marker follows its position. */
    public Point getPixelPosition() {
        return pixelPosition;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            owner.onMarkerRemoved(this);
        }
    }

    private void changed() {
        if (!removed) {
            owner.onMarkerChanged(this);
        }
    }
}
