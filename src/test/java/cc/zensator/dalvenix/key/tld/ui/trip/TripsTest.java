/*
 * Robolectric tests of the trip screens: the list, a trip's details with its route picture and
 * zoom, the two ways to review, and the charges. Each test uses its own user and trips from
 * TripData and launches screens through start. Launched screens are rebuilt from the intent left
 * on the launcher's shadow. details() walks from the list to the details screen. It waits until
 * the server has been asked for the route at zoom 12, after resetting
 * Backend.server().trips.lastZoom, so that a stale value cannot satisfy the wait. The JsonObject
 * returned by TripData.trip reflects the server's record of the trip, so review tests read its
 * score, content and tag afterwards.
 */
package cc.zensator.dalvenix.key.tld.ui.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.ui.trip.details.TripDetailsActivity;
import cc.zensator.dalvenix.key.tld.ui.trip.details.cost.DetailsofChargesActivity;
import cc.zensator.dalvenix.key.tld.ui.trip.details.review.ReViewActivity;
import cc.zensator.dalvenix.key.tld.ui.trip.details.show.RecordShowActivity;
import cc.zensator.dalvenix.key.tld.view.CustomRatingView;

/**
 * Issue 7: the trip list, a trip's details with its route, route playback, the review (in the
 * details screen and on its own screen) and the charges.
 */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {

    /**
     * Clears the static login so no test starts signed in as the previous test's user.
     */
    @After
    public void tearDown() {
        AppControl.setUser(null);
        AppControl.setUserInfo(null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setup() resumes the activity, and Backend.settle then lets work queued during startup run
     * before the caller looks at the screen.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Backend.settle();
        return activity;
    }

    /** The list as the drawer opens it, once its rows are shown. */
    private static TripActivity tripList(int rows) {
        TripActivity trips = start(TripActivity.class, new Intent());
        RecyclerView list = trips.findViewById(R.id.mRecyclerView);
        // Waits for exactly rows laid-out children, which also waits for the asynchronous load.
        Backend.idleUntil(() -> list.getChildCount() == rows);
        return trips;
    }

    /** The details screen as the list opens it for the user's one (paid) trip, once the trip and its route are loaded. */
    private static TripDetailsActivity details() {
        TripActivity trips = tripList(1);
        Backend.click(((RecyclerView) trips.findViewById(R.id.mRecyclerView)).getChildAt(0));
        // Resetting to 0 makes the wait below pass only on this details screen's own route
        // request.
        Backend.server().trips.lastZoom = 0;
        TripDetailsActivity details = start(TripDetailsActivity.class, shadowOf(trips).getNextStartedActivity());
        // 12 is the zoom of the first route request; the zoom tests step from it.
        Backend.idleUntil(() -> Backend.server().trips.lastZoom == 12);
        Backend.settle();
        return details;
    }

    @Test
    public void tripListFromTheDrawerShowsTheTripsAndReloads() {
        String phone = TripData.newUser();
        MainActivity home = start(MainActivity.class, new Intent());
        Backend.click(home.findViewById(R.id.rb_trip));
        TripActivity trips = start(TripActivity.class, shadowOf(home).getNextStartedActivity());
        View empty = trips.findViewById(R.id.mEnptyView);
        // The new user has no trips yet, so the list ends on its empty view.
        Backend.idleUntil(() -> empty.getVisibility() == View.VISIBLE);

        TripData.trip(phone, "PAID");
        // The trip is added after the first load, and clicking the empty view fetches the list
        // again.
        Backend.click(empty);
        RecyclerView list = trips.findViewById(R.id.mRecyclerView);
        Backend.idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // The row shows status, review state, car model, plate and both addresses.
        for (String shown : new String[]{"已支付", "待评价", "e5", "京A12345", "北京市东城区东直门外大街1号", "北京市朝阳区建国门外大街1号"}) {
            assertNotNull(shown, Backend.findText(row, shown));
        }

        TripData.trip(phone, "CANCELLED");
        long t = SystemClock.uptimeMillis();
        // A drag from y=10 down to y=300 is a pull to refresh; it picks up the cancelled trip
        // added after the last load.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 300, 0));
        Backend.idleUntil(() -> list.getChildCount() == 2);
        // The newest trip is listed first, so the cancelled one is row 0.
        assertNotNull(Backend.findText(list.getChildAt(0), "已取消"));
    }

    @Test
    public void aTripOpensByItsStatus() {
        // Rows come out newest first: PICKED_UP, then PAID, then CANCELLED.
        TripData.newUser("CANCELLED", "PAID", "PICKED_UP");
        TripActivity trips = tripList(3);
        RecyclerView list = trips.findViewById(R.id.mRecyclerView);

        Backend.click(list.getChildAt(0));
        Intent home = shadowOf(trips).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The extra's default of true makes this pass only if showMenu was sent as false.
        assertFalse(home.getBooleanExtra("showMenu", true));

        Backend.click(list.getChildAt(1));
        Intent details = shadowOf(trips).getNextStartedActivity();
        assertEquals(TripDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.hasExtra("data"));

        Backend.click(list.getChildAt(2));
        assertNull("a cancelled trip opens nothing", shadowOf(trips).getNextStartedActivity());
    }

    @Test
    public void detailsShowTheTripAndZoomTheRouteWithinLimits() {
        JsonObject trip = TripData.trip(TripData.newUser(), "PAID");
        TripDetailsActivity details = details();
        assertEquals("比亚迪", text(details, R.id.tv_brandName));
        assertEquals("行驶6.5公里", text(details, R.id.tv_sustainedMileage));
        assertEquals("26.5元", text(details, R.id.routedetail_payment));
        assertEquals("东直门站", text(details, R.id.pay_address_reservation_name_tv));
        assertEquals("国贸站", text(details, R.id.pay_address_return_name_tv));
        ImageView route = details.findViewById(R.id.routedetaillactivity_flyt);
        // Renders up to 20 rounds of 100 frames until the route picture, 600 px wide, has been
        // drawn.
        for (int i = 0; i < 20 && route.getDrawable().getIntrinsicWidth() != 600; i++) {
            Backend.frames(details, 100);
        }
        assertEquals("the stand-in's 600 px route picture", 600, route.getDrawable().getIntrinsicWidth());

        // Each enlarge asks for one zoom level more, from 12 up to 18.
        for (int zoom = 13; zoom <= 18; zoom++) {
            Backend.click(details.findViewById(R.id.routedetail_enlarge_iv));
            Backend.settle();
            assertEquals(zoom, Backend.server().trips.lastZoom);
        }
        Backend.click(details.findViewById(R.id.routedetail_enlarge_iv));
        // At 18 a further enlarge only shows a toast and sends no request.
        assertEquals("已经缩放到最大了", ShadowToast.getTextOfLatestToast());
        // Ten narrow clicks take 18 down to 8, the lowest level; one more is refused with a toast.
        for (int zoom = 17; zoom >= 8; zoom--) {
            Backend.click(details.findViewById(R.id.routedetail_narrow_iv));
            Backend.settle();
        }
        assertEquals(8, Backend.server().trips.lastZoom);
        Backend.click(details.findViewById(R.id.routedetail_narrow_iv));
        assertEquals("已经缩放到最小了", ShadowToast.getTextOfLatestToast());

        Backend.click(details.findViewById(R.id.iv_right_icon));
        // The title's right icon opens route playback with the trip id under "data".
        Intent playback = shadowOf(details).getNextStartedActivity();
        assertEquals(RecordShowActivity.class.getName(), playback.getComponent().getClassName());
        assertEquals(trip.get("id").getAsString(), playback.getStringExtra("data"));
    }

    @Test
    public void reviewInTheDetailsScreenNeedsATagOrTextAndThenShowsIt() {
        String phone = TripData.newUser();
        JsonObject trip = TripData.trip(phone, "PAID");
        TripDetailsActivity details = details();
        Backend.click(details.findViewById(R.id.btn_submit));
        // A submit with neither a tag nor text is refused with a toast.
        assertEquals("说点什么呀？", ShadowToast.getTextOfLatestToast());

        CustomRatingView stars = details.findViewById(R.id.routecoment_ratingBar);
        // Child 3 is the fourth star, giving a score of 4.
        Backend.click(stars.getChildAt(3));
        TagFlowLayout tags = details.findViewById(R.id.id_flowlayout);
        Backend.click(tags.getChildAt(0));
        Backend.click(tags.getChildAt(1));
        ((EditText) details.findViewById(R.id.et_textarea)).setText("车很干净");
        // The counter shows the comment's length, 4 characters, out of 200.
        assertEquals("4/200", text(details, R.id.rp_num_tv));
        Backend.click(details.findViewById(R.id.btn_submit));
        // After a review, the screen shows the comment block; the test waits for it.
        Backend.idleUntil(() -> details.findViewById(R.id.ll_commentstr).getVisibility() == View.VISIBLE);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals("车很干净", text(details, R.id.routedetail_commentstext));
        // After submission only the two chosen tags stay in the layout.
        assertEquals(2, tags.getChildCount());
        assertEquals(4, trip.get("score").getAsInt());
        // The chosen tags are sent joined by a comma in the order they were clicked.
        assertEquals("充电桩损坏,操控不错", trip.get("tag").getAsString());
    }

    @Test
    public void reviewScreenSendsStarsAndTextAndGoesBack() {
        String phone = TripData.newUser();
        JsonObject trip = TripData.trip(phone, "PAID");
        TripDetailsActivity details = details();
        Backend.click(details.findViewById(R.id.rl_evaluate));
        ReViewActivity review = start(ReViewActivity.class, shadowOf(details).getNextStartedActivity());
        ((RatingBar) review.findViewById(R.id.routecoment_ratingBar)).setRating(3);
        ((EditText) review.findViewById(R.id.et_textarea)).setText("  还可以 ");
        Backend.click(review.findViewById(R.id.btn_submit));
        Backend.idleUntil(review::isFinishing);

        assertEquals(review.getString(R.string.activity_review_success), ShadowToast.getTextOfLatestToast());
        assertEquals(3, trip.get("score").getAsInt());
        assertEquals("还可以", trip.get("content").getAsString());
        // This screen sends no tags, so the trip's tag stays JSON null.
        assertTrue(trip.get("tag").isJsonNull());
    }

    @Test
    public void chargesShowTheBreakdown() {
        TripData.newUser("PAID");
        TripDetailsActivity details = details();
        Backend.click(details.findViewById(R.id.rlyt_routedetail_sheet_enter));
        DetailsofChargesActivity charges = start(DetailsofChargesActivity.class, shadowOf(details).getNextStartedActivity());
        Backend.idleUntil(() -> !text(charges, R.id.tv_total_mileage).isEmpty());
        assertEquals("6.5公里", text(charges, R.id.tv_total_mileage));
        assertEquals("40分", text(charges, R.id.tv_total_duration));
        // Billing is per minute plus per kilometre.
        assertEquals("0.5/分钟+1.0元/公里", text(charges, R.id.tv_billing_instructions));

        Backend.click(charges.findViewById(R.id.tv_objection));
        // The objection link opens a dialog whose text says the feature is still being built.
        assertNotNull(Backend.findText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "抱歉功能正在建设中..."));
    }

    @Test
    public void chargesWithoutAnOrderCloseWithAMessage() {
        // Started with no order in its intent, the charges screen shows an error toast and
        // finishes at once.
        DetailsofChargesActivity charges = start(DetailsofChargesActivity.class, new Intent());
        assertTrue(charges.isFinishing());
        assertEquals("数据错误！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsOfAnUnreviewedTripOfferTheFiveStarTagsBeforeTheOrderArrives() {
        TripData.newUser("PAID");
        TripActivity trips = tripList(1);
        Backend.click(((RecyclerView) trips.findViewById(R.id.mRecyclerView)).getChildAt(0));
        // Only create() runs, so the check sees the screen before the order has loaded.
        TripDetailsActivity details = Robolectric.buildActivity(TripDetailsActivity.class, shadowOf(trips).getNextStartedActivity()).create().get();
        // The rating starts at five stars, and the five-star tag set is offered.
        assertEquals(5, ((CustomRatingView) details.findViewById(R.id.routecoment_ratingBar)).getSelect());
        assertNotNull("a five-star tag", Backend.findText(details.findViewById(R.id.id_flowlayout), "价格实惠"));
        // Lets the pending load finish before the test ends.
        Backend.settle();
    }
}
