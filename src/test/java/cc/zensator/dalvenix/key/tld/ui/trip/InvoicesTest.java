/*
 * Robolectric tests of the invoice screens, run against the in-process server reached through
 * Backend. Each test either gets a fresh user with its own trips from TripData or logs in as the
 * seeded Backend.PHONE. It then launches screens through start and waits with Backend.idleUntil
 * for the asynchronous loads. Screens that an activity launches are not run by Robolectric: the
 * test reads the intent from the launcher's shadow and builds the next activity from it. Results
 * are checked on views, toasts, started intents and on the invoices the server has recorded.
 * tearDown clears the static AppControl login after each test.
 */
package cc.zensator.dalvenix.key.tld.ui.trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.ui.trip.history.InvoiceHistoryActivity;
import cc.zensator.dalvenix.key.tld.ui.trip.history.InvoiceHistoryDetailsActivity;
import cc.zensator.dalvenix.key.tld.ui.trip.writeinfo.FillInInvoiceActivity;
import cc.zensator.dalvenix.key.tld.ui.trip.writeinfo.FillInInvoicePresenterImpl;
import cc.zensator.dalvenix.key.tld.ui.trip.writeinfo.MoreFillInInvoiceActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.WalletActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.invoice.InvoiceActivity;

import stubserver.TripRoutes;

/**
 * Issue 8: choosing trips to invoice, the invoice form and its details, the invoice history and
 * its details, and the invoiceable amount.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoicesTest {

    /**
     * Runs after each test so the AppControl user and user info set by TripData.newUser or
     * Backend.loginAs do not carry into the next test.
     */
    @After
    public void tearDown() {
        AppControl.setUser(null);
        AppControl.setUserInfo(null);
    }

    /**
     * Works for any TextView subclass, so it also reads EditText and check box labels; it throws
     * ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * setup() takes the activity through create, start and resume, then Backend.settle is called
     * so work queued during setup can run before the caller reads the screen.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Backend.settle();
        return activity;
    }

    /** The form as the trip chooser opens it for one trip. */
    private static FillInInvoiceActivity form(JsonObject trip) {
        // Passes the trip's payment divided by 100 as a double under "data" (the seeded trip gives
        // 26.5, shown as "26.5元") and its id in a one-element ArrayList under "dataarr".
        // getAsDouble keeps the fraction that integer division would drop.
        return start(FillInInvoiceActivity.class, new Intent().putExtra("data", trip.get("payment").getAsDouble() / 100)
                .putExtra("dataarr", new ArrayList<>(Collections.singletonList(trip.get("id").getAsString()))));
    }

    /**
     * Takes element 0 of the server's invoice list for that phone's account; each test here
     * submits one invoice per user, so that entry is the one just sent. It throws if the account
     * has none.
     */
    private static JsonObject lastInvoice(String phone) {
        return TripRoutes.invoices(Backend.server().accounts.byPhone(phone)).get(0);
    }

    @Test
    public void choosingTripsSelectsOnlyPaidOnesAndSumsThem() {
        // The three trips are created paid, cancelled, paid, so the chooser waits for three rows.
        TripData.newUser("PAID", "CANCELLED", "PAID");
        TripActivity trips = start(TripActivity.class, new Intent());
        Backend.click(trips.findViewById(R.id.tv_right_title));
        Invoice2Activity choose = start(Invoice2Activity.class, shadowOf(trips).getNextStartedActivity());
        RecyclerView list = choose.findViewById(R.id.mRecyclerView);
        Backend.idleUntil(() -> list.getChildCount() == 3);
        View next = choose.findViewById(R.id.btn_next);
        // Next stays disabled while nothing is selected.
        assertFalse(next.isEnabled());

        // Clicking the cancelled row leaves the count at 0, because its check box is disabled.
        Backend.click(list.getChildAt(1));
        assertFalse("a cancelled trip can't be chosen", list.getChildAt(1).findViewById(R.id.cb_select).isEnabled());
        assertEquals("0", text(choose, R.id.tv_select_count));
        Backend.click(list.getChildAt(0));
        assertEquals("1", text(choose, R.id.tv_select_count));
        // One paid trip selected gives its 26.5.
        assertEquals("26.5", text(choose, R.id.tv_money));
        assertTrue(next.isEnabled());

        // Select-all takes only the two paid trips: 2 × 26.5 = 53.0. The box label then switches
        // to its deselect text.
        Backend.click(choose.findViewById(R.id.cb_all_invoice));
        assertEquals("2", text(choose, R.id.tv_select_count));
        assertEquals("53.0", text(choose, R.id.tv_money));
        assertEquals("取消全选", text(choose, R.id.cb_all_invoice));
        // A second click clears the selection and disables Next again.
        Backend.click(choose.findViewById(R.id.cb_all_invoice));
        assertEquals("0", text(choose, R.id.tv_select_count));
        assertEquals("全选", text(choose, R.id.cb_all_invoice));
        assertFalse(next.isEnabled());

        Backend.click(choose.findViewById(R.id.tv_right_title));
        assertEquals(InvoiceHistoryActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formChecksItsFieldsInOrderAndAnIndividualSubmits() {
        String phone = TripData.newUser();
        JsonObject trip = TripData.trip(phone, "PAID");
        FillInInvoiceActivity form = form(trip);
        assertEquals("26.5元", text(form, R.id.et_invoice_money));
        // The presenter is called directly with an empty first argument to reach the invoice-type
        // check, which a submit click does not hit here.
        new FillInInvoicePresenterImpl(form, form).addInvoiceInfo("", null, 26.5, "张三", "", "a@b.cn");
        assertEquals("请选择发票类型", ShadowToast.getTextOfLatestToast());
        // With the default type, an empty form fails on the title first. Once the title is filled,
        // it fails on the taxpayer number.
        Backend.click(form.findViewById(R.id.btn_submit));
        assertEquals("请输入发票抬头", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_invoice_rise, "张三");
        Backend.click(form.findViewById(R.id.btn_submit));
        assertEquals("请输入纳税人识别号", ShadowToast.getTextOfLatestToast());

        ((RadioButton) form.findViewById(R.id.rb_invoice_type2)).setChecked(true);
        // The second type hides the title block, and its check skips the taxpayer number, so an
        // email is asked for next.
        assertEquals(View.GONE, form.findViewById(R.id.ll_invoice_rise).getVisibility());
        Backend.click(form.findViewById(R.id.btn_submit));
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_invoice_email, "zhangsan");
        Backend.click(form.findViewById(R.id.btn_submit));
        // An email with no "@" is rejected by a separate format check after the empty check.
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_invoice_email, "zhangsan@example.com");
        Backend.click(form.findViewById(R.id.btn_submit));
        // Success ends with the form finishing, so the test waits for that before reading the
        // toast.
        Backend.idleUntil(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        JsonObject invoice = lastInvoice(phone);
        assertEquals("张三", invoice.get("title").getAsString());
        // The form held 26.5, but the server records the amount with two decimals.
        assertEquals("26.50", invoice.get("amount").getAsString());
        Invoice2Activity choose = start(Invoice2Activity.class, new Intent());
        // A fresh chooser shows its empty view because the only trip is now invoiced.
        Backend.idleUntil(() -> choose.findViewById(R.id.mEnptyView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void backFromInvoicingTheLastTripTheChooserIsEmpty() {
        TripData.newUser("PAID");
        // The controller is kept so the chooser's lifecycle can be driven again after the form
        // closes.
        org.robolectric.android.controller.ActivityController<Invoice2Activity> screen = Robolectric.buildActivity(Invoice2Activity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.mRecyclerView);
        Backend.idleUntil(() -> list.getChildCount() == 1);
        Backend.click(list.getChildAt(0));
        Backend.click(screen.get().findViewById(R.id.btn_next));
        FillInInvoiceActivity form = start(FillInInvoiceActivity.class, shadowOf(screen.get()).getNextStartedActivity());
        ((RadioButton) form.findViewById(R.id.rb_invoice_type2)).setChecked(true);
        type(form, R.id.et_invoice_rise, "张三");
        type(form, R.id.et_invoice_email, "zhangsan@example.com");
        Backend.click(form.findViewById(R.id.btn_submit));
        Backend.idleUntil(form::isFinishing);

        // Takes the chooser through the lifecycle of coming back into view; it reloads and finds
        // no trip left to invoice.
        screen.pause().stop().restart().start().resume();
        // Waits on the adapter's item count; an empty adapter leaves no child views to count.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.mEnptyView).getVisibility());
    }

    @Test
    public void moreDetailsComeBackToTheFormAndAreSent() {
        String phone = TripData.newUser();
        FillInInvoiceActivity form = form(TripData.trip(phone, "PAID"));
        type(form, R.id.et_invoice_rise, "北京某某科技有限公司");
        // The taxpayer number is required for the default type, so it is filled before the extra
        // details.
        type(form, R.id.et_invoice_duty_paragraph, "91110101MA01234567");
        type(form, R.id.et_invoice_email, "zhangsan@example.com");
        Backend.click(form.findViewById(R.id.et_invoice_more));
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        // The extra details are asked for with request code 100.
        assertEquals(100, asked.requestCode);

        MoreFillInInvoiceActivity more = start(MoreFillInInvoiceActivity.class, asked.intent);
        type(more, R.id.et_address, "北京市东城区东直门外大街1号");
        type(more, R.id.et_mobile, "010-12345678");
        type(more, R.id.et_depositBank, "中国银行");
        Backend.click(more.findViewById(R.id.btn_submit));
        assertTrue(more.isFinishing());
        // Robolectric does not deliver results between activities, so the more screen's result
        // code and intent are handed to the form by hand.
        shadowOf(form).receiveResult(asked.intent, shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        // The summary counts the three extra fields filled in: address, phone and bank.
        assertEquals("已填写3项", text(form, R.id.et_invoice_more));

        Backend.click(form.findViewById(R.id.btn_submit));
        Backend.idleUntil(form::isFinishing);
        JsonObject invoice = lastInvoice(phone);
        // One submission carries both the form's field and the fields returned from the more
        // screen.
        assertEquals("91110101MA01234567", invoice.get("taxpayerNumber").getAsString());
        assertEquals("010-12345678", invoice.get("companyTelephone").getAsString());
        assertEquals("中国银行", invoice.get("depositBank").getAsString());
    }

    @Test
    public void historyListsTheRequestsAndOpensOne() {
        // Uses the seeded account, whose two seeded invoices fill the history.
        Backend.loginAs(Backend.PHONE);
        InvoiceHistoryActivity history = start(InvoiceHistoryActivity.class, new Intent());
        RecyclerView list = history.findViewById(R.id.mRecyclerView);
        Backend.idleUntil(() -> list.getChildCount() == 2);
        for (String shown : new String[]{"电子发票", "拒绝", "18.00"}) {
            // Row 0 is the rejected electronic invoice of 18.00; row 1 is the processed paper one
            // of 35.00.
            assertNotNull(shown, Backend.findText(list.getChildAt(0), shown));
        }
        for (String shown : new String[]{"纸质发票", "已处理", "35.00"}) {
            assertNotNull(shown, Backend.findText(list.getChildAt(1), shown));
        }
        Backend.click(list.getChildAt(1));
        // Opening a row passes that invoice's id as a string under "data"; the second row is id
        // "1".
        assertEquals("1", shadowOf(history).getNextStartedActivity().getStringExtra("data"));
    }

    @Test
    public void invoiceDetailsShowEveryFieldAndMarkARejection() {
        Backend.loginAs(Backend.PHONE);
        InvoiceHistoryDetailsActivity mailed = start(InvoiceHistoryDetailsActivity.class, new Intent().putExtra("data", "1"));
        // Waits until the asynchronously loaded status text is no longer empty.
        Backend.idleUntil(() -> !text(mailed, R.id.tv_invoice_msg).isEmpty());
        assertEquals("已处理", text(mailed, R.id.tv_invoice_msg));
        assertEquals("35.00", text(mailed, R.id.tv_invoice_money));
        assertEquals("北京某某科技有限公司", text(mailed, R.id.tv_invoice_rise));
        assertEquals("91110101MA01234567", text(mailed, R.id.tv_invoice_duty_paragraph));
        assertEquals("zhangsan@example.com", text(mailed, R.id.tv_invoice_email));
        assertEquals("6217000010001234567", text(mailed, R.id.tv_bankAccount));

        InvoiceHistoryDetailsActivity rejected = start(InvoiceHistoryDetailsActivity.class, new Intent().putExtra("data", "2"));
        Backend.idleUntil(() -> "拒绝".equals(text(rejected, R.id.tv_invoice_msg)));
        RadioButton mark = rejected.findViewById(R.id.rb_invoice_status);
        // A rejected invoice's status radio takes its button drawable from the selected_wrong
        // resource.
        assertEquals(R.mipmap.selected_wrong, shadowOf(mark.getButtonDrawable()).getCreatedFromResId());
    }

    @Test
    public void walletShowsTheInvoiceableAmount() {
        // Two paid trips at 26.50 each and one cancelled trip give 53.00, shown with two decimals.
        TripData.newUser("PAID", "PAID", "CANCELLED");
        WalletActivity wallet = start(WalletActivity.class, new Intent());
        Backend.click(wallet.findViewById(R.id.ll_invoice));
        InvoiceActivity invoice = start(InvoiceActivity.class, shadowOf(wallet).getNextStartedActivity());
        Backend.idleUntil(() -> "53.00".equals(text(invoice, R.id.tv_invoice)));
        Backend.click(invoice.findViewById(R.id.btn_invoice_submit));
        // Submitting from the invoice screen only shows a toast.
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }
}
