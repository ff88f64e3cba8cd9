/*
 * Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not usable here: its renderer is native).
 * Only the members the app calls. Web Mercator: the world is 256 * 2^zoom px wide; the camera
 * target sits at the centre of the map view.
 */
package com.amap.api.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.amap.api.maps.model.LatLng;

public class Projection {

    static final double TILE_SIZE = 256;

    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng latLng) {
        PointF p = toScreen(latLng, map.getCameraPosition().target, map.getCameraPosition().zoom,
                map.getWidth(), map.getHeight());
        return new Point(Math.round(p.x), Math.round(p.y));
    }

    public LatLng fromScreenLocation(Point point) {
        return fromScreen(point.x, point.y, map.getCameraPosition().target, map.getCameraPosition().zoom,
                map.getWidth(), map.getHeight());
    }

    static double worldSize(float zoom) {
        return TILE_SIZE * Math.pow(2, zoom);
    }

    /** x of a longitude on a world of the given size. */
    static double worldX(double longitude, double size) {
        return (longitude + 180.0) / 360.0 * size;
    }

    /** y of a latitude on a world of the given size. */
    static double worldY(double latitude, double size) {
        double sin = Math.sin(Math.toRadians(latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
    }

    static LatLng fromWorld(double x, double y, double size) {
        double longitude = x / size * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(latitude, longitude, true);
    }

    static PointF toScreen(LatLng latLng, LatLng target, float zoom, int width, int height) {
        double size = worldSize(zoom);
        double x = worldX(latLng.longitude, size) - worldX(target.longitude, size) + width / 2.0;
        double y = worldY(latLng.latitude, size) - worldY(target.latitude, size) + height / 2.0;
        return new PointF((float) x, (float) y);
    }

    static LatLng fromScreen(float x, float y, LatLng target, float zoom, int width, int height) {
        double size = worldSize(zoom);
        double wx = worldX(target.longitude, size) + x - width / 2.0;
        double wy = worldY(target.latitude, size) + y - height / 2.0;
        return fromWorld(wx, wy, size);
    }
}
