/*
 * Pays a finished trip on the home screen's pay step and on OrderPayActivity. The stub server
 * holds a fresh user and one DROPPED_OFF order of 30 minutes and 10 km, so each screen first shows
 * 25.00 due. Coupons are picked through SelectCouponActivity, and the picker's answer is fed back
 * with pause, receiveResult and resume. Each test then waits until the pay button shows the new
 * amount. The user and order JsonObjects are the stub's own records, so assertions on them see
 * what payment changed. PaySwitch decides whether the third-party channels answer paid.
 */
package cc.zensator.dalvenix.key.tld.ui.main.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.Coupon;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.ui.trip.details.TripDetailsActivity;
import cc.zensator.dalvenix.key.tld.ui.trip.details.cost.DetailsofChargesActivity;
import cc.zensator.dalvenix.key.tld.ui.trip.order.OrderPayActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.Wallets;
import cc.zensator.dalvenix.key.tld.ui.wallet.coupon.SelectCouponActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.recharge.RechargeActivity;
import cc.zensator.pay.PaySwitch;

import stubserver.Accounts;

/**
 * Issue 6: paying a returned trip from the home screen's step 4 (and from OrderPayActivity).
 * The trip: 30 minutes at 0.50 元/min and 10 km at 1 元/km = 25.00 元.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    private Accounts.Account user;
    private JsonObject order;
    /**
     * Kept so back() can pause and resume the screen that opened the picker.
     */
    private ActivityController<? extends Activity> controller;

    @Before
    public void setUp() {
        // A new account per test, so coupons and balance never carry over between tests.
        user = Wallets.newUser();
        order = new JsonObject();
        order.addProperty("status", "DROPPED_OFF");
        order.addProperty("plateLicenseNo", "京A12345");
        // Picked up 30 minutes before drop-off, which gives the 30 shown as total duration.
        order.addProperty("pickedUpTime", System.currentTimeMillis() - 30 * 60_000);
        order.addProperty("droppedOffTime", System.currentTimeMillis());
        order.addProperty("odometer", 10.0);
        // 50 and 100 come out as 0.50 per minute and 1.00 per km: 30 × 0.50 + 10 × 1.00 = 25.00,
        // split 15.00 and 10.00 on the charges screen.
        order.addProperty("timeCost", 50);
        order.addProperty("distanceCost", 100);
        order.addProperty("minPrice", 1000);
        Backend.server().orders.add(user.phone, order);
    }

    @After
    public void tearDown() {
        // Requests still on their way go out with this session: sent with none they get 401, which logs every screen out.
        Backend.settle();
        // Set back to unpaid, so a test that switched it on does not make the next test's payments
        // succeed.
        PaySwitch.paid(false);
        AppControl.setUser(null);
        AppControl.setUserInfo(null);
    }

    private Activity home() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for 需支付25.00元 means the bill has loaded before any test acts on the screen.
        showing(controller.get(), R.id.btn_pay_submit, "需支付25.00元");
        return controller.get();
    }

    private static void showing(Activity activity, int id, String text) {
        Backend.idleUntil(() -> text.equals(text(activity, id)));
    }

    private static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Null for a missing view lets idleUntil keep polling instead of failing on a null view.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** The coupon picker as the pay screen opens it; returns its request. */
    private static Intent openPicker(Activity host) {
        Backend.click(host.findViewById(R.id.tv_coupon));
        // The picker is started for a result; its intent is the request the answer is later
        // matched to.
        Intent picker = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(SelectCouponActivity.class.getName(), picker.getComponent().getClassName());
        return picker;
    }

    /** Comes back from the picker with this answer, as the system does: result, then resume. */
    private void back(Activity host, Intent picker, Intent answer) {
        // Paused first so the result arrives the way the system delivers it, before the screen
        // resumes; settle lets the new total be requested and shown.
        controller.pause();
        shadowOf(host).receiveResult(picker, Activity.RESULT_OK, answer);
        controller.resume();
        Backend.settle();
    }

    private static Intent chosen(JsonObject card) {
        // The card JSON becomes a Coupon bean under data, the form a picked card comes back in.
        return new Intent().putExtra("data", new Gson().fromJson(card, Coupon.class));
    }

    @Test
    public void payScreenShowsTheBillOfTheReturnedTrip() {
        Activity home = home();
        assertEquals("30", text(home, R.id.tv_total_duration));
        assertEquals("25.00", text(home, R.id.tv_cope_with));
        // The wallet is the default way to pay.
        assertTrue(((CheckBox) home.findViewById(R.id.cb_wallet)).isChecked());
    }

    @Test
    public void aChosenCouponLowersTheAmountAndNoneRestoresIt() {
        JsonObject tooHigh = Wallets.card(user, "COUPON", "THRESHOLD", "10");
        // Needs 50 spent and only 25 is due, so this coupon must be disabled in the picker.
        tooHigh.addProperty("threshold", "50");
        JsonObject discount = Wallets.card(user, "COUPON", "DISCOUNT", null);
        // 0.8 of 25.00 is 20.00, a cut of 5.00.
        discount.addProperty("discount", "0.8");
        Activity home = home();

        Intent request = openPicker(home);
        // The picker request carries the amount due, 25.0, under data.
        assertEquals(25.0, request.getDoubleExtra("data", 0), 0);
        SelectCouponActivity picker = Robolectric.buildActivity(SelectCouponActivity.class, request).setup().get();
        XRecyclerView list = picker.findViewById(R.id.coupon_recycler);
        Backend.idleUntil(() -> list.getChildCount() == 2);
        assertFalse("满50 above 25 元: not selectable", list.getChildAt(0).findViewById(R.id.mRoot).isEnabled());
        // once that coupon is used up, its row shows the discount, which can be chosen
        tooHigh.addProperty("status", "EXHAUSTED");
        list.refresh();
        // After the refresh one row is left, and it can be chosen.
        Backend.idleUntil(() -> list.getChildCount() == 1);
        assertTrue(list.getChildAt(0).findViewById(R.id.mRoot).isEnabled());
        Backend.click(list.getChildAt(0).findViewById(R.id.mRoot));
        assertTrue(picker.isFinishing());
        // Hands the picker's own result intent back to the pay screen.
        back(home, request, shadowOf(picker).getResultIntent());
        assertEquals("减5.00元(优惠券)", text(home, R.id.tv_coupon_name));
        showing(home, R.id.btn_pay_submit, "需支付20.00元");

        request = openPicker(home);
        picker = Robolectric.buildActivity(SelectCouponActivity.class, request).setup().get();
        // Choosing no coupon clears the coupon name and brings the amount back to 25.00.
        Backend.click(picker.findViewById(R.id.btn_selector_coupon));
        back(home, request, shadowOf(picker).getResultIntent());
        assertEquals("", text(home, R.id.tv_coupon_name));
        showing(home, R.id.btn_pay_submit, "需支付25.00元");
    }

    @Test
    public void walletPaysWithTheCouponOrLeadsToRechargeWhenShort() {
        JsonObject coupon = Wallets.card(user, "COUPON", "NONE", "5");
        Activity home = home();
        Backend.click(home.findViewById(R.id.btn_pay_submit));
        // The new user's balance cannot cover 25.00, so paying asks to recharge, and 前往 opens the
        // recharge screen.
        Backend.click(Wallets.button("支付失败,您的余额不足！是否前往充值？", "前往"));
        assertEquals(RechargeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // 100 covers the 20.00 left after the 5 元 coupon, leaving 100 − 20 = 80 afterwards.
        user.info.addProperty("accountAmount", 100.0);
        back(home, openPicker(home), chosen(coupon));
        showing(home, R.id.btn_pay_submit, "需支付20.00元");
        Backend.click(home.findViewById(R.id.btn_pay_submit));
        Backend.idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(TripDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getBooleanExtra("isclose", false));
        assertEquals("PAID", order.get("status").getAsString());
        assertEquals(80.0, user.info.get("accountAmount").getAsDouble(), 0);
        // Paying marks the used coupon EXHAUSTED.
        assertEquals("EXHAUSTED", coupon.get("status").getAsString());
    }

    @Test
    public void alipayAndWechatAnswerUnpaidUnlessSwitchedToPaid() {
        Activity home = home();
        // Choosing this channel ticks its box and unticks the wallet.
        Backend.click(home.findViewById(R.id.tv_alipay));
        assertTrue(((CheckBox) home.findViewById(R.id.cb_alipay)).isChecked());
        assertFalse(((CheckBox) home.findViewById(R.id.cb_wallet)).isChecked());
        Backend.click(home.findViewById(R.id.btn_pay_submit));
        Backend.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // Cleared so the next wait needs a new failure toast, not the one already shown.
        ShadowToast.reset();
        Backend.click(home.findViewById(R.id.tv_wechat));
        Backend.click(home.findViewById(R.id.btn_pay_submit));
        Backend.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid answer leaves the order DROPPED_OFF and opens no screen.
        assertEquals("DROPPED_OFF", order.get("status").getAsString());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // From here the channels answer paid, so the same button succeeds and opens the trip
        // details.
        PaySwitch.paid(true);
        Backend.click(home.findViewById(R.id.btn_pay_submit));
        Backend.idleUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(TripDetailsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void couponRulesOnTheAmountDue() {
        JsonObject threshold = Wallets.card(user, "COUPON", "THRESHOLD", "3");
        // Needs 20 spent; 25 is enough, so 3 comes off: 22.00.
        threshold.addProperty("threshold", "20");
        // Worth 100 but only 25.00 is due, so it is capped at 25.0 and 0.00 is left.
        JsonObject store = Wallets.card(user, "STORE", null, "100");
        Activity home = home();

        back(home, openPicker(home), chosen(threshold));
        assertEquals("减3元(优惠券)", text(home, R.id.tv_coupon_name));
        showing(home, R.id.btn_pay_submit, "需支付22.00元");

        back(home, openPicker(home), chosen(store));
        assertEquals("a company card covers at most the amount", "减25.0元(企业卡)", text(home, R.id.tv_coupon_name));
        showing(home, R.id.btn_pay_submit, "需支付0.00元");
        // With 0.00 due the wallet stays ticked and the other two channels are disabled.
        assertTrue("nothing left to pay: the wallet", ((CheckBox) home.findViewById(R.id.cb_wallet)).isChecked());
        assertFalse(home.findViewById(R.id.cb_alipay).isEnabled());
        assertFalse(home.findViewById(R.id.cb_wechat).isEnabled());
    }

    @Test
    public void chargesDetailShowsTheBreakdown() {
        Activity home = home();
        Backend.click(home.findViewById(R.id.tv_routedetail_sheet_enter));
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The charges link sends isshow false.
        assertFalse(intent.getBooleanExtra("isshow", true));
        Activity details = Robolectric.buildActivity(DetailsofChargesActivity.class, intent).setup().get();
        showing(details, R.id.tv_cope_with, "25.00元");
        // 30 × 0.50 = 15.00 for time and 10 × 1.00 = 10.00 for distance.
        assertEquals("15.00元", text(details, R.id.tv_time_money));
        assertEquals("10.00元", text(details, R.id.tv_mileage_money));
        // No coupon was chosen, so the discount row is hidden.
        assertEquals(View.GONE, details.findViewById(R.id.ll_discount).getVisibility());
    }

    @Test
    public void orderPayActivityTakesTheChosenCoupon() {
        JsonObject coupon = Wallets.card(user, "COUPON", "NONE", "5");
        // The same order JSON as a ReservationOrder bean, passed under DATA.
        ReservationOrder data = new Gson().fromJson(order, ReservationOrder.class);
        controller = Robolectric.buildActivity(OrderPayActivity.class,
                new Intent().putExtra(OrderPayActivity.DATA, data)).setup();
        Activity screen = controller.get();
        showing(screen, R.id.btn_pay_submit, "需支付25.00元");
        back(screen, openPicker(screen), chosen(coupon));
        assertEquals("减5元(优惠券)", text(screen, R.id.tv_coupon_name));
        // A 5 元 coupon on 25.00 leaves 20.00 on this screen too.
        showing(screen, R.id.btn_pay_submit, "需支付20.00元");
    }
}
