/*
 * Books cars from the home screen's station sheet and from the confirm screen against the stub
 * server. It checks the order the stub records, which cars stay parked, and the screen or dialog
 * shown for each refusal. setUp deep-copies the test account's info. Tests change fields such as
 * reviewType or the deposit amount to trigger one check, and tearDown cancels any order, reparks
 * its car and copies the seeded fields back. Helpers open the first car's row, force a taken-car
 * refusal, and read the booking step from the footer's progress bar.
 */
package cc.zensator.dalvenix.key.tld.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.Card;
import cc.zensator.dalvenix.key.tld.bean.Station;
import cc.zensator.dalvenix.key.tld.fragment.UseCardFragment;
import cc.zensator.dalvenix.key.tld.ui.appointment.AppointmentOrderActivity;
import cc.zensator.dalvenix.key.tld.ui.login.LoginActivity2;
import cc.zensator.dalvenix.key.tld.ui.main.tack.TakeCarFragment;
import cc.zensator.dalvenix.key.tld.ui.userinfo.authentication.AuthenticationActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.deposit.DepositActivity;
import cc.zensator.dalvenix.key.tld.view.ProgressSeek;

import stubserver.Accounts;
import stubserver.StubServer;

/**
 * Booking a car (issue 5): from the station sheet, with the checks before it and the stand-in's
 * refusals.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private StubServer server;
    private Accounts.Account account;
    /**
     * Snapshot of the account info taken before any test edits it, so each changed field can be
     * put back.
     */
    private JsonObject seededInfo;

    @Before
    public void setUp() {
        server = Backend.server();
        account = server.accounts.byPhone(Backend.PHONE);
        seededInfo = account.info.deepCopy();
    }

    @After
    public void tearDown() {
        // Cancels whatever order the test left and reparks its car, so no order carries into the
        // next test.
        OrderSupport.clear(Backend.PHONE);
        // Puts back each seeded field, undoing the edits the user checks make.
        for (String key : seededInfo.keySet()) {
            account.info.add(key, seededInfo.get(key));
        }
        AppControl.setUser(null);
    }

    /** The row of the first car (京A10101), opened, in the sheet of 天安门东站. */
    private static View firstCar(MainActivity home) {
        Dialog sheet = MapSupport.openSheet(home, 39.9105, 116.3965, "天安门东站");
        RecyclerView cars = sheet.getWindow().getDecorView().findViewById(R.id.mRecyclerView);
        View row = cars.findViewHolderForAdapterPosition(0).itemView;
        // Clicking root_item expands the row, showing its booking button and its term links.
        Backend.click(row.findViewById(R.id.root_item));
        return row;
    }

    /** Books the first car just after someone else took it; the refusal, with the car back at its station. */
    private Dialog refusedAsTaken(MainActivity home) {
        View car = firstCar(home);
        // Unparking V101 after the sheet has listed it makes the stub refuse the booking, as
        // though another user had just taken the car.
        server.map.unpark(server.map.car("V101"));
        Backend.click(car.findViewById(R.id.btn_appointment_submit));
        String sorry = "抱歉无法为您锁定当前车辆，稍后重试或选择其他车辆？";
        Backend.idleUntil(() -> MapSupport.dialogWith(sorry) != null);
        // Reparked only after the dialog shows, so the refusal stands but a retry from it can
        // succeed.
        server.map.park(server.map.car("V101"), server.map.station("S001"));
        return MapSupport.dialogWith(sorry);
    }

    private static int step(MainActivity home) {
        // A hidden footer means no order flow, which counts as step 0; otherwise the ProgressSeek
        // number is returned, for example 2 once the reservation shows.
        return home.findViewById(R.id.mFootView).getVisibility() == View.VISIBLE
                ? ((ProgressSeek) home.findViewById(R.id.mpro)).getNum() : 0;
    }

    @Test
    public void bookingFromTheSheetLocksTheCarAndShowsTheReservation() {
        Backend.loginAs(Backend.PHONE);
        MainActivity home = MapSupport.homeWithPosition();
        List<Class<?>> steps = new ArrayList<>();
        // Records each fragment created on the screen, in order, to check which booking cards come
        // first and last; false leaves child fragments out.
        home.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, android.os.Bundle savedInstanceState) {
                steps.add(f.getClass());
            }
        }, false);
        Backend.click(firstCar(home).findViewById(R.id.btn_appointment_submit));
        Backend.idleUntil(() -> MapSupport.dialogWith("车辆锁定成功") != null);
        // Step 2 follows the lock-success dialog; the waiting card is created first and the
        // take-car card last.
        Backend.idleUntil(() -> step(home) == 2);
        assertEquals(UseCardFragment.class, steps.get(0));
        assertEquals(TakeCarFragment.class, steps.get(steps.size() - 1));
        JsonObject order = server.orders.current(Backend.PHONE);
        assertEquals("ALLOCATED", order.get("status").getAsString());
        // V101 is the first row's car, 京A10101. With it booked, S001 keeps 2 of the 3 cars the
        // sheet listed.
        assertEquals("V101", order.get("vehicleNo").getAsString());
        // True because the row's deductible box is ticked by default.
        assertTrue(order.get("disregard").getAsBoolean());
        Backend.idleUntil(() -> Backend.findText(home.findViewById(R.id.fl_use_card_contain), "京A10101") != null);
        // the car is no longer offered
        assertEquals(2, server.map.parked("S001").size());
    }

    @Test
    public void bookingChecksTheUserFirst() {
        // a guest goes to login
        MainActivity guest = MapSupport.homeWithPosition();
        Backend.click(firstCar(guest).findViewById(R.id.btn_appointment_submit));
        // A guest who tries to book is sent to the login screen.
        assertEquals(LoginActivity2.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        Backend.loginAs(Backend.PHONE);
        MainActivity home = MapSupport.homeWithPosition();
        View car = firstCar(home);
        // identity not checked yet: its dialog, then the verification screen
        account.info.addProperty("reviewType", "UNCOMMITTED");
        Backend.click(car.findViewById(R.id.btn_appointment_submit));
        Backend.idleUntil(() -> MapSupport.dialogWith("您还没有提供审核信息，暂时无法用车！是否前往审核？") != null);
        Backend.click(Backend.findText(MapSupport.dialogWith("前往").getWindow().getDecorView(), "前往"));
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        Backend.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Restored at once, so the next check is refused only on the deposit.
        account.info.add("reviewType", seededInfo.get("reviewType"));

        // deposit below the quota: its dialog, then the deposit screen
        account.info.addProperty("foregiftAmount", 0.0);
        Backend.click(car.findViewById(R.id.btn_appointment_submit));
        Backend.idleUntil(() -> MapSupport.dialogWith("您的押金少于正常押金，无法用车！是否前往充值押金？") != null);
        Backend.click(Backend.findText(MapSupport.dialogWith("前往").getWindow().getDecorView(), "前往"));
        assertEquals(DepositActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        account.info.add("foregiftAmount", seededInfo.get("foregiftAmount"));

        // deposit being refunded
        account.info.addProperty("foregiftType", "REFUNDING");
        Backend.click(car.findViewById(R.id.btn_appointment_submit));
        Backend.idleUntil(() -> MapSupport.dialogWith("您的押金正在退款中，无法用车！") != null);
        // The refusal comes before any order is made: the stub holds none for the user.
        assertNull(server.orders.current(Backend.PHONE));
    }

    @Test
    public void theStandInRefusesASecondOrderAndATakenCar() {
        Backend.loginAs(Backend.PHONE);
        MainActivity home = MapSupport.homeWithPosition();
        // it is back: 重试 books it
        Backend.click(Backend.findText(refusedAsTaken(home).getWindow().getDecorView(), "重试"));
        Backend.idleUntil(() -> step(home) == 2);
        assertEquals("V101", server.orders.current(Backend.PHONE).get("vehicleNo").getAsString());

        // with that order in progress, another car is refused
        Dialog sheet = MapSupport.openSheet(home, 39.9105, 116.3965, "天安门东站");
        RecyclerView cars = sheet.getWindow().getDecorView().findViewById(R.id.mRecyclerView);
        // Books row 0 again while V101 is still allocated to the user.
        Backend.click(cars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_appointment_submit));
        Backend.idleUntil(() -> MapSupport.dialogWith("您当前已有正在进行中的订单，暂时不能用车") != null);
        assertEquals("V101", server.orders.current(Backend.PHONE).get("vehicleNo").getAsString());
        // Still 2 parked, so the refused request changed nothing at the station.
        assertEquals(2, server.map.parked("S001").size());
    }

    @Test
    public void theWaitingCardAsksForTheOrderAgainOnceEveryEightSecondsOnTheMainThread() {
        Backend.loginAs(Backend.PHONE);
        MainActivity home = MapSupport.homeWithPosition();
        // No retry here: the refusal leaves the waiting card in its container without an order,
        // which is the state under test.
        refusedAsTaken(home);
        Fragment waiting = home.getSupportFragmentManager().findFragmentById(R.id.fl_use_card_contain);
        assertTrue(waiting instanceof UseCardFragment);
        String process = "GET /m/reservationOrders/process";
        // Baseline for the process query; hits counts requests by method and path, with 0 before
        // the first.
        int asked = server.hits.getOrDefault(process, 0);
        try {
            // A real 8.5 s sleep passes the 8 s period without running the main looper, so a poll
            // queued on that looper cannot have fired yet.
            MapSupport.sleep(8500);
            assertEquals("nothing asked off the main thread", asked, (int) server.hits.getOrDefault(process, 0));
            // Once the looper runs, the poll goes out. Two more settles then show it went out
            // exactly once, not once per queued tick.
            Backend.idleUntil(() -> server.hits.getOrDefault(process, 0) > asked);
            Backend.settle();
            Backend.settle();
            assertEquals(asked + 1, (int) server.hits.getOrDefault(process, 0));
        } finally {
            // In finally, so the waiting card is removed even when an assertion above fails.
            home.getSupportFragmentManager().beginTransaction().remove(waiting).commitNow();
        }
    }

    @Test
    public void theConfirmOrderScreenShowsTheCarAndBooksIt() {
        Backend.loginAs(Backend.PHONE);
        TLDMapModelImpl model = new TLDMapModelImpl();
        List<List<Station>> stations = new ArrayList<>();
        List<List<Card>> cards = new ArrayList<>();
        // Fetches S001 and its cars through the model to build the extras the confirm screen
        // expects.
        model.locationResources(39.9105, 116.3965, 10, MapSupport.listener(stations));
        model.getStationCardList("S001", MapSupport.listener(cards));
        Backend.idleUntil(() -> stations.size() == 1 && cards.size() == 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentOrderActivity.class)
                .putExtra(AppointmentOrderActivity.CARD_KEY, cards.get(0).get(1))
                .putExtra(AppointmentOrderActivity.STATION_KEY, stations.get(0).get(0));
        AppointmentOrderActivity screen = Robolectric.buildActivity(AppointmentOrderActivity.class, intent).setup().get();
        assertEquals("京A10102", ((TextView) screen.findViewById(R.id.tv_plateLicenseNo)).getText().toString());
        assertEquals("0.5/分钟+1.0元/公里", ((TextView) screen.findViewById(R.id.tv_timeCost)).getText().toString());
        assertEquals("天安门东站", ((TextView) screen.findViewById(R.id.tv_station_name)).getText().toString());

        Backend.click(screen.findViewById(R.id.rl_pay_type));
        Dialog payTypes = MapSupport.dialogWith("支付宝");
        ListView rows = findList(payTypes.getWindow().getDecorView());
        // Picks row 1 of the pay-type list, which then shows as the chosen pay name.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("支付宝", ((TextView) screen.findViewById(R.id.tv_pay_name)).getText().toString());

        // Unticks the deductible on this screen, so the booked order has disregard false.
        Backend.click(screen.findViewById(R.id.tv_order_deductible2));
        Backend.click(screen.findViewById(R.id.btn_appointment_pay_submit));
        Backend.idleUntil(() -> "车辆锁定成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen closes itself once the lock succeeds.
        assertTrue(screen.isFinishing());
        JsonObject order = server.orders.current(Backend.PHONE);
        assertEquals("V102", order.get("vehicleNo").getAsString());
        assertFalse(order.get("disregard").getAsBoolean());

        // Built with no extras: the screen shows its format toast and finishes.
        AppointmentOrderActivity empty = Robolectric.buildActivity(AppointmentOrderActivity.class).setup().get();
        assertEquals("没有按格式传入数据哦！", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }

    /**
     * Searches depth-first, children in index order, and returns the first ListView found, or null
     * if the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
