package cc.zensator.dalvenix.key.tld.ui.main;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

/**
 * Map test support: the home screen with its map, the phone's GPS, and taps and drags on the map.
 */
final class MapSupport {

    /** AMap's default camera target, where the seeded stations are. */
    static final LatLng START = new LatLng(39.90923, 116.397428);

    private MapSupport() {
    }

    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        return home;
    }

    static AMap map(MainActivity home) {
        return ((MapView) home.findViewById(R.id.mMapView)).getMap();
    }

    static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The phone's GPS reports (lat, lon) again and again until the condition holds. */
    static void gpsAt(double lat, double lon, BooleanSupplier until) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        long end = System.currentTimeMillis() + 20_000;
        while (!until.getAsBoolean()) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(lat);
            fix.setLongitude(lon);
            fix.setAccuracy(10);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(fix);
            // AMap's location client answers on its own threads and through delayed messages
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                sleep(10);
            }
            if (System.currentTimeMillis() > end) {
                fail("location not reached in time");
            }
        }
    }

    static float metres(LatLng a, LatLng b) {
        return AMapUtils.calculateLineDistance(a, b);
    }

    /** The marker drawn at (or nearest to) a place, or null when none is within 20 m. */
    static Marker markerAt(AMap map, double lat, double lon) {
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getPosition() != null && metres(marker.getPosition(), new LatLng(lat, lon)) < 20) {
                return marker;
            }
        }
        return null;
    }

    /** Markers on screen other than the fixed centre pin. */
    static int clusters(AMap map) {
        int n = 0;
        for (Marker marker : map.getMapScreenMarkers()) {
            if (marker.getPosition() != null) {
                n++;
            }
        }
        return n;
    }

    static void tap(MainActivity home, Marker marker) {
        MapView view = home.findViewById(R.id.mMapView);
        Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        Backend.settle();
    }

    /** A finger drag over the map from its centre by (dx, dy) px. */
    static void drag(MainActivity home, float dx, float dy) {
        MapView view = home.findViewById(R.id.mMapView);
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        Backend.settle();
    }

    /** The newest dialog showing now with this text, or null. */
    static Dialog dialogWith(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && Backend.findText(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the station's marker (at zoom 16) and waits for its sheet. */
    static Dialog openSheet(MainActivity home, double lat, double lon, String name) {
        AMap map = map(home);
        map.moveCamera(CameraUpdateFactory.newLatLng(START));
        map.moveCamera(CameraUpdateFactory.zoomTo(16));
        Backend.idleUntil(() -> markerAt(map, lat, lon) != null);
        tap(home, markerAt(map, lat, lon));
        Backend.idleUntil(() -> dialogWith(name) != null);
        return dialogWith(name);
    }

    static MainActivity homeWithPosition() {
        Backend.server();
        grantLocation();
        MainActivity home = home();
        AMap map = map(home);
        gpsAt(39.9120, 116.3990, () -> map.getMyLocation() != null);
        return home;
    }

    /** A listener that keeps what the app's model answers (and fails the test on a failure). */
    static <T> IDataListener<T> listener(List<T> into) {
        return new IDataListener<T>() {
            @Override
            public void attach(T t) {
                into.add(t);
            }

            @Override
            public void failure(String msg) {
                throw new AssertionError(msg);
            }
        };
    }
}
