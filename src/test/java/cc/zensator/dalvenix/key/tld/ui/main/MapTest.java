/*
 * Drives the home screen's map under Robolectric against the stub server from Backend.server(),
 * covering locating, clustered station markers, the station sheet and the dialogs opened from it.
 * Each test builds a MainActivity through MapSupport, then moves, drags or taps the map. Before
 * asserting, it waits with Backend.idleUntil or Backend.settle until queued requests and
 * main-looper work have run. Markers are found by the latitude and longitude of the stub's
 * stations, so each coordinate below names one station. tearDown clears the user so no login
 * carries into the next test.
 */
package cc.zensator.dalvenix.key.tld.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.Card;
import cc.zensator.dalvenix.key.tld.bean.Station;
import cc.zensator.dalvenix.key.tld.fragment.StatuionFragment;
import cc.zensator.dalvenix.key.tld.ui.about.WebViewActivity;
import cc.zensator.dalvenix.key.tld.view.ShowImagesDialog;

import dalvenix.zensator.cc.core.net.HttpConfig;

/**
 * The home map (issue 4): the user's position, the stations around the map centre and their
 * clusters.
 */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @After
    public void tearDown() {
        // Runs after every test, even a failed one, so a user logged in by one test is not seen by
        // the next.
        AppControl.setUser(null);
    }

    @Test
    public void locateMeCentresTheMapOnceAndTheButtonsCentreItAgain() {
        // Obtained before the screen is built, so the screen's first requests reach the stub.
        Backend.server();
        // Granted before the screen exists, so locating can work from the screen's first start.
        MapSupport.grantLocation();
        MainActivity home = MapSupport.home();
        AMap map = MapSupport.map(home);
        LatLng gps = new LatLng(39.9200, 116.4100);
        // Feeds the fix and waits until the dot exists and the camera is within 1000 m of it. The
        // loose bound allows for the gap between the raw fix and the map's own coordinates, which
        // the next check pins down exactly.
        MapSupport.gpsAt(gps.latitude, gps.longitude, () -> map.getMyLocation() != null
                && MapSupport.metres(map.getCameraPosition().target, gps) < 1000);
        // AMap shows positions in its own (GCJ-02) coordinates: the dot and the centre agree
        LatLng dot = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());
        // Under 1 m: the camera target is the dot as the map shows it, not the raw fix.
        assertTrue(MapSupport.metres(dot, map.getCameraPosition().target) < 1);
        LocationManager locations = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // Listener count taken now, so the end can check that locating again adds none.
        int listening = shadowOf(locations).getLocationUpdateListeners().size();

        // A 300 by 200 px drag must leave the centre more than 500 m from the dot; a later fix
        // pulling the map back would fail this.
        MapSupport.drag(home, 300, 200);
        assertTrue("the first fix does not pull the map back", MapSupport.metres(map.getCameraPosition().target, dot) > 500);
        // After a new fix, this button must bring the camera back within 1 m of the dot.
        Backend.click(home.findViewById(R.id.floatingActionButton));
        MapSupport.gpsAt(gps.latitude, gps.longitude, () -> MapSupport.metres(map.getCameraPosition().target, dot) < 1);

        // The drag goes the opposite way, so the second button also starts from a moved centre and
        // has to return it.
        MapSupport.drag(home, -300, -200);
        Backend.click(home.findViewById(R.id.fab_location));
        MapSupport.gpsAt(gps.latitude, gps.longitude, () -> MapSupport.metres(map.getCameraPosition().target, dot) < 1);
        // each new locating replaces the last one
        assertEquals(listening, shadowOf(locations).getLocationUpdateListeners().size());
    }

    @Test
    public void stationsAroundTheCentreAreShownInClustersAndFollowTheMap() {
        Backend.server();
        MainActivity home = MapSupport.home();
        AMap map = MapSupport.map(home);
        // Four stations lie near the start but only three clusters show, because two of them share
        // one marker.
        Backend.idleUntil(() -> MapSupport.clusters(map) == 3);
        // zoom 16: 南长街站 and 南池子站 lie 20 px apart and share one marker, the other two stand alone
        assertNotNull(MapSupport.markerAt(map, 39.9105, 116.3965));
        assertNotNull(MapSupport.markerAt(map, 39.90855, 116.39872));
        // The second station of the pair has no marker of its own at zoom 16.
        assertNull(MapSupport.markerAt(map, 39.90865, 116.39915));
        assertNotNull(MapSupport.markerAt(map, 39.90808, 116.39593));

        // closer in they part
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.9086, 116.3989)));
        // Centred first and then zoomed to 18, so both close stations stay in view and split into
        // separate markers.
        map.moveCamera(CameraUpdateFactory.zoomTo(18));
        Backend.idleUntil(() -> MapSupport.markerAt(map, 39.90865, 116.39915) != null);
        assertNotNull(MapSupport.markerAt(map, 39.90855, 116.39872));

        // elsewhere: only the station there (国贸站); answers for the places before have all come
        Backend.settle();
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.9090, 116.4600)));
        // Exactly one cluster means the markers of the earlier place were removed, not just joined
        // by the new one.
        Backend.idleUntil(() -> MapSupport.clusters(map) == 1);
        assertNotNull(MapSupport.markerAt(map, 39.9087, 116.4605));
        // the refresh buttons load the same place again
        Backend.click(home.findViewById(R.id.floatingRefresh));
        Backend.click(home.findViewById(R.id.fab_refresh));
        Backend.settle();
        assertEquals(1, MapSupport.clusters(map));
    }

    @Test
    public void aStationsSheetShowsItsCarsAndAClusterZoomsIn() {
        Backend.server();
        MainActivity home = MapSupport.home();
        AMap map = MapSupport.map(home);
        Backend.idleUntil(() -> MapSupport.markerAt(map, 39.9105, 116.3965) != null);
        MapSupport.tap(home, MapSupport.markerAt(map, 39.9105, 116.3965));
        // This screen was built without a position, so a tapped station ends in the
        // location-failure toast instead of a sheet.
        Backend.idleUntil(() -> "获取当前定位信息失败！稍后重试！".equals(ShadowToast.getTextOfLatestToast()));

        // A screen with a position for the rest of the test, so sheets open and distances can be
        // worked out.
        home = MapSupport.homeWithPosition();
        // a car without deductible or minimum price says so, as its row is bound
        JsonObject v103 = Backend.server().map.car("V103");
        v103.addProperty("disregardCost", 0);
        v103.addProperty("minPrice", 0);
        Dialog sheet = MapSupport.openSheet(home, 39.9105, 116.3965, "天安门东站");
        // Set back to 1000 once the sheet is open; the low-battery row still reads 0元 below, so
        // its text was fixed when the row was bound.
        v103.addProperty("disregardCost", 1000);
        v103.addProperty("minPrice", 1000);
        View root = sheet.getWindow().getDecorView();
        assertEquals("北京市东城区东长安街1号", ((TextView) root.findViewById(R.id.tv_address)).getText().toString());
        // Vehicle, parking and charge-spot counts for this station as the stub reports them: 3, 8
        // and 4.
        assertEquals("3", ((TextView) root.findViewById(R.id.tv_vehicleCount)).getText().toString());
        assertEquals("8", ((TextView) root.findViewById(R.id.tv_parkingLotCount)).getText().toString());
        assertEquals("4", ((TextView) root.findViewById(R.id.tv_chargeSpotsCount)).getText().toString());
        // The distance depends on the fix, so only its form is checked: digits, one decimal, then
        // m or km, such as 350.0m or 1.2km.
        assertTrue(((TextView) root.findViewById(R.id.tv_distance)).getText().toString().matches("\\d+\\.\\dk?m"));
        RecyclerView cars = root.findViewById(R.id.mRecyclerView);
        assertEquals(3, cars.getAdapter().getItemCount());
        // Row 2 is V103, the car zeroed above, and its booking button reads as low battery and
        // cannot be clicked.
        View lowBattery = cars.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("比亚迪e5", ((TextView) cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_brandName)).getText().toString());
        Button book = lowBattery.findViewById(R.id.btn_appointment_submit);
        assertEquals("电量不足", book.getText().toString());
        assertEquals("0元", ((TextView) lowBattery.findViewById(R.id.tv_order_deductible)).getText().toString());
        assertEquals("0元", ((TextView) lowBattery.findViewById(R.id.tv_minPrice)).getText().toString());
        // Row 0 still shows a 10.0元 minimum, so the zeroing touched only V103.
        assertEquals("10.0元", ((TextView) cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_minPrice)).getText().toString());
        assertFalse(book.isClickable());
        sheet.dismiss();

        // a station without cars: an empty list
        sheet = MapSupport.openSheet(home, 39.90808, 116.39593, "前门西站");
        assertEquals(0, ((RecyclerView) sheet.getWindow().getDecorView().findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
        sheet.dismiss();

        // two stations in one marker: the map zooms in on them, no sheet
        AMap map2 = MapSupport.map(home);
        // Back to the start at zoom 16, where the pair shares one marker as in the cluster test.
        map2.moveCamera(CameraUpdateFactory.newLatLng(MapSupport.START));
        map2.moveCamera(CameraUpdateFactory.zoomTo(16));
        Backend.idleUntil(() -> MapSupport.markerAt(map2, 39.90855, 116.39872) != null);
        MapSupport.tap(home, MapSupport.markerAt(map2, 39.90855, 116.39872));
        // Tapping the shared marker zooms in past 17 instead of opening a sheet; no dialog with
        // the station's name appears.
        Backend.idleUntil(() -> map2.getCameraPosition().zoom > 17);
        assertNull(MapSupport.dialogWith("南长街站"));
    }

    @Test
    public void theStationsNameShowsItsPictures() {
        MainActivity home = MapSupport.homeWithPosition();
        Dialog sheet = MapSupport.openSheet(home, 39.9105, 116.3965, "天安门东站");
        // Tapping the station name opens the picture viewer, with two images in its pager and a
        // 1/2 position label.
        Backend.click(sheet.getWindow().getDecorView().findViewById(R.id.tv_statuion_name));
        Dialog pictures = ShadowDialog.getLatestDialog();
        assertTrue(pictures instanceof ShowImagesDialog);
        ViewPager pager = pictures.findViewById(R.id.map_show_images_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(Backend.findText(pictures.getWindow().getDecorView(), "1/2"));
        pictures.dismiss();
        sheet.dismiss();

        sheet = MapSupport.openSheet(home, 39.90808, 116.39593, "前门西站");
        Backend.click(sheet.getWindow().getDecorView().findViewById(R.id.tv_statuion_name));
        // A station with no pictures gets a message dialog instead of the viewer.
        assertNotNull(MapSupport.dialogWith("暂无场站相关图片信息！"));
    }

    @Test
    public void theDistanceOffersTheInstalledMapApps() {
        MainActivity home = MapSupport.homeWithPosition();
        Dialog sheet = MapSupport.openSheet(home, 39.9105, 116.3965, "天安门东站");
        // With no map app installed, tapping the distance only shows a toast.
        Backend.click(sheet.getWindow().getDecorView().findViewById(R.id.tv_distance));
        assertEquals("当前没有可用地图！", ShadowToast.getTextOfLatestToast());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registers the package with the shadow package manager, so the next tap finds an
        // installed map app and offers a chooser.
        shadowOf(home.getPackageManager()).installPackage(amap);
        Backend.click(sheet.getWindow().getDecorView().findViewById(R.id.tv_distance));
        Dialog chooser = MapSupport.dialogWith("高德");
        assertNotNull(chooser);
        ListView apps = (ListView) Backend.findText(chooser.getWindow().getDecorView(), "高德").getParent();
        // Choosing row 0 starts a route intent whose URI carries the station's latitude, longitude
        // and URI-encoded name as dlat, dlon and dname.
        apps.performItemClick(apps.getChildAt(0), 0, 0);
        Intent route = shadowOf(home).getNextStartedActivity();
        assertTrue(route.getDataString(), route.getDataString().startsWith("amapuri://route/plan/?dlat=39.9105&dlon=116.3965&dname=" + Uri.encode("天安门东站")));
    }

    @Test
    public void aCarRowOpensOneAtATimeAndLinksItsTerms() {
        MainActivity home = MapSupport.homeWithPosition();
        Dialog sheet = MapSupport.openSheet(home, 39.9105, 116.3965, "天安门东站");
        RecyclerView cars = sheet.getWindow().getDecorView().findViewById(R.id.mRecyclerView);
        View first = cars.findViewHolderForAdapterPosition(0).itemView;
        View second = cars.findViewHolderForAdapterPosition(1).itemView;
        Backend.click(first.findViewById(R.id.root_item));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_visib).getVisibility());
        // Opening the second row closes the first, so at most one row is expanded at a time.
        Backend.click(second.findViewById(R.id.root_item));
        assertEquals(View.GONE, first.findViewById(R.id.ll_visib).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_visib).getVisibility());
        // The per-minute and per-kilometre costs are shown with one decimal: 0.5 and 1.0.
        assertEquals("0.5元", ((TextView) second.findViewById(R.id.tv_time_cost1)).getText().toString());
        assertEquals("1.0元", ((TextView) second.findViewById(R.id.tv_time_cost2)).getText().toString());

        // unticking the deductible asks first; ticking does not
        CheckBox deductible = second.findViewById(R.id.ch_appointment_order_select);
        // Ticked by default. Unticking goes through a confirm dialog, while ticking it again needs
        // none.
        assertTrue(deductible.isChecked());
        Backend.click(second.findViewById(R.id.ll_appointment));
        Backend.click(Backend.findText(MapSupport.dialogWith("是否取消不计免赔？").getWindow().getDecorView(), "确定"));
        assertFalse(deductible.isChecked());
        Backend.click(second.findViewById(R.id.ll_appointment));
        assertTrue(deductible.isChecked());

        // Each entry holds a view id as a string, the expected page title and the path added to
        // HttpConfig.BASE_URL.
        String[][] links = {{"order_protocol_tv", "车辆租赁协议", "/static/useragreement.html"},
                {"tv_order_deductible", home.getString(R.string.activity_appointment_order_deductible), "/static/insurance.html"},
                {"tv_minPrice", "费用说明", "/static/expense.html"}};
        for (String[] link : links) {
            // getIdentifier turns the id name into its resource id at run time, so the table can
            // hold names instead of R fields.
            Backend.click(second.findViewById(home.getResources().getIdentifier(link[0], "id", home.getPackageName())));
            Intent page = shadowOf(home).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(link[1], page.getStringExtra("title"));
            assertEquals(HttpConfig.BASE_URL + link[2], page.getStringExtra("url"));
        }
    }

    @Test
    public void aHostedStationDialogPagesThroughTheCars() {
        Backend.server();
        MainActivity home = MapSupport.home();
        // Calls the model directly to fetch station S001 and its cars from the stub, so the
        // fragment gets beans as the app parses them.
        TLDMapModelImpl model = new TLDMapModelImpl();
        List<List<Station>> stations = new ArrayList<>();
        List<List<Card>> cards = new ArrayList<>();
        model.locationResources(39.9105, 116.3965, 10, MapSupport.listener(stations));
        model.getStationCardList("S001", MapSupport.listener(cards));
        // Each listener appends one result, so one of each means both answers have arrived.
        Backend.idleUntil(() -> stations.size() == 1 && cards.size() == 1);

        StatuionFragment dialog = StatuionFragment.getInstance();
        dialog.setData(cards.get(0), stations.get(0).get(0));
        dialog.show(home.getSupportFragmentManager(), "station");
        Backend.settle();
        View root = dialog.getDialog().getWindow().getDecorView();
        assertEquals("天安门东站", ((TextView) root.findViewById(R.id.tv_statuion_name)).getText().toString());
        assertEquals("5", ((TextView) root.findViewById(R.id.map_hlist_infowindow_p)).getText().toString());
        ViewPager pages = root.findViewById(R.id.mViewPager);
        // One page per car of this station: 3.
        assertEquals(3, pages.getAdapter().getCount());
        assertNotNull(Backend.findText(pages, "0.5/分钟+1.0元/公里"));
        Backend.click(root.findViewById(R.id.btn_submit));
        assertEquals("开始用车", ShadowToast.getTextOfLatestToast());

        // the system recreates the screen: the dialog, without its station, closes
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        StatuionFragment shown = StatuionFragment.getInstance();
        shown.setData(cards.get(0), stations.get(0).get(0));
        shown.show(again.get().getSupportFragmentManager(), "station");
        Backend.settle();
        again.recreate();
        Backend.settle();
        assertNull(again.get().getSupportFragmentManager().findFragmentByTag("station"));
    }
}
