/*
 * Stand-in for the AMap 3D map SDK (com.amap.api:3dmap, not usable here: its renderer is native).
 * Only the members the app calls. The map behind a MapView: it keeps the camera (target, zoom),
 * the markers and lines, and the user's position from AMap's location client. Every camera
 * move (moveCamera, animateCamera, a drag on the view) reports onCameraChange at once and ends in
 * one onCameraChangeFinish, posted to the main thread.
 */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AMap implements Marker.Owner {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private static final float MAX_ZOOM = 20f;

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    /** AMap's default camera: Tiananmen, Beijing, zoom 10. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f);
    private float minZoom = 3f;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    private OnCameraChangeListener cameraChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnMarkerClickListener markerClickListener;
    private boolean finishPending;
    private boolean loaded;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private Location myLocation;

    private final Runnable finishCameraChange = new Runnable() {
        @Override
        public void run() {
            finishPending = false;
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChangeFinish(camera);
            }
        }
    };

    /** The user's position comes from AMap's location SDK (the served jar), as in the real map. */
    private AMapLocationClient locationClient;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setMinZoomLevel(float zoom) {
        minZoom = Math.max(3f, Math.min(MAX_ZOOM, zoom));
        if (camera.zoom < minZoom) {
            camera = new CameraPosition(camera.target, minZoom);
        }
    }

    public void moveCamera(CameraUpdate update) {
        camera = apply(update);
        cameraMoved();
        cameraStopped();
    }

    /** The stand-in does not animate: the camera jumps, and the finish event follows as for a move. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    /** Called once, after the map view first gets its size. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        this.mapLoadedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this);
        markers.add(marker);
        mapView.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        mapView.invalidate();
        return polyline;
    }

    /** A new list of the markers that are on screen now. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> onScreen = new ArrayList<Marker>();
        RectF screen = new RectF(0, 0, getWidth(), getHeight());
        for (Marker marker : markers) {
            RectF bounds = markerBounds(marker);
            if (bounds != null && RectF.intersects(screen, bounds)) {
                onScreen.add(marker);
            }
        }
        return onScreen;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        mapView.invalidate();
    }

    /**
     * true: follows the user's position (AMap's location client: GPS fixes from Android's
     * LocationManager, in AMap's coordinates) and draws it; false: stops and hides it.
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            locationClient = new AMapLocationClient(getContext());
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (location.getErrorCode() == 0) {
                        myLocation = location;
                        mapView.invalidate();
                    }
                }
            });
            locationClient.startLocation();
        } else {
            stopLocationUpdates();
            myLocation = null;
        }
        mapView.invalidate();
    }

    /** The user's last known position, or null when there is none (or my-location is off). */
    public Location getMyLocation() {
        return myLocationEnabled ? myLocation : null;
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        mapView.invalidate();
    }

    @Override
    public void onMarkerRemoved(Marker marker) {
        markers.remove(marker);
        mapView.invalidate();
    }

    // ---- used by MapView ----

    int getWidth() {
        return mapView.getWidth();
    }

    int getHeight() {
        return mapView.getHeight();
    }

    Context getContext() {
        return mapView.getContext();
    }

    List<Marker> markers() {
        return markers;
    }

    List<Polyline> polylines() {
        return polylines;
    }

    MyLocationStyle myLocationStyle() {
        return myLocationStyle;
    }

    void onSized() {
        if (!loaded) {
            loaded = true;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mapLoadedListener != null) {
                        mapLoadedListener.onMapLoaded();
                    }
                }
            });
        }
    }

    /** A drag of the map by (dx, dy) px: the ground follows the finger. */
    void dragBy(float dx, float dy) {
        LatLng target = Projection.fromScreen(getWidth() / 2f - dx, getHeight() / 2f - dy, camera.target,
                camera.zoom, getWidth(), getHeight());
        camera = new CameraPosition(target, camera.zoom);
        cameraMoved();
    }

    void dragEnded() {
        cameraStopped();
    }

    /** A tap at (x, y): the topmost clickable marker under it goes to the marker-click listener. */
    boolean tap(float x, float y) {
        List<Marker> order = drawOrder();
        for (int i = order.size() - 1; i >= 0; i--) {
            Marker marker = order.get(i);
            RectF bounds = markerBounds(marker);
            if (marker.isClickable() && bounds != null && bounds.contains(x, y)) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
                return true;
            }
        }
        return false;
    }

    /** Markers sorted by z-index; equal z-indexes keep the order they were added in. */
    List<Marker> drawOrder() {
        List<Marker> sorted = new ArrayList<Marker>(markers);
        Collections.sort(sorted, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        return sorted;
    }

    /** Where a marker's icon is on screen, or null when it has no place yet. */
    RectF markerBounds(Marker marker) {
        PointF p = markerPoint(marker);
        if (p == null) {
            return null;
        }
        Bitmap icon = iconOf(marker.getIcon());
        float w = icon != null ? icon.getWidth() : MapView.defaultMarkerSize(getContext());
        float h = icon != null ? icon.getHeight() : MapView.defaultMarkerSize(getContext());
        float left = p.x - marker.getAnchorU() * w;
        float top = p.y - marker.getAnchorV() * h;
        return new RectF(left, top, left + w, top + h);
    }

    PointF markerPoint(Marker marker) {
        Point fixed = marker.getPixelPosition();
        if (fixed != null) {
            return new PointF(fixed.x, fixed.y);
        }
        if (marker.getPosition() == null) {
            return null;
        }
        return toScreen(marker.getPosition());
    }

    PointF toScreen(LatLng latLng) {
        return Projection.toScreen(latLng, camera.target, camera.zoom, getWidth(), getHeight());
    }

    Bitmap iconOf(BitmapDescriptor descriptor) {
        return descriptor == null ? null : descriptor.getBitmap(getContext());
    }

    void destroy() {
        stopLocationUpdates();
        mainHandler.removeCallbacks(finishCameraChange);
        finishPending = false;
        markers.clear();
        polylines.clear();
    }

    // ---- camera ----

    private CameraPosition apply(CameraUpdate update) {
        switch (update.kind) {
            case CameraUpdate.ZOOM_TO:
                return new CameraPosition(camera.target, clampZoom(update.zoom));
            case CameraUpdate.NEW_LAT_LNG:
                return new CameraPosition(update.target, camera.zoom);
            case CameraUpdate.NEW_LAT_LNG_BOUNDS:
                return fit(update.bounds, update.padding);
            default:
                return camera;
        }
    }

    /** Centre of the bounds, at the largest zoom at which they fit the view less the padding. */
    private CameraPosition fit(LatLngBounds bounds, int padding) {
        double size0 = Projection.worldSize(0);
        double west = Projection.worldX(bounds.southwest.longitude, size0);
        double east = Projection.worldX(bounds.northeast.longitude, size0);
        double north = Projection.worldY(bounds.northeast.latitude, size0);
        double south = Projection.worldY(bounds.southwest.latitude, size0);
        LatLng centre = Projection.fromWorld((west + east) / 2, (north + south) / 2, size0);
        int width = getWidth() - 2 * padding;
        int height = getHeight() - 2 * padding;
        if (width <= 0 || height <= 0) {
            return new CameraPosition(centre, camera.zoom);
        }
        double spanX = east - west;
        double spanY = south - north;
        double scale = Double.POSITIVE_INFINITY;
        if (spanX > 0) {
            scale = Math.min(scale, width / spanX);
        }
        if (spanY > 0) {
            scale = Math.min(scale, height / spanY);
        }
        float zoom = Double.isInfinite(scale) ? MAX_ZOOM : (float) (Math.log(scale) / Math.log(2));
        return new CameraPosition(centre, clampZoom(zoom));
    }

    private float clampZoom(float zoom) {
        return Math.max(minZoom, Math.min(MAX_ZOOM, zoom));
    }

    private void cameraMoved() {
        mapView.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
        }
    }

    private void cameraStopped() {
        if (!finishPending) {
            finishPending = true;
            mainHandler.post(finishCameraChange);
        }
    }

    private void stopLocationUpdates() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }
}
