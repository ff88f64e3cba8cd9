/*
 * Checks that the route playback screen draws the positions recorded during a trip. The test makes
 * a picked-up trip for a new user and drives vehicle V001 through two positions on the test
 * server. It then opens RecordShowActivity with the order id in the "data" extra and waits until
 * its polyline exists before reading the points.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details.show;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.ui.trip.TripData;

/**
 * Issue 7 job 4: route playback, opened from the trip details' map icon with the order id.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordShowTest {

    /**
     * Clears the login and cached details held in AppControl's static setters, so the next test
     * does not inherit this user.
     */
    @After
    public void tearDown() {
        AppControl.setUser(null);
        AppControl.setUserInfo(null);
    }

    @Test
    public void playbackDrawsTheTripsRecordedPoints() {
        // 东直门站 → 国贸站, driven through a position east of the straight way
        JsonObject trip = TripData.trip(TripData.newUser(), "PICKED_UP");
        // This position lies east of the straight line between the two stations, so a drawn route
        // that passes through it must come from the recorded points.
        Backend.server().orders.drive("V001", 39.93, 116.47);
        Backend.server().orders.drive("V001", 39.9087, 116.4605);
        trip.addProperty("status", "PAID");
        Intent open = new Intent().putExtra("data", trip.get("id").getAsString());
        RecordShowActivity playback = Robolectric.buildActivity(RecordShowActivity.class, open).setup().get();
        // The polyline field stays null until the activity has loaded the route, so the test runs
        // the looper until it is set.
        Backend.idleUntil(() -> playback.polyline != null);

        List<LatLng> points = playback.polyline.getPoints();
        // The first point carries the start latitude 39.9416, the second is the first driven
        // position, and the last ends on the driven end's longitude; four points are expected in
        // all.
        assertEquals(4, points.size());
        assertEquals(39.9416, points.get(0).latitude, 1e-9);
        assertEquals(39.93, points.get(1).latitude, 1e-9);
        assertEquals(116.47, points.get(1).longitude, 1e-9);
        assertEquals(116.4605, points.get(3).longitude, 1e-9);
    }
}
