/*
 * Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not usable here: its renderer is native).
 * Only the members the app calls. A geographic point in degrees.
 */
package com.amap.api.maps.model;

public class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this(latitude, longitude, true);
    }

    /**
     * @param isCheck true: latitude is clamped to [-90, 90] and longitude wrapped into [-180, 180)
     */
    public LatLng(double latitude, double longitude, boolean isCheck) {
        if (isCheck) {
            if (longitude < -180 || longitude >= 180) {
                longitude = ((longitude + 180) % 360 + 360) % 360 - 180;
            }
            latitude = Math.max(-90, Math.min(90, latitude));
        }
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
