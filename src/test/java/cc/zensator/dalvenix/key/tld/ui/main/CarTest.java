/*
 * Runs a booked car's life on the home screen and the check screen against the stub server: the
 * reservation countdown and cancelling, honking, opening with and without the face check, the
 * condition check with a photo, driving and returning. Tests log in with loginAs, place an order
 * through OrderSupport and wait with homeAtStep until the footer's progress step matches the
 * order's state. Car commands the app sends land in server.orders.carLog as text such as "V102
 * blast 116.3965 39.9105", and lastCarCommand reads the newest. tearDown lets pending requests
 * finish before the order and the user are cleared.
 */
package cc.zensator.dalvenix.key.tld.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.checking.CheckingActivity;
import cc.zensator.dalvenix.key.tld.ui.main.controlcar.ControlCarContract;
import cc.zensator.dalvenix.key.tld.ui.main.controlcar.ControlCarModelImpl;
import cc.zensator.dalvenix.key.tld.ui.main.controlcar.ControlCarPresenterImpl;
import cc.zensator.dalvenix.key.tld.utils.MoneyUtils;
import cc.zensator.dalvenix.key.tld.utils.PhotoStorageUtils;
import cc.zensator.dalvenix.key.tld.view.ProgressSeek;

import stubserver.OrderRoutes;
import stubserver.StubServer;

/**
 * A booked car (issue 5): the reservation step, cancelling, honking, opening the car; then
 * driving and returning it.
 */
@RunWith(RobolectricTestRunner.class)
public class CarTest {

    /**
     * The server whose orders, car log and accounts the tests read and change.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = Backend.server();
        Backend.loginAs(Backend.PHONE);
    }

    @After
    public void tearDown() {
        // Requests still on their way go out with this session: sent with none they get 401, which logs every screen out.
        Backend.settle();
        OrderSupport.clear(Backend.PHONE);
        AppControl.setUser(null);
    }

    /**
     * The footer's progress number, or 0 when the footer is hidden; the tests below expect 2 for a
     * reservation, 3 for a car being driven and 4 for a returned trip.
     */
    static int step(MainActivity home) {
        return home.findViewById(R.id.mFootView).getVisibility() == View.VISIBLE
                ? ((ProgressSeek) home.findViewById(R.id.mpro)).getNum() : 0;
    }

    /**
     * Polls instead of asserting once, since the order answer reaches the screen from a background
     * thread.
     */
    private static MainActivity homeAtStep(int step) {
        MainActivity home = MapSupport.home();
        Backend.idleUntil(() -> step(home) == step);
        return home;
    }

    private static TextView footerText(MainActivity home, int id) {
        // Looked up under the footer container, so each id resolves to the footer's own view.
        return home.findViewById(R.id.fl_use_card_contain).findViewById(id);
    }

    private String lastCarCommand() {
        // Throws if no command has been sent yet.
        return server.orders.carLog.get(server.orders.carLog.size() - 1);
    }

    @Test
    public void theReservationCountsDownAndIsCancelledWhenTimeRunsOut() {
        JsonObject order = OrderSupport.book(Backend.PHONE, "V102");
        // 30 s left when booked (the screen takes some of them to start)
        order.addProperty("reservationTime", System.currentTimeMillis() - (5 * 60 - 30) * 1000);
        MainActivity home = homeAtStep(2);
        Backend.idleUntil(() -> footerText(home, R.id.tv_sustainedMileage).getText().toString().startsWith("车辆锁定,0分"));
        assertEquals("京A10102", footerText(home, R.id.tv_plateLicenseNo).getText().toString());
        assertEquals("0.5元/分钟+1.0元/公里", footerText(home, R.id.tv_timeCost).getText().toString());

        // 31 s of looper time take the countdown past zero; the app then cancels the order itself
        // and shows the cancels left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Backend.idleUntil(() -> MapSupport.dialogWith("取消成功,今天剩余取消次数：4次") != null);
        assertEquals("CANCELLED", order.get("status").getAsString());
        assertEquals(0, step(home));

        // already past the time when it is shown: cancelled without a word
        JsonObject late = OrderSupport.book(Backend.PHONE, "V102");
        // Six minutes ago is already past the five minutes by the time the screen first sees it.
        late.addProperty("reservationTime", System.currentTimeMillis() - 6 * 60 * 1000);
        MainActivity later = MapSupport.home();
        Backend.idleUntil(() -> "CANCELLED".equals(late.get("status").getAsString()));
        // (an order answer fetched before the cancel may still show the step until the next refresh)
        later.refresh();
        Backend.idleUntil(() -> step(later) == 0);
    }

    @Test
    public void cancellingShowsTheCancellationsLeftTodayUpToTheLimit() {
        JsonObject order = OrderSupport.book(Backend.PHONE, "V102");
        MainActivity home = homeAtStep(2);
        // Cancelling from the footer asks for confirmation first; with five cancels a day, one
        // used leaves 4 in the result dialog.
        Backend.click(footerText(home, R.id.iv_cancel));
        Backend.click(Backend.findText(MapSupport.dialogWith("是否取消订单？").getWindow().getDecorView(), "确定"));
        Backend.idleUntil(() -> MapSupport.dialogWith("取消成功,今天剩余取消次数：4次") != null);
        assertEquals("CANCELLED", order.get("status").getAsString());
        assertEquals(0, step(home));
        assertEquals(3, server.map.parked("S001").size());

        // on the check screen
        JsonObject second = OrderSupport.book(Backend.PHONE, "V102");
        // A second order is cancelled from the check screen, which then shows 3 left and finishes
        // once its dialog is confirmed.
        CheckingActivity check = checkScreen(second);
        Backend.click(check.findViewById(R.id.tv_lost));
        Backend.click(Backend.findText(MapSupport.dialogWith("您是否确认取消当前车辆？").getWindow().getDecorView(), "取消车辆"));
        Backend.idleUntil(() -> MapSupport.dialogWith("取消成功,今天剩余取消次数：3次") != null);
        Backend.click(Backend.findText(MapSupport.dialogWith("确定").getWindow().getDecorView(), "确定"));
        assertTrue(check.isFinishing());

        // five a day: then booking is refused
        server.accounts.byPhone(Backend.PHONE).state.put("cancelsByDay", new ConcurrentHashMap<>(
                Collections.singletonMap(LocalDate.now().toString(), 5)));
        // The count set just above puts the account at the limit for today's ISO date; the
        // ConcurrentHashMap copy keeps the map writable for the server, which the singleton map
        // would not be.
        MainActivity map = MapSupport.homeWithPosition();
        Dialog sheet = MapSupport.openSheet(map, 39.9105, 116.3965, "天安门东站");
        // Books the first car in the sheet's list through its own appointment button.
        Backend.click(((RecyclerView) sheet.getWindow().getDecorView().findViewById(R.id.mRecyclerView))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_appointment_submit));
        // String.valueOf turns a missing toast into "null", so the poll does not throw while
        // waiting; the refusal text mentions the limit, and no order is created.
        Backend.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("上限"));
        assertEquals(null, server.orders.current(Backend.PHONE));
    }

    /** The check screen as the app opens it for an order (its JSON read as the app reads it). */
    private CheckingActivity checkScreen(JsonObject order) {
        // The extra is built as the app builds it: the order's JSON in the server's view, parsed
        // by Gson into ReservationOrder.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckingActivity.class)
                .putExtra("ReservationOrder", new Gson().fromJson(OrderRoutes.view(order), ReservationOrder.class));
        CheckingActivity check = Robolectric.buildActivity(CheckingActivity.class, intent).setup().get();
        Backend.settle();
        return check;
    }

    @Test
    public void honkingAtTheReservedAndAtTheDrivenCar() {
        OrderSupport.book(Backend.PHONE, "V102");
        MainActivity home = homeAtStep(2);
        Backend.click(footerText(home, R.id.iv_seek));
        Backend.idleUntil(() -> MapSupport.dialogWith("鸣笛成功") != null);
        // the reservation's place: longitude and latitude
        assertEquals("V102 blast 116.3965 39.9105", lastCarCommand());
        OrderSupport.clear(Backend.PHONE);

        OrderSupport.drive(Backend.PHONE, "V102");
        MainActivity driving = homeAtStep(3);
        Backend.click(footerText(driving, R.id.tv_whistle));
        Backend.idleUntil(() -> MapSupport.dialogWith("鸣笛成功") != null && lastCarCommand().startsWith("V102 blast"));
        assertEquals("V102 blast 116.3965 39.9105", lastCarCommand());
    }

    @Test
    public void openingTheCarChecksTheFaceThenGoesToTheCheckScreen() throws Exception {
        // Both permissions are granted up front, so the flow goes straight on to the liveness
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        JsonObject order = OrderSupport.book(Backend.PHONE, "V102");
        MainActivity home = homeAtStep(2);
        Backend.click(footerText(home, R.id.ll_tack_key));
        // startActivityForResult is recorded both as started for result and as started, so the
        // plain entry is drained too; otherwise the later peekNextStartedActivity would see this
        // Intent instead of the check screen.
        Backend.idleUntil(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult live = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).getNextStartedActivity();
        assertEquals("com.meldavik.live.MeldaVikLiveActivity", live.intent.getComponent().getClassName());
        // the liveness screen leaves its picture and answers its name
        new File(PhotoStorageUtils.PATH_IMAGES).mkdirs();
        Files.copy(Paths.get("stubs/server/seed/files/car.png"), Paths.get(PhotoStorageUtils.PATH_IMAGES + "face.png"),
                StandardCopyOption.REPLACE_EXISTING);
        // Only after this result, naming the copied file, does the app open the car and start the
        // check screen.
        shadowOf(home).receiveResult(live.intent, Activity.RESULT_OK, new Intent().putExtra("fileName", "face.png"));
        Backend.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent check = shadowOf(home).getNextStartedActivity();
        assertEquals(CheckingActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(order.get("no").getAsString(), ((ReservationOrder) check.getParcelableExtra("ReservationOrder")).getNo());
        // The path through the face check opens the car with masterOpen.
        assertTrue(lastCarCommand().startsWith("V102 masterOpen"));

        // no face check asked for (an approval to renew): the door opens at once
        JsonObject info = server.accounts.byPhone(Backend.PHONE).info;
        String review = info.get("reviewType").getAsString();
        // With reviewType APPROVED no liveness screen is started; the old value goes back in
        // finally for the other tests.
        info.addProperty("reviewType", "APPROVED");
        try {
            // Cleared so that lastCarCommand can only be the command sent by this click.
            server.orders.carLog.clear();
            Backend.click(footerText(home, R.id.ll_tack_key));
            Backend.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
            assertEquals(CheckingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            assertEquals("V102 masterOpen 116.3965 39.9105", lastCarCommand());
        } finally {
            info.addProperty("reviewType", review);
        }
    }

    @Test
    public void theCheckNeedsAPhotoOfAnythingWrongThenHandsOverTheKey() throws Exception {
        JsonObject order = OrderSupport.book(Backend.PHONE, "V102");
        CheckingActivity check = checkScreen(order);
        assertEquals("检查车况", ((TextView) check.findViewById(R.id.tv_title)).getText().toString());
        // Marking the tyres as not fine makes a photo required before submit.
        Backend.click(check.findViewById(R.id.rb_tyre2));
        Backend.click(check.findViewById(R.id.tv_submit));
        assertNotNull(MapSupport.dialogWith("您选择的异常情况请至少上传一张照片取证，谢谢您的配合。"));
        MapSupport.dialogWith("您选择的异常情况请至少上传一张照片取证，谢谢您的配合。").dismiss();

        // a photo from the camera
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps its paths for the JVM; each test has a new storage dir
        Field paths = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it is opened by reflection before its map is cleared.
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        RecyclerView photos = check.findViewById(R.id.gv_photo);
        Backend.click(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feedback_picture_iv));
        ShadowActivity.IntentForResult camera = shadowOf(check).getNextStartedActivityForResult();
        // Drains the same Intent from the plain started list.
        shadowOf(check).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file the camera would write: in CameraCache, named by the output Uri's last segment.
        File photo = new File(Environment.getExternalStorageDirectory() + "/CameraCache", output.getLastPathSegment());
        // a phone camera's photo (noise, as big as one): over Luban's 500 KB, so it is compressed
        Bitmap noise = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        // 1200 × 800 = 960,000 random pixels leave PNG almost nothing to compress, so the file
        // ends up well over 500 × 1024 = 512,000 bytes.
        int[] pixels = new int[1200 * 800];
        // A fixed seed gives the same picture on every run.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // The OR sets full alpha, so each pixel is opaque whatever nextInt returns.
            pixels[i] = 0xFF000000 | random.nextInt();
        }
        noise.setPixels(pixels, 0, 1200, 0, 0, 1200, 800);
        try (OutputStream out = new FileOutputStream(photo)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertTrue(photo.length() > 500 * 1024);
        shadowOf(check).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // Waits for the photo list to hold two entries after the camera result.
        Backend.idleUntil(() -> photos.getAdapter().getItemCount() == 2);

        // the photo is gone before it is sent: the failure is told and loading closes
        File cache = new File(check.getCacheDir(), "luban_disk_cache");
        File moved = new File(check.getCacheDir(), "moved");
        // With the compressor's disk cache moved away the upload cannot find the photo; the rename
        // assertions make sure both the move and the move back happened.
        assertTrue(cache.renameTo(moved));
        Backend.click(check.findViewById(R.id.tv_submit));
        Backend.idleUntil(() -> "当前网络可能不好！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(moved.renameTo(cache));

        Backend.click(check.findViewById(R.id.tv_submit));
        Backend.idleUntil(() -> shadowOf(check).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
        // A successful submit returns to the home screen, marks the order picked up and sends the
        // pickup command.
        assertEquals("PICKED_UP", order.get("status").getAsString());
        assertEquals("V102 pickup 116.3965 39.9105", lastCarCommand());
        JsonObject condition = order.getAsJsonObject("condition");
        assertFalse("tyres", condition.get("wheelOk").getAsBoolean());
        assertTrue("running", condition.get("goingWell").getAsBoolean());
        assertEquals("CLEAN", condition.get("sanitaryState").getAsString());
        // The stored upload is smaller than the camera file, so the compressed copy was the one
        // sent.
        assertTrue("the compressed photo", server.files.get(condition.getAsJsonArray("picList").get(0).getAsString()).length < photo.length());
    }

    @Test
    public void drivingShowsTheTripAndOpensAndLocksTheCar() {
        // Computation-scheduler work runs only when this clock is advanced, so the screen's
        // periodic poll fires exactly at advanceTimeBy; reset in finally brings back the normal
        // schedulers.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            JsonObject order = OrderSupport.drive(Backend.PHONE, "V102");
            // 90 s ago, so the trip is inside its second minute when the screen first loads.
            order.addProperty("pickedUpTime", System.currentTimeMillis() - 90_000);
            MainActivity home = homeAtStep(3);
            Backend.idleUntil(() -> footerText(home, R.id.tv_estimates).getText().length() > 0);
            assertEquals("北汽", footerText(home, R.id.tv_brandName).getText().toString());
            assertEquals("京A10102", footerText(home, R.id.tv_plateLicenseNo).getText().toString());
            assertEquals("180km", footerText(home, R.id.tv_timeCost).getText().toString());
            // 2 minutes at 0.5 and the deductible 10
            assertEquals("11.00元", footerText(home, R.id.tv_estimates).getText().toString());
            // The free-time countdown, whose seconds keep moving, so only the shape of its text is
            // checked.
            assertTrue(footerText(home, R.id.tv_minPrice).getText().toString().matches("3分\\d+秒钟后开始收费"));

            Backend.click(footerText(home, R.id.tv_open));
            Backend.idleUntil(() -> MapSupport.dialogWith("开门完成") != null);
            assertEquals("V102 open 116.3965 39.9105", lastCarCommand());
            Backend.click(footerText(home, R.id.tv_close));
            Backend.idleUntil(() -> MapSupport.dialogWith("关门完成") != null);
            assertTrue(lastCarCommand().startsWith("V102 lock"));

            // the car goes 12 km; the screen asks again every 10 s
            server.orders.drive("V102", 39.9087, 116.4605);
            server.orders.drive("V102", 39.9416, 116.4346);
            // Ten seconds on the test clock trigger one poll, which fetches the fare for the new
            // distance.
            clock.advanceTimeBy(10, TimeUnit.SECONDS);
            // estimates is in hundredths, so over 1000 means over 10.00; the screen shows it
            // divided by 100 through parseMoney.
            long estimate = OrderRoutes.view(order).get("estimates").getAsLong();
            assertTrue(estimate > 1000);
            Backend.idleUntil(() -> footerText(home, R.id.tv_estimates).getText().toString()
                    .equals(MoneyUtils.parseMoney(estimate / 100.0) + "元"));
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void theCarIsReturnedOnlyAtAStation() {
        OrderSupport.drive(Backend.PHONE, "V102");
        MainActivity home = homeAtStep(3);
        // left in the street
        server.orders.drive("V102", 39.9150, 116.4000);
        returnTheCar(home);
        Backend.idleUntil(() -> MapSupport.dialogWith("还车失败，车辆不在场站范围内") != null);
        // A refused return leaves the footer at step 3.
        assertEquals(3, step(home));

        // parked at 国贸站: returned there, the trip goes to payment
        server.orders.drive("V102", 39.9088, 116.4604);
        returnTheCar(home);
        Backend.idleUntil(() -> step(home) == 4);
        JsonObject order = server.orders.find(Backend.PHONE, lastOrderNo());
        assertEquals("DROPPED_OFF", order.get("status").getAsString());
        assertEquals("国贸站", order.get("returnLocationName").getAsString());
        assertTrue(order.get("odometer").getAsDouble() > 5);
        // The car is now among the parked cars of S006, which lists two.
        assertEquals(2, server.map.parked("S006").size());
    }

    private String lastOrderNo() {
        // The first order in the account's list is taken as the newest.
        return server.orders.of(Backend.PHONE).get(0).get("no").getAsString();
    }

    /**
     * Clicks return in the footer, then confirms in the dialog that follows.
     */
    private static void returnTheCar(MainActivity home) {
        Backend.click(footerText(home, R.id.tv_the_car));
        Dialog sure = MapSupport.dialogWith("还车前请确保车辆已经停放到指定的停车地点，并且在还车后您将无法继续使用该车。继续还车？");
        Backend.click(Backend.findText(sure.getWindow().getDecorView(), "还车"));
    }

    @Test
    public void eachReturnCodeHasItsText() {
        // Pairs of a server return code and the text the presenter must show; SOMETHING_ELSE is a
        // code outside the known ones, to reach the fallback text.
        String[][] codes = {{"RETURN_SUCCESS", "还车成功"}, {"NO_LOCATION_FOUND", "还车失败，车辆不在场站范围内"},
                {"LOCATION_NOT_MATCH", "还车失败，选择的场站不是车辆所在场站"}, {"VEHICLE_GETCHECKINFO_FAIL", "还车失败，获取车辆校验信息失败"},
                {"VEHICLE_ACCCHECK_FAIL", "还车失败，车辆未熄火"}, {"VEHICLE_GETSTATE_FAIL", "还车失败，获取车辆当前状态失败"},
                {"VEHICLE_LOCK_FAIL", "还车失败，车辆自动锁门失败，请重试"}, {"VEHICLE_POWEROFF_FAIL", "还车失败，车辆自动断电失败，请重试"},
                {"NO_AMOUNT_INFO", "还车失败，获取车辆费用信息失败"}, {"LOCATION_NO_PARKING", "还车失败，当前场站车位不足"},
                {"RESERVATION_LOCATION_UNIQUE", "该车辆不支持在该场站还车，请到取车场站还车"},
                {"RETURN_LOCATION_UNIQUE", "该场站不支持外来车辆还车，请到其他场站还车"}, {"SOMETHING_ELSE", "还车失败，未知错误"}};
        List<String> shown = new ArrayList<>();
        List<String> returned = new ArrayList<>();
        // A Proxy implements the view: it records the arguments of showAttachStr and
        // atttchCardReturn and returns null from every call.
        ControlCarContract.ControlCarView view = (ControlCarContract.ControlCarView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ControlCarContract.ControlCarView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showAttachStr")) {
                        shown.add((String) args[0]);
                    } else if (method.getName().equals("atttchCardReturn")) {
                        returned.add((String) args[0]);
                    }
                    return null;
                });
        // A one-element array, so the anonymous model can read the answer the loop sets.
        String[] answer = new String[1];
        ControlCarPresenterImpl presenter = new ControlCarPresenterImpl(view, Robolectric.setupActivity(Activity.class)) {
            @Override
            protected void initModel() {
                // The model answers cardReturn at once with the current code, so each presenter
                // call has finished before its assertion.
                mModel = new ControlCarModelImpl() {
                    @Override
                    public void cardReturn(String orderNo, IDataListener<String> listener) {
                        listener.attach(answer[0]);
                    }
                };
            }
        };
        for (String[] code : codes) {
            answer[0] = code[0];
            presenter.cardReturn("R1");
            assertEquals(code[1], shown.get(shown.size() - 1));
        }
        // Only the success code reaches atttchCardReturn.
        assertEquals(Collections.singletonList("RETURN_SUCCESS"), returned);
    }

    @Test
    public void theFooterShowsTheStepOfTheOrdersStatus() {
        JsonObject order = OrderSupport.book(Backend.PHONE, "V102");
        MainActivity home = homeAtStep(2);
        String[][] toasts = {{"PAYMENT_OVERDUE", "您有订单逾期未支付的，请进行到我的订单进行操作"},
                {"RETURN_OVERDUE", "您有订单逾期未还车的，请进行到我的订单进行操作"}};
        // Each status is set on the same order and the screen refreshed: PICKED_UP gives 3,
        // DROPPED_OFF 4 and ALLOCATED 2.
        String[] statuses = {"PICKED_UP", "DROPPED_OFF", "ALLOCATED"};
        for (int i = 0; i < statuses.length; i++) {
            order.addProperty("status", statuses[i]);
            // A picked-up order also needs pickedUpTime and odometer for the driving footer.
            if (i == 0) {
                order.addProperty("pickedUpTime", System.currentTimeMillis());
                order.addProperty("odometer", 0.0);
            }
            int expected = new int[]{3, 4, 2}[i];
            home.refresh();
            Backend.idleUntil(() -> step(home) == expected);
        }
        // With no order left the footer hides, which step reports as 0.
        OrderSupport.clear(Backend.PHONE);
        home.refresh();
        Backend.idleUntil(() -> step(home) == 0);
        // overdue orders are not in progress at the stand-in: the app's own rule, on the order it gets
        for (String[] toast : toasts) {
            // Overdue orders are handed straight to attachReservationOrder, and each status raises
            // its own toast.
            ReservationOrder overdue = new ReservationOrder();
            overdue.setStatus(toast[0]);
            home.attachReservationOrder(overdue);
            assertEquals(toast[1], ShadowToast.getTextOfLatestToast());
        }
    }
}
