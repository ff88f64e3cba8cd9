package cc.zensator.dalvenix.key.tld.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.R;

/**
 * The home map (issue 4): the user's position, the stations around the map centre and their
 * clusters.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @After
    public void tearDown() {
        AppControl.setUser(null);
    }

    @Test
    public void locateMeCentresTheMapOnceAndTheButtonsCentreItAgain() {
        Backend.server();
        MapSupport.grantLocation();
        MainActivity home = MapSupport.home();
        AMap map = MapSupport.map(home);
        LatLng gps = new LatLng(39.9200, 116.4100);
        MapSupport.gpsAt(gps.latitude, gps.longitude, () -> map.getMyLocation() != null
                && MapSupport.metres(map.getCameraPosition().target, gps) < 1000);
        // AMap shows positions in its own (GCJ-02) coordinates: the dot and the centre agree
        LatLng dot = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());
        assertTrue(MapSupport.metres(dot, map.getCameraPosition().target) < 1);

        MapSupport.drag(home, 300, 200);
        assertTrue("the first fix does not pull the map back", MapSupport.metres(map.getCameraPosition().target, dot) > 500);
        Backend.click(home.findViewById(R.id.floatingActionButton));
        MapSupport.gpsAt(gps.latitude, gps.longitude, () -> MapSupport.metres(map.getCameraPosition().target, dot) < 1);

        MapSupport.drag(home, -300, -200);
        Backend.click(home.findViewById(R.id.fab_location));
        MapSupport.gpsAt(gps.latitude, gps.longitude, () -> MapSupport.metres(map.getCameraPosition().target, dot) < 1);
    }

    @Test
    public void stationsAroundTheCentreAreShownInClustersAndFollowTheMap() {
        Backend.server();
        MainActivity home = MapSupport.home();
        AMap map = MapSupport.map(home);
        Backend.idleUntil(() -> MapSupport.clusters(map) == 3);
        // zoom 16: 南长街站 and 南池子站 lie 20 px apart and share one marker, the other two stand alone
        assertNotNull(MapSupport.markerAt(map, 39.9105, 116.3965));
        assertNotNull(MapSupport.markerAt(map, 39.90855, 116.39872));
        assertNull(MapSupport.markerAt(map, 39.90865, 116.39915));
        assertNotNull(MapSupport.markerAt(map, 39.90808, 116.39593));

        // closer in they part
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.9086, 116.3989)));
        map.moveCamera(CameraUpdateFactory.zoomTo(18));
        Backend.idleUntil(() -> MapSupport.markerAt(map, 39.90865, 116.39915) != null);
        assertNotNull(MapSupport.markerAt(map, 39.90855, 116.39872));

        // elsewhere: only the station there (国贸站)
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.9090, 116.4600)));
        Backend.idleUntil(() -> MapSupport.clusters(map) == 1);
        assertNotNull(MapSupport.markerAt(map, 39.9087, 116.4605));
        // the refresh buttons load the same place again
        Backend.click(home.findViewById(R.id.floatingRefresh));
        Backend.click(home.findViewById(R.id.fab_refresh));
        Backend.settle();
        assertEquals(1, MapSupport.clusters(map));
    }

    /** Taps the station's marker (at zoom 16) and waits for its sheet. */
    static Dialog openSheet(MainActivity home, double lat, double lon, String name) {
        AMap map = MapSupport.map(home);
        map.moveCamera(CameraUpdateFactory.newLatLng(MapSupport.START));
        map.moveCamera(CameraUpdateFactory.zoomTo(16));
        Backend.idleUntil(() -> MapSupport.markerAt(map, lat, lon) != null);
        MapSupport.tap(home, MapSupport.markerAt(map, lat, lon));
        Backend.idleUntil(() -> MapSupport.dialogWith(name) != null);
        return MapSupport.dialogWith(name);
    }

    static MainActivity homeWithPosition() {
        Backend.server();
        MapSupport.grantLocation();
        MainActivity home = MapSupport.home();
        AMap map = MapSupport.map(home);
        MapSupport.gpsAt(39.9120, 116.3990, () -> map.getMyLocation() != null);
        return home;
    }

    @Test
    public void aStationsSheetShowsItsCarsAndAClusterZoomsIn() {
        Backend.server();
        MainActivity home = MapSupport.home();
        AMap map = MapSupport.map(home);
        Backend.idleUntil(() -> MapSupport.markerAt(map, 39.9105, 116.3965) != null);
        MapSupport.tap(home, MapSupport.markerAt(map, 39.9105, 116.3965));
        Backend.idleUntil(() -> "获取当前定位信息失败！稍后重试！".equals(ShadowToast.getTextOfLatestToast()));

        home = homeWithPosition();
        Dialog sheet = openSheet(home, 39.9105, 116.3965, "天安门东站");
        View root = sheet.getWindow().getDecorView();
        assertEquals("北京市东城区东长安街1号", ((TextView) root.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("3", ((TextView) root.findViewById(R.id.tv_vehicleCount)).getText().toString());
        assertEquals("8", ((TextView) root.findViewById(R.id.tv_parkingLotCount)).getText().toString());
        assertEquals("4", ((TextView) root.findViewById(R.id.tv_chargeSpotsCount)).getText().toString());
        assertTrue(((TextView) root.findViewById(R.id.tv_distance)).getText().toString().matches("\\d+\\.\\dk?m"));
        RecyclerView cars = root.findViewById(R.id.mRecyclerView);
        assertEquals(3, cars.getAdapter().getItemCount());
        View lowBattery = cars.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("比亚迪e5", ((TextView) cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_brandName)).getText().toString());
        Button book = lowBattery.findViewById(R.id.btn_appointment_submit);
        assertEquals("电量不足", book.getText().toString());
        assertFalse(book.isClickable());
        sheet.dismiss();

        // a station without cars: an empty list
        sheet = openSheet(home, 39.90808, 116.39593, "前门西站");
        assertEquals(0, ((RecyclerView) sheet.getWindow().getDecorView().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        sheet.dismiss();

        // two stations in one marker: the map zooms in on them, no sheet
        AMap map2 = MapSupport.map(home);
        map2.moveCamera(CameraUpdateFactory.newLatLng(MapSupport.START));
        map2.moveCamera(CameraUpdateFactory.zoomTo(16));
        Backend.idleUntil(() -> MapSupport.markerAt(map2, 39.90855, 116.39872) != null);
        MapSupport.tap(home, MapSupport.markerAt(map2, 39.90855, 116.39872));
        Backend.idleUntil(() -> map2.getCameraPosition().zoom > 17);
        assertNull(MapSupport.dialogWith("南长街站"));
    }
}
