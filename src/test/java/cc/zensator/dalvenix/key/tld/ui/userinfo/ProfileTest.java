/*
 * Tests the profile screen, UserDetailInfoActivity, against the test server. Before each test,
 * Face.user resets the account to only its id and phone, with review state UNCOMMITTED and no
 * password, then logs in and caches it. Field editors that the profile starts for a result are
 * built from the started intent, and their result code and intent are handed back through
 * receiveResult. Backend.settle and idleUntil wait for the server round trips. Assertions check
 * both the text on screen and account.info on the server.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.authentication.AuthenticationActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.chang.ChangUserPwdActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.chang.ChangUserPwdActivity2;
import cc.zensator.dalvenix.key.tld.ui.userinfo.result.SubmitResultsActivity;

import stubserver.Accounts;

/**
 * The profile (issue 10): details, avatar, name, email, gender, the way into verification, log
 * out, the password.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The profile shows this number masked as 138****0021: the first three digits, four stars,
     * then the last four.
     */
    private static final String PHONE = "13800000021";
    /**
     * This is a fresh server-side account for each test. Changing its info before a screen is
     * built changes what that screen loads.
     */
    private Accounts.Account account;

    @Before
    public void setUp() {
        account = Face.user(PHONE);
    }

    @After
    public void tearDown() {
        AppControl.setUser(null);
        AppControl.setUserInfo(null);
    }

    /**
     * Settling after setup lets the profile finish loading its details before a test reads or
     * clicks the rows.
     */
    private UserDetailInfoActivity profile() {
        UserDetailInfoActivity profile = Robolectric.buildActivity(UserDetailInfoActivity.class).setup().get();
        Backend.settle();
        return profile;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the editor the profile opened and hands its answer back to the profile. */
    private void edit(UserDetailInfoActivity profile, String value) {
        // Taking the started intent consumes it, so edit must be called once for each editor the
        // profile opened.
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        ChangeUserDetailInfoActivity editor = Robolectric.buildActivity(ChangeUserDetailInfoActivity.class, started.intent).setup().get();
        ((EditText) editor.findViewById(R.id.edit_content)).setText(value);
        // tv_right_title is the editor's save action. A valid value finishes the editor with its
        // result.
        Backend.click(editor.findViewById(R.id.tv_right_title));
        assertTrue(editor.isFinishing());
        // Passing the editor's own result code and intent back reproduces what the system would
        // deliver to the profile.
        shadowOf(profile).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Backend.settle();
    }

    @Test
    public void drawerOpensTheDetailsAndBackReturnsHome() {
        // The details are set on the server before home is built, so both home and the profile
        // load them.
        account.info.addProperty("name", "赵六");
        account.info.addProperty("gender", "FEMALE");
        account.info.addProperty("email", "zhaoliu@example.com");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.settle();
        Backend.click(home.findViewById(R.id.iv_user_icon));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(UserDetailInfoActivity.class.getName(), open.getComponent().getClassName());

        UserDetailInfoActivity profile = Robolectric.buildActivity(UserDetailInfoActivity.class, open).setup().get();
        // The name appearing is the sign that loading has finished; the other rows are read only
        // after it.
        Backend.idleUntil(() -> text(profile, R.id.txt_me_person_info_name).equals("赵六"));
        assertEquals("138****0021", text(profile, R.id.txt_me_person_info_mobile));
        assertEquals("zhaoliu@example.com", text(profile, R.id.txt_me_person_info_email));
        // The gender value FEMALE is shown as 女, and the review state UNCOMMITTED is shown as 未提交.
        assertEquals("女", text(profile, R.id.txt_me_person_info_sex));
        assertEquals("未提交", text(profile, R.id.txt_me_person_info_identify));
        // The account has no password, so the row offers to set one rather than change it.
        assertEquals(profile.getString(R.string.activity_setting_set_pwd), text(profile, R.id.tv_user_detail_update_pwd));

        // The back arrow starts home with showMenu true and result 1, then finishes the profile.
        Backend.click(profile.findViewById(R.id.iv_left_icon));
        Intent back = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("showMenu", false));
        assertEquals(1, back.getIntExtra("result", 0));
        assertTrue(profile.isFinishing());
    }

    @Test
    public void albumPictureBecomesTheAvatar() throws Exception {
        UserDetailInfoActivity profile = profile();
        Backend.click(profile.findViewById(R.id.rl_me_person_info_head));
        // The head row opens the photo sheet. Choosing the album starts a gallery pick, which the
        // next line answers with a stored photo.
        Face.choose("从相册选择");
        Face.pickFromAlbum(profile, "DCIM/me.jpg");

        // After the pick, the profile starts a crop for result. Its "output" extra is the file the
        // crop is expected to write.
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri output = crop.intent.getParcelableExtra("output");
        // The test writes the cropped JPEG itself, because no crop app runs here.
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(Face.jpeg(300, 200));
        }
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        // The avatar upload is finished once the server account has a headPortraitId. The file
        // must exist on the server, and the cached info must catch up as well.
        Backend.idleUntil(() -> account.info.has("headPortraitId"));
        assertNotNull(Backend.server().files.get(account.info.get("headPortraitId").getAsString()));
        Backend.idleUntil(() -> AppControl.getUserInfo().getHeadPortraitId() != null);
    }

    @Test
    public void nameEditorKeepsToTwelveUnitsAndLetters() {
        UserDetailInfoActivity profile = profile();
        Backend.click(profile.findViewById(R.id.rl_me_person_info_name));
        // peek leaves the started intent in place, so the later edit call picks up this same
        // editor intent.
        ShadowActivity.IntentForResult started = shadowOf(profile).peekNextStartedActivityForResult();
        ChangeUserDetailInfoActivity editor = Robolectric.buildActivity(ChangeUserDetailInfoActivity.class, started.intent).setup().get();
        EditText field = editor.findViewById(R.id.edit_content);
        assertEquals("姓名", text(editor, R.id.tv_title));
        // Saving an empty field is refused with a prompt.
        Backend.click(editor.findViewById(R.id.tv_right_title));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // The space is rejected as it is typed, and the whole insertion with it, so the field
        // stays empty.
        field.setText("张三 丰");
        assertEquals("a space is filtered out with its insertion", "", field.getText().toString());
        // Seven CJK characters are refused as too long and the editor stays open. The mixed name
        // saved below, three letters and three characters, passes.
        field.setText("一二三四五六七");
        Backend.click(editor.findViewById(R.id.tv_right_title));
        assertEquals("输入姓名过长！", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        edit(profile, "Ann王小明");
        Backend.idleUntil(() -> text(profile, R.id.txt_me_person_info_name).equals("Ann王小明"));
        assertEquals("Ann王小明", account.info.get("name").getAsString());
    }

    @Test
    public void idNumberEditorTakesOnlyDigitsBeforeTheCheckCharacter() {
        // The editor is opened directly, with only its title extra choosing the ID number rules.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChangeUserDetailInfoActivity.class).putExtra("title", "身份证号");
        ChangeUserDetailInfoActivity editor = Robolectric.buildActivity(ChangeUserDetailInfoActivity.class, intent).setup().get();
        // 'A' taken as the digit 17 would ask for the check character '3'
        ((EditText) editor.findViewById(R.id.edit_content)).setText("A00000000000000003");
        Backend.click(editor.findViewById(R.id.tv_right_title));
        assertEquals("身份证号码错误！", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void emailIsTypedAndSaved() {
        UserDetailInfoActivity profile = profile();
        Backend.click(profile.findViewById(R.id.rl_me_person_info_email));
        // The typed email travels back through the profile to the server account.
        edit(profile, "new.mail@example.com");
        Backend.idleUntil(() -> text(profile, R.id.txt_me_person_info_email).equals("new.mail@example.com"));
        assertEquals("new.mail@example.com", account.info.get("email").getAsString());
    }

    @Test
    public void genderIsChosenFromTheSheet() {
        UserDetailInfoActivity profile = profile();
        Backend.click(profile.findViewById(R.id.rl_me_person_info_sex));
        // Choosing 男 from the sheet is stored on the server as MALE.
        Face.choose("男");
        Backend.idleUntil(() -> text(profile, R.id.txt_me_person_info_sex).equals("男"));
        assertEquals("MALE", account.info.get("gender").getAsString());
    }

    @Test
    public void verificationRowLeadsByTheReviewState() {
        UserDetailInfoActivity newUser = profile();
        Backend.click(newUser.findViewById(R.id.rl_me_person_info_identify));
        // The verification screen starts only after a round trip, so the test waits for a started
        // activity before reading it.
        Backend.idleUntil(() -> shadowOf(newUser).peekNextStartedActivity() != null);
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(newUser).getNextStartedActivity().getComponent().getClassName());

        // Once the server state is AUTO_APPROVED, a freshly built profile sends the same row to
        // the result screen instead. That screen gets type 3 and the user info JSON in "data".
        account.info.addProperty("reviewType", "AUTO_APPROVED");
        UserDetailInfoActivity approved = profile();
        Backend.click(approved.findViewById(R.id.rl_me_person_info_identify));
        Intent result = shadowOf(approved).getNextStartedActivity();
        assertEquals(SubmitResultsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(3, result.getIntExtra("type", 0));
        assertTrue(result.getStringExtra("data").contains("AUTO_APPROVED"));
    }

    @Test
    public void logOutLeavesAGuest() {
        UserDetailInfoActivity profile = profile();
        Backend.click(profile.findViewById(R.id.txt_exit_login));
        // Log out asks for confirmation first; 确定 confirms it.
        Backend.click(Face.text(profile, "确定"));
        Backend.idleUntil(() -> "退出登录成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppControl.getLoginUser());
        assertNull(AppControl.getUserInfo());
        assertEquals(MainActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // A home screen built after log out greets a guest as 游客.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("游客", text(home, R.id.tv_user_name));
    }

    @Test
    public void passwordIsSetWithAnSmsCode() {
        UserDetailInfoActivity profile = profile();
        Backend.click(profile.findViewById(R.id.ll_user_detail_update_pwd));
        Intent first = shadowOf(profile).getNextStartedActivity();
        ChangUserPwdActivity codePage = Robolectric.buildActivity(ChangUserPwdActivity.class, first).setup().get();
        assertEquals("138****0021", text(codePage, R.id.account_telphone));
        // Submitting without a code is refused locally with a prompt.
        Backend.click(codePage.findViewById(R.id.btn_chang_pwd_submit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        Backend.click(codePage.findViewById(R.id.btn_chang_pwd_get_code));
        // The code exists only after the request reaches the server, so the test waits for it.
        Backend.idleUntil(() -> Backend.server().accounts.lastCode(PHONE) != null);
        ((EditText) codePage.findViewById(R.id.et_chang_code)).setText("000000".equals(Backend.server().accounts.lastCode(PHONE)) ? "111111" : "000000");
        Backend.click(codePage.findViewById(R.id.btn_chang_pwd_submit));
        Backend.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) codePage.findViewById(R.id.et_chang_code)).setText(Backend.server().accounts.lastCode(PHONE));
        Backend.click(codePage.findViewById(R.id.btn_chang_pwd_submit));
        // The right code finishes the code page, which starts the page for the new password.
        Backend.idleUntil(codePage::isFinishing);

        ChangUserPwdActivity2 newPage = Robolectric.buildActivity(ChangUserPwdActivity2.class, shadowOf(codePage).getNextStartedActivity()).setup().get();
        ((EditText) newPage.findViewById(R.id.et_chang_pwd)).setText("secret1");
        ((EditText) newPage.findViewById(R.id.et_yes_chang_pwd)).setText("secret2");
        Backend.click(newPage.findViewById(R.id.btn_chang_pwd_submit));
        // A mismatched confirmation is refused before anything is sent.
        assertEquals("确认密码与新密码不一致！", ShadowToast.getTextOfLatestToast());
        ((EditText) newPage.findViewById(R.id.et_yes_chang_pwd)).setText("secret1");
        Backend.click(newPage.findViewById(R.id.btn_chang_pwd_submit));
        Backend.idleUntil(newPage::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The new password reached the server account, which Face.user had left with none.
        assertEquals("secret1", account.password);
    }
}
