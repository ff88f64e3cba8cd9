/*
 * Checks login through the real login screens against the stub server, reading codes and passwords
 * from the server's account data and its log. A login screen started by the home screen is built
 * from the Intent recorded for result, and its result is handed back with receiveResult so the
 * home screen's own handling updates the drawer. Session state lives in AppControl's static fields
 * and in the app's preferences, which is why tearDown clears the user after each test.
 */
package cc.zensator.dalvenix.key.tld.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.ui.main.HomePresenterImpl;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.UserDetailInfoActivity;

import dalvenix.zensator.cc.core.utils.SharePreferenceHelper;

import stubserver.StubServer;

/**
 * Login and session (issue 3): SMS, voice and password login from the home screen, auto-login
 * with the stored once token, and the way back to login when the session has expired.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Its accounts hold the codes sent to each phone, and its log records what was sent.
     */
    private final StubServer server = Backend.server();

    @After
    public void tearDown() {
        // AppControl is static, so a user left here would make the next test start logged in.
        AppControl.setUser(null);
        AppControl.setUserInfo(null);
    }

    private static MainActivity home() {
        // Settling lets the startup requests answer, so a name or step seen afterwards comes from
        // them.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        return home;
    }

    private static String userName(MainActivity home) {
        return ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString();
    }

    /** The login screen the home screen starts for its result. */
    private static <T extends Activity> T loginScreen(MainActivity home, Class<T> type) {
        // Reads the Intent started for result and checks its request code and target before
        // building the screen from it.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(HomePresenterImpl.LOGIN_CODE, started.requestCode);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void guestLogsInWithAnSmsCodeAndTheDrawerShowsTheUser() {
        MainActivity home = home();
        assertEquals("游客", userName(home));
        Backend.click(home.findViewById(R.id.iv_user_icon));
        LoginActivity2 login = loginScreen(home, LoginActivity2.class);

        type(login, R.id.account_telphone, Backend.PHONE);
        Button getCode = login.findViewById(R.id.btn_login_get_code);
        Backend.click(getCode);
        // The button is disabled once the code has been sent, then shows a 60-second countdown.
        Backend.idleUntil(() -> !getCode.isEnabled());
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("60秒后重新获取", getCode.getText().toString());

        // The code is the last one the server generated for this phone.
        type(login, R.id.et_login_code, server.accounts.lastCode(Backend.PHONE));
        Backend.click(login.findViewById(R.id.btn_login_submit));
        Backend.idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(AppControl.getLoginUser());
        // Login also stores a non-empty onceToken in the app's preferences, read back here with a
        // String default.
        assertFalse(((String) SharePreferenceHelper.get(login, "onceToken", "")).isEmpty());

        // The result is passed to home by hand; the drawer then shows the seeded account's name in
        // place of the guest label.
        shadowOf(home).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        Backend.idleUntil(() -> "张三".equals(userName(home)));
    }

    @Test
    public void voiceCodeIsRequested() {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        type(login, R.id.account_telphone, "13900000002");
        Backend.click(login.findViewById(R.id.tv_phonetics_code));
        Backend.idleUntil(() -> "发送语音验证码成功，请注意接听电话".equals(ShadowToast.getTextOfLatestToast()));
        // The server logs each voice code together with the phone, which ties the toast to an
        // actual request.
        assertTrue(server.log.contains("voice code for 13900000002: " + server.accounts.lastCode("13900000002")));
    }

    @Test
    public void passwordLoginChecksThePassword() {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        Backend.click(login.findViewById(R.id.tv_login_pwd));
        // Switching to password login removes the voice code view from the layout.
        assertNull(login.findViewById(R.id.tv_phonetics_code));
        type(login, R.id.account_telphone, Backend.PHONE);
        Backend.click(login.findViewById(R.id.btn_login_submit));
        // No idling before this check: an empty password is refused on the screen itself, before
        // any request.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_login_code, "wrong");
        Backend.click(login.findViewById(R.id.btn_login_submit));
        Backend.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves no user in AppControl.
        assertNull(AppControl.getLoginUser());

        type(login, R.id.et_login_code, "123456");
        Backend.click(login.findViewById(R.id.btn_login_submit));
        Backend.idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNotNull(AppControl.getLoginUser());
    }

    @Test
    public void storedOnceTokenLogsInAtStart() {
        // Logs in at the server directly to get a valid onceToken from its answer's details, then
        // stores it where the app looks at start.
        Map<?, ?> details = (Map<?, ?>) server.accounts.login(server.accounts.byPhone(Backend.PHONE)).get("details");
        String onceToken = (String) details.get("onceToken");
        SharePreferenceHelper.put(RuntimeEnvironment.getApplication(), "onceToken", onceToken);

        MainActivity home = home();
        Backend.idleUntil(() -> "张三".equals(userName(home)));
        // The start used the token and stored a new one, so the value read back differs.
        assertNotEquals("renewed for the next start", onceToken,
                SharePreferenceHelper.get(RuntimeEnvironment.getApplication(), "onceToken", ""));
    }

    @Test
    public void expiredSessionLeadsBackToLogin() {
        Backend.loginAs(Backend.PHONE);
        MainActivity home = home();
        Backend.idleUntil(() -> "张三".equals(userName(home)));

        // From here on, every request with the old session is refused.
        server.accounts.expireSessions();
        // The profile screen's request gets 401; its presenter broadcasts "logingchang".
        Backend.click(home.findViewById(R.id.iv_user_icon));
        Intent profile = shadowOf(home).getNextStartedActivity();
        assertEquals(UserDetailInfoActivity.class.getName(), profile.getComponent().getClassName());
        // Setting up the profile screen sends its request; the test then waits for the prompt it
        // leads to.
        Robolectric.buildActivity(UserDetailInfoActivity.class, profile).setup();
        String prompt = "当前登陆已过期，是否重新登陆?";
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Backend.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), prompt) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Before the prompt is answered the user is already cleared and the drawer shows the guest
        // label again.
        assertNull(AppControl.getLoginUser());
        assertEquals("游客", userName(home));

        Backend.click(Backend.findText(dialog.getWindow().getDecorView(), "确定"));
        // Confirming starts the login screen for result from the home screen, just as the guest
        // icon does.
        LoginActivity2 login = loginScreen(home, LoginActivity2.class);
        Backend.click(login.findViewById(R.id.tv_login_pwd));
        type(login, R.id.account_telphone, Backend.PHONE);
        type(login, R.id.et_login_code, "123456");
        Backend.click(login.findViewById(R.id.btn_login_submit));
        Backend.idleUntil(login::isFinishing);
        // Passes on whatever result the login screen set, so a failed login would not bring the
        // name back.
        shadowOf(home).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), null);
        Backend.idleUntil(() -> "张三".equals(userName(home)));
        // A successful login closes the expired-session prompt.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void inputIsCheckedBeforeSendingAndAWrongCodeIsRefused() {
        // The older SMS login screen, started for a result as the home screen starts LoginActivity2.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The log size before the two invalid numbers; it must not grow.
        int sent = server.log.size();
        Backend.click(login.findViewById(R.id.btn_login_get_code));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Seven digits: present, so the first check passes, but refused as a phone number.
        type(login, R.id.account_telphone, "1390000");
        Backend.click(login.findViewById(R.id.btn_login_get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Backend.settle();
        assertEquals("nothing sent", sent, server.log.size());

        type(login, R.id.account_telphone, "13900000003");
        Backend.click(login.findViewById(R.id.btn_login_submit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        Backend.click(login.findViewById(R.id.btn_login_get_code));
        // Waits until the server has made a code for this phone before a wrong one is typed.
        Backend.idleUntil(() -> server.accounts.lastCode("13900000003") != null);
        // Picks whichever of two fixed codes differs from the real one, so the typed code is wrong
        // in every case.
        type(login, R.id.et_login_code, "000000".equals(server.accounts.lastCode("13900000003")) ? "111111" : "000000");
        Backend.click(login.findViewById(R.id.btn_login_submit));
        Backend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code keeps the screen open for another try.
        assertFalse(login.isFinishing());

        type(login, R.id.et_login_code, server.accounts.lastCode("13900000003"));
        Backend.click(login.findViewById(R.id.btn_login_submit));
        Backend.idleUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }
}
