/*
 * Drives the wallet screens through Robolectric against the backend that Backend.server() serves,
 * checking the balance and deposit display, recharge and deposit payments, deposit refund, paged
 * transactions and coupons. Most tests start with Wallets.newUser(), which signs up and logs in a
 * fresh phone number, so no test sees another's cards or records. The tests then edit that
 * account's info object to move the deposit between states, and read the results back through
 * views, toasts and dialogs. Waiting goes through Backend.idleUntil, because screen data arrives
 * asynchronously. tearDown clears the app-wide user so the next test starts logged out.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.ui.about.WebViewActivity;
import cc.zensator.dalvenix.key.tld.ui.login.LoginActivity2;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.coupon.CouponActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.coupon.CouponHistoryActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.deposit.DepositActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.details.WalletDetailsActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.invoice.InvoiceActivity;
import cc.zensator.dalvenix.key.tld.ui.wallet.recharge.RechargeActivity;

import stubserver.Accounts;

/**
 * Issue 9: the wallet and its screens (balance, recharge, deposit and refund, transactions,
 * coupons). Choosing a coupon for a payment: OrderPayTest#aChosenCouponLowersTheAmountAndNoneRestoresIt.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Runs after every test because AppControl holds the user statically; the no-user tests and
     * the logged-out first step of the drawer test depend on it.
     */
    @After
    public void tearDown() {
        // Clearing the user alone would leave the previous account's cached details, which the
        // recharge button reads, so both are reset.
        AppControl.setUser(null);
        AppControl.setUserInfo(null);
    }

    /**
     * setup() takes the screen through create, start, resume and visible, so its first data
     * request has already been issued when this returns.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls after consecutive
     * clicks each see the screen started by their own click.
     */
    private static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Polls rather than asserting once, because the text is set only when the screen's request
     * answers.
     */
    private static void showing(Activity activity, int id, String text) {
        Backend.idleUntil(() -> text.equals(text(activity, id)));
    }

    /** Waits until the user's details the screen fetched are cached (the recharge button reads them). */
    private static void cached(String foregiftType) {
        // Null is checked first because the cache stays empty until the fetch completes; matching
        // the deposit state also rules out details left from before a state change.
        Backend.idleUntil(() -> AppControl.getUserInfo() != null && foregiftType.equals(AppControl.getUserInfo().getForegiftType()));
    }

    /**
     * Only the latest toast is compared, so an expected message must be the most recent one shown.
     */
    private static void toast(String text) {
        Backend.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens the wallet the way a user does: through the home screen's pay button, logged out first
     * and then logged in.
     */
    @Test
    public void walletFromTheDrawerShowsBalanceDepositAndItsEntries() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.click(home.findViewById(R.id.rb_pay));
        // While logged out the button asks for a result from the login screen instead of opening
        // the wallet.
        assertEquals("logged out: login first", LoginActivity2.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // After login the same button starts the wallet with a plain start, which is read with
        // getNextStartedActivity.
        Backend.loginAs(Backend.PHONE);
        Backend.click(home.findViewById(R.id.rb_pay));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), intent.getComponent().getClassName());
        // The wallet is built from the captured intent so it receives whatever the home screen put
        // in it.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        // The balance is awaited first; the deposit is read only after that, once the same screen
        // has finished loading.
        Backend.idleUntil(() -> "200.00".equals(text(wallet, R.id.tv_balance)));
        assertEquals("1000.00", text(wallet, R.id.tv_deposit));

        // The two arrays are parallel: entry i must open screen i, so both need the same order and
        // length.
        int[] entries = {R.id.tv_right_title, R.id.ll_deposit, R.id.ll_pay, R.id.ll_coupon, R.id.ll_invoice};
        Class<?>[] screens = {WalletDetailsActivity.class, DepositActivity.class, RechargeActivity.class, CouponActivity.class, InvoiceActivity.class};
        for (int i = 0; i < entries.length; i++) {
            Backend.click(wallet.findViewById(entries[i]));
            assertEquals(screens[i].getName(), started(wallet));
        }
        // The withdraw entry only shows a dialog. Wallets.button throws when no showing dialog has
        // that text, so the call itself is the assertion.
        Backend.click(wallet.findViewById(R.id.tv_retreat_money));
        Wallets.button("功能暂未开放！", "确定");
    }

    @Test
    public void depositStatesShowInTheWalletAndOnTheDepositScreen() {
        // Each state is written into the account's info. A new wallet is opened for each state
        // because the screen reads the info when it opens.
        Accounts.Account user = Wallets.newUser();
        String[][] states = {{"UNPAID", "您尚未充值押金"}, {"INSUFFICIENT", "押金不足"}, {"REFUNDING", "退款中"}};
        for (String[] state : states) {
            user.info.addProperty("foregiftType", state[0]);
            showing(open(WalletActivity.class), R.id.tv_deposit, state[1]);
        }
        // The loop leaves the account in REFUNDING, so this deposit screen shows the
        // refund-in-progress status and hides both the payment choice and the refund button.
        DepositActivity deposit = open(DepositActivity.class);
        showing(deposit, R.id.tv_status, "押金退款中");
        assertEquals(View.GONE, deposit.findViewById(R.id.ll_pay_type).getVisibility());
        assertEquals(View.GONE, deposit.findViewById(R.id.tv_retreat_money).getVisibility());

        // A full 1000.0 deposit under NORMAL shows as 1000.00. The payment choice becomes
        // INVISIBLE, not GONE, so it keeps its layout space, and the refund button returns.
        user.info.addProperty("foregiftType", "NORMAL");
        user.info.addProperty("foregiftAmount", 1000.0);
        deposit = open(DepositActivity.class);
        showing(deposit, R.id.tv_balance, "1000.00");
        assertEquals("paid in full: nothing to pay", View.INVISIBLE, deposit.findViewById(R.id.ll_pay_type).getVisibility());
        assertEquals(View.VISIBLE, deposit.findViewById(R.id.tv_retreat_money).getVisibility());
    }

    @Test
    public void rechargeAnswersUnpaidAndKeepsTheBalance() {
        // A new account starts UNPAID, so recharging the balance must send the user to pay the
        // deposit first.
        Accounts.Account user = Wallets.newUser();
        RechargeActivity recharge = open(RechargeActivity.class);
        // The submit button decides from the cached details, so clicking before the cache fills
        // would test stale data.
        cached("UNPAID");
        Backend.click(recharge.findViewById(R.id.btn_pay_submit));
        Backend.click(Wallets.button("用户必须在充值押金后才可以充值余额,是否前往充值押金", "前往"));
        assertEquals("deposit unpaid: deposit first", DepositActivity.class.getName(), started(recharge));

        // Moving the account to NORMAL passes the deposit check; a new screen and a new cache wait
        // are needed for the change to be seen.
        user.info.addProperty("foregiftType", "NORMAL");
        recharge = open(RechargeActivity.class);
        cached("NORMAL");
        GridView presets = recharge.findViewById(R.id.gv_recharge);
        // Picks the first preset amount from the grid.
        Backend.click(presets.getChildAt(0).findViewById(R.id.btn_money));
        Backend.click(recharge.findViewById(R.id.btn_pay_submit));
        // Submitting with the preset amount and then again after choosing WeChat each ends in its
        // own failure toast.
        toast("支付失败");
        Backend.click(recharge.findViewById(R.id.tv_wechat));
        Backend.click(recharge.findViewById(R.id.btn_pay_submit));
        toast("充值失败！");
        // Neither failed attempt credits anything: the screen still shows 0.00 and the account's
        // accountAmount stays 0.
        assertEquals("0.00", text(recharge, R.id.tv_balance));
        assertEquals(0.0, user.info.get("accountAmount").getAsDouble(), 0);

        // The agreement link opens the web page screen and passes the page title as the "title"
        // extra.
        Backend.click(recharge.findViewById(R.id.tv_pay_protocol));
        Intent page = shadowOf(recharge).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("充值协议", page.getStringExtra("title"));
    }

    @Test
    public void rechargeAmountRules() {
        Wallets.newUser().info.addProperty("foregiftType", "NORMAL");
        RechargeActivity recharge = open(RechargeActivity.class);
        cached("NORMAL");
        String[][] rules = {{"", "请选择一个充值金额或填入充值金额"}, {"0", "充值金额不能小于1元"}, {"05", "充值金额格式有误"}, {"1a", "金额填写错误"}};
        for (String[] rule : rules) {
            ((TextView) recharge.findViewById(R.id.et_money)).setText(rule[0]);
            Backend.click(recharge.findViewById(R.id.btn_pay_submit));
            toast(rule[1]);
        }
    }

    @Test
    public void depositAnswersUnpaid() {
        Wallets.newUser();
        DepositActivity deposit = open(DepositActivity.class);
        showing(deposit, R.id.btn_pay_submit, "充值1000元押金");
        Backend.click(deposit.findViewById(R.id.btn_pay_submit));
        // Submitting before a payment method is chosen only asks for one.
        toast("请先选择支付方式");
        Backend.click(deposit.findViewById(R.id.tv_alipay));
        Backend.click(deposit.findViewById(R.id.btn_pay_submit));
        // Alipay and WeChat each fail with a different message, and the shown balance stays 0.00
        // afterwards.
        toast("押金支付失败");
        Backend.click(deposit.findViewById(R.id.tv_wechat));
        Backend.click(deposit.findViewById(R.id.btn_pay_submit));
        toast("支付押金失败！");
        assertEquals("0.00", text(deposit, R.id.tv_balance));
    }

    @Test
    public void depositRefundMarksItRefunding() {
        Accounts.Account user = Wallets.newUser();
        user.info.addProperty("foregiftType", "NORMAL");
        user.info.addProperty("foregiftAmount", 1000.0);
        DepositActivity deposit = open(DepositActivity.class);
        showing(deposit, R.id.tv_balance, "1000.00");
        Backend.click(deposit.findViewById(R.id.tv_retreat_money));
        // The refund asks for confirmation in a dialog; the confirm button is found inside the
        // dialog that carries the warning text.
        Backend.click(Wallets.button("押金将在一周内原路退回，在此期间，您将无法使用租车相关业务。确认退还押金？", "继续"));
        toast("申请退款成功");
        // After a successful refund request the deposit screen closes itself.
        assertTrue(deposit.isFinishing());
        // A new wallet shows the refunding state, so the backend changed the account's deposit
        // state.
        showing(open(WalletActivity.class), R.id.tv_deposit, "退款中");
    }

    @Test
    public void transactionsLoadPageByPage() {
        Accounts.Account user = Wallets.newUser();
        for (int i = 1; i <= 12; i++) {
            Backend.server().pay.record(user, "余额充值", BigDecimal.valueOf(i), "支付宝");
        }
        WalletActivity wallet = open(WalletActivity.class);
        cached("UNPAID");
        Backend.click(wallet.findViewById(R.id.tv_right_title));
        WalletDetailsActivity details = Robolectric.buildActivity(WalletDetailsActivity.class, shadowOf(wallet).getNextStartedActivity()).setup().get();
        RecyclerView list = details.findViewById(R.id.mRecyclerView);
        // The first load brings exactly 10 items.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        View first = list.getChildAt(0);
        assertEquals("余额充值", ((TextView) first.findViewById(R.id.tv_remark)).getText().toString());
        // The top row is the newest record, amount 12, shown as "+12.00元", so the list is newest
        // first.
        assertEquals("+12.00元", ((TextView) first.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("支付宝", ((TextView) first.findViewById(R.id.tv_paytype)).getText().toString());

        // Scrolling far past the end loads the next page: the remaining 2 records make 12.
        list.scrollBy(0, 10_000);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 12);
        // A second scroll at the end finds nothing more: it shows the no-more-data toast and the
        // count stays at 12.
        list.scrollBy(0, 10_000);
        toast("没有更多数据！");
        assertEquals(12, list.getAdapter().getItemCount());

        // A new spending record of -3 is added. Refresh starts again from the first page, so the
        // count drops back to 10 with the new record on top.
        Backend.server().pay.record(user, "行程消费", BigDecimal.valueOf(-3), "余额支付");
        ((com.jcodecraeer.xrecyclerview.XRecyclerView) list).refresh();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(0);
        // Scrolling to the top and settling lets the list lay out and bind row 0 before it is
        // read.
        Backend.settle();
        assertEquals("-3.00元", ((TextView) list.getChildAt(0).findViewById(R.id.tv_amount)).getText().toString());
    }

    /**
     * Relies on tearDown having left no user: the transactions screen opens with an empty list.
     */
    @Test
    public void transactionsOpenedWithNoUserLoggedInStayEmpty() {
        WalletDetailsActivity details = open(WalletDetailsActivity.class);
        assertEquals(0, ((RecyclerView) details.findViewById(R.id.mRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void couponsListExchangeAndHistory() {
        Accounts.Account user = Wallets.newUser();
        Wallets.card(user, "COUPON", "NONE", "5");
        JsonObject gift = new JsonObject();
        gift.addProperty("name", "8元代金券");
        gift.addProperty("type", "COUPON");
        gift.addProperty("cardCouponType", "NONE");
        gift.addProperty("remainderAmount", "8");
        Backend.server().pay.codes.put("PAY-" + user.phone, gift);

        CouponActivity coupons = open(CouponActivity.class);
        RecyclerView list = coupons.findViewById(R.id.coupon_recycler);
        // Two rows at first, the one card and a last row carrying the history link; a successful
        // exchange makes three.
        Backend.idleUntil(() -> list.getChildCount() == 2);
        // The table runs in order: an empty code, an unknown code, the valid code, and the same
        // code again, which is rejected as used.
        String[][] codes = {{"", "请输入兑换码"}, {"NOPE", "兑换码无效"}, {"PAY-" + user.phone, "兑换成功"}, {"PAY-" + user.phone, "该兑换码已被使用"}};
        for (String[] code : codes) {
            ((TextView) coupons.findViewById(R.id.et_coupon_code)).setText(code[0]);
            Backend.click(coupons.findViewById(R.id.btn_coupon));
            toast(code[1]);
        }
        Backend.idleUntil(() -> list.getChildCount() == 3);

        // Row 2 is the last row after the exchange, the one holding the history link.
        Backend.click(list.getChildAt(2).findViewById(R.id.tv_history_coupon));
        assertEquals(CouponHistoryActivity.class.getName(), started(coupons));
        // History is opened separately with no extras, so it must load everything it shows by
        // itself.
        CouponHistoryActivity history = open(CouponHistoryActivity.class);
        Backend.settle();
        // Nothing has been used or expired yet, so the empty view is what the history screen
        // shows.
        assertEquals("nothing used or expired yet", View.VISIBLE, history.findViewById(R.id.mEnptyView).getVisibility());
        // An endTime of 1 ms past the epoch makes this new card expired. Clicking the empty view
        // reloads the list, which then holds that one card.
        Wallets.card(user, "COUPON", "NONE", "2").addProperty("endTime", 1L);
        Backend.click(history.findViewById(R.id.mEnptyView));
        Backend.idleUntil(() -> ((RecyclerView) history.findViewById(R.id.coupon_recycler)).getAdapter().getItemCount() == 1);
    }
}
