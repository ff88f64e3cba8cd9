/*
 * Tests identity verification across AuthenticationActivity (ID card step, then licence step with
 * index 2), the manual CertificationActivity form, the FaceRecognitionActivity document camera and
 * SubmitResultsActivity. The @Config shadow makes the camera's shutter return a JPEG, and setUp
 * grants camera and storage permissions. Photos come from the gallery through albumPhoto or from
 * the document camera. The face check is answered by passFaceCheck, which writes face.png into
 * PhotoStorageUtils.PATH_IMAGES and returns its name. Outcomes are read from the screens, from
 * started intents and from the server account's reviewType.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.Backend;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.SystemConfig;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.ui.about.WebViewActivity;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.authentication.AuthenticationActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.certification.CertificationActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.recognition.FaceRecognitionActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.result.SubmitResultsActivity;
import cc.zensator.dalvenix.key.tld.utils.PhotoStorageUtils;
import cc.zensator.dalvenix.key.tld.view.CameraView;

import com.meldavik.live.MeldaVikLiveActivity;

import stubserver.Accounts;

/**
 * Identity verification (issue 11): documents recognised, the manual form, the document camera,
 * the result screen. The face check itself is LivenessTest's; here its answer is handed back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Face.PhotoCamera.class)
public class VerificationTest {

    /** 李四: the stand-in's register holds his documents. */
    private static final String KNOWN = "13800000011";
    /**
     * The server cannot read this user's documents, as the recognition-failure test relies on.
     */
    private static final String UNKNOWN = "13800000031";

    /**
     * Camera and storage permissions are granted up front so the screens go straight to the camera
     * and files without asking.
     */
    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        AppControl.setUser(null);
        AppControl.setUserInfo(null);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a photo slot and picks a gallery photo for it. */
    private static void albumPhoto(Activity screen, int slot) {
        // The slot id is also used in the file name, so each slot gets its own gallery file.
        Backend.click(screen.findViewById(slot));
        Face.choose("从相册选择");
        Face.pickFromAlbum(screen, "DCIM/" + slot + ".jpg");
    }

    /** Answers the face check the screen started, as a passed check does: the saved picture. */
    private static void passFaceCheck(Activity screen) throws Exception {
        ShadowActivity.IntentForResult live = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MeldaVikLiveActivity.class.getName(), live.intent.getComponent().getClassName());
        // The face check must be started with the configured default parameters from SystemConfig.
        assertEquals(SystemConfig.getInstance(screen).DEFAULT_EDITPARAMS, live.intent.getStringExtra(MeldaVikLiveActivity.EXTRA_PARAM));
        // where the screens read it (the same folder the face check writes to)
        new File(PhotoStorageUtils.PATH_IMAGES).mkdirs();
        // Only a file name comes back in the result, so the picture has to be present in
        // PATH_IMAGES before the result is delivered.
        try (FileOutputStream out = new FileOutputStream(PhotoStorageUtils.PATH_IMAGES + "face.png")) {
            out.write(Face.jpeg(360, 440));
        }
        shadowOf(screen).receiveResult(live.intent, Activity.RESULT_OK, new Intent().putExtra("fileName", "face.png"));
    }

    @Test
    public void documentCameraReturnsTheFramedPhoto() {
        // Code 106 selects the prompt for the licence's second page, and the same code is echoed
        // back in the result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceRecognitionActivity.class).putExtra("code", 106);
        FaceRecognitionActivity camera = Robolectric.buildActivity(FaceRecognitionActivity.class, intent).setup().get();
        assertEquals("请将驾驶证副页放入屏幕识别区内", text(camera, R.id.tv_title_right));
        Camera device = ((CameraView) camera.findViewById(R.id.cv_camera)).mCamera;
        // The flashlight toggles the CameraView's camera between torch and off.
        Backend.click(camera.findViewById(R.id.iv_flashlight));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, device.getParameters().getFlashMode());
        Backend.click(camera.findViewById(R.id.iv_flashlight));
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, device.getParameters().getFlashMode());

        // iv_car is the shutter. The shadow camera gives a 1280×720 JPEG, which the screen saves
        // and returns as a non-empty file named in "fileName".
        Backend.click(camera.findViewById(R.id.iv_car));
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        assertEquals(106, result.getIntExtra("code", 0));
        assertTrue(new File(PhotoStorageUtils.PATH_IMAGES + result.getStringExtra("fileName")).length() > 0);
    }

    @Test
    public void idCardIsReadFromCameraAndAlbumPhotos() {
        Face.user(KNOWN);
        AuthenticationActivity idCard = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        Backend.click(idCard.findViewById(R.id.ll_id_card_the));
        // The camera choice starts the document camera for result. Its shutter result is handed
        // back to the ID card screen just as the system would deliver it.
        Face.choose("相机");
        ShadowActivity.IntentForResult shoot = shadowOf(idCard).getNextStartedActivityForResult();
        FaceRecognitionActivity camera = Robolectric.buildActivity(FaceRecognitionActivity.class, shoot.intent).setup().get();
        Backend.click(camera.findViewById(R.id.iv_car));
        shadowOf(idCard).receiveResult(shoot.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // This slot's photo yields the validity term, and the hint tv_ta1 disappears once the
        // photo is in.
        Backend.idleUntil(() -> text(idCard, R.id.tv_valid_term).equals("2016.05.12-2036.05.12"));
        assertEquals(View.GONE, idCard.findViewById(R.id.tv_ta1).getVisibility());

        albumPhoto(idCard, R.id.ll_id_card_is);
        // The other slot, picked from the album, yields the ID number and name. Both sides read
        // enable the next button.
        Backend.idleUntil(() -> text(idCard, R.id.tv_id_card).equals("11010519880512123X"));
        assertEquals("李四", text(idCard, R.id.tv_name));
        assertTrue(idCard.findViewById(R.id.tv_next).isEnabled());

        // Next starts the licence step with index 2 and the file ids of both uploaded sides.
        Backend.click(idCard.findViewById(R.id.tv_next));
        Intent licence = shadowOf(idCard).getNextStartedActivity();
        assertEquals(2, licence.getIntExtra("index", 0));
        assertNotNull(licence.getStringExtra("identityFrontId"));
        assertNotNull(licence.getStringExtra("identityBackId"));
    }

    @Test
    public void thirdUnreadablePhotoOffersTheManualForm() {
        Face.user(UNKNOWN);
        AuthenticationActivity idCard = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        for (int i = 1; i <= 2; i++) {
            albumPhoto(idCard, R.id.ll_id_card_the);
            // Each unreadable photo shows the failure toast and marks the term 未识别.
            Backend.idleUntil(() -> "证件识别失败，请重新拍摄".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("未识别", text(idCard, R.id.tv_valid_term));
            // Resetting the toast makes the next wait see a new toast instead of passing at once
            // on this one.
            ShadowToast.reset();
        }
        albumPhoto(idCard, R.id.ll_id_card_the);
        // After the third failure, a dialog offers the manual form, and 确定 opens it.
        Backend.idleUntil(() -> Face.text(idCard, idCard.getString(R.string.authentication_audit)) != null);
        Backend.click(Face.text(idCard, "确定"));
        assertEquals(CertificationActivity.class.getName(), shadowOf(idCard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void licenceAndFaceCheckSubmitTheRecognisedIdentity() throws Exception {
        Accounts.Account account = Face.user(KNOWN);
        // The licence step is opened directly: index 2 plus the ids of two JPEGs put on the
        // server's file store, and an empty licence number.
        Intent step2 = new Intent(RuntimeEnvironment.getApplication(), AuthenticationActivity.class)
                .putExtra("index", 2)
                .putExtra("identityFrontId", Backend.server().files.put(Face.jpeg(640, 480)))
                .putExtra("identityBackId", Backend.server().files.put(Face.jpeg(640, 480)))
                .putExtra("drivingLicenseNumber", "");
        AuthenticationActivity licence = Robolectric.buildActivity(AuthenticationActivity.class, step2).setup().get();
        albumPhoto(licence, R.id.ll_driving_certification);
        // The licence front yields the class C1, the number and the expiry date.
        Backend.idleUntil(() -> text(licence, R.id.tv_quasi_driving_type).equals("C1"));
        assertEquals("11010519880512123X", text(licence, R.id.tv_driving_no));
        assertEquals("2032-06-01", text(licence, R.id.tv_valid_term));
        albumPhoto(licence, R.id.ll_driving_certification_reverse);
        // The reverse photo hides the hint tv_ta4 once uploaded, and the loading dialog must be
        // closed by then.
        Backend.idleUntil(() -> licence.findViewById(R.id.tv_ta4).getVisibility() == View.GONE);
        assertFalse("the loading closes after the upload", ShadowDialog.getLatestDialog().isShowing());

        EditText number = licence.findViewById(R.id.et_driving_license_num);
        // Eleven digits are refused; the record number must have twelve.
        number.setText("11010500123");
        Backend.click(licence.findViewById(R.id.tv_next));
        assertEquals("请输入12位驾驶证档案编号", ShadowToast.getTextOfLatestToast());

        // This twelve-digit number passes the local check, but after the face check the server
        // refuses it, showing the audit dialog and setting AUTO_REFUSED.
        number.setText("110105009999");
        Backend.click(licence.findViewById(R.id.tv_next));
        passFaceCheck(licence);
        Face.waitFor(() -> Face.text(licence, licence.getString(R.string.identification_audit)) != null);
        assertEquals("AUTO_REFUSED", account.info.get("reviewType").getAsString());
        ShadowDialog.getLatestDialog().dismiss();

        // With this number the submission is approved. The screen finishes with RESULT_OK and
        // starts the result screen with type 1 and AUTO_APPROVED info.
        number.setText("110105001234");
        Backend.click(licence.findViewById(R.id.tv_next));
        passFaceCheck(licence);
        Face.waitFor(licence::isFinishing);
        Intent result = shadowOf(licence).getNextStartedActivity();
        assertEquals(SubmitResultsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("type", 0));
        assertEquals("AUTO_APPROVED", new Gson().fromJson(result.getStringExtra("data"), UserInfo.class).getReviewType());
        assertEquals(Activity.RESULT_OK, shadowOf(licence).getResultCode());
    }

    @Test
    public void manualFormGoesToReviewAndIsApproved() throws Exception {
        // The name and ID are set and cached before the form is built, so the form fills in the
        // name itself.
        Accounts.Account account = Face.user("13800000041");
        account.info.addProperty("name", "王五");
        account.info.addProperty("identityNumber", "320106199211034569");
        Face.cache(account);
        // A review time of 0 lets the manual review finish within the wait. It is set back to 30
        // below so later tests see the usual delay.
        Backend.server().face.reviewSeconds = 0;
        CertificationActivity form = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        assertEquals("王五", text(form, R.id.et_name));
        ((EditText) form.findViewById(R.id.et_address)).setText("江苏省南京市鼓楼区");
        ((EditText) form.findViewById(R.id.et_driving_license_num)).setText("320106001234");
        for (int slot : new int[]{R.id.rv_front_id_card_take, R.id.rv_reverse_id_card_take, R.id.rv_hold_front_id_card,
                R.id.rv_driver_license_front_take, R.id.rv_driver_license_sub_front_take}) {
            // Each upload shows a loading dialog, and the next slot is filled only after it
            // closes.
            albumPhoto(form, slot);
            Backend.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        }
        // Five photos are not enough: the submit button stays disabled until the licence date is
        // chosen.
        assertFalse(form.findViewById(R.id.btn_certification_submit).isEnabled());
        Backend.click(form.findViewById(R.id.ll_me_person_info_driving_license_time));
        Backend.click(Face.text(form, "确定"));
        assertTrue("choosing the date is the last step", form.findViewById(R.id.btn_certification_submit).isEnabled());

        // Submitting runs the face check. The form then finishes and starts the result screen with
        // type 2, and the server review sets MANUAL_APPROVED and stores the licence number.
        Backend.click(form.findViewById(R.id.btn_certification_submit));
        passFaceCheck(form);
        Backend.idleUntil(form::isFinishing);
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(SubmitResultsActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(2, result.getIntExtra("type", 0));
        Backend.idleUntil(() -> "MANUAL_APPROVED".equals(account.info.get("reviewType").getAsString()));
        assertEquals("320106001234", account.info.get("drivingLicenseNumber").getAsString());
        Backend.server().face.reviewSeconds = 30;

        // A form opened while the account is REVIEWING shows the overlay mFrameLayout and the
        // audit text instead of an editable form.
        account.info.addProperty("reviewType", "REVIEWING");
        Face.cache(account);
        CertificationActivity reviewing = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        assertEquals(View.VISIBLE, reviewing.findViewById(R.id.mFrameLayout).getVisibility());
        assertNotNull(Face.text(reviewing, reviewing.getString(R.string.certification_audit)));
    }

    @Test
    public void manualFormChecksTheIdentityAndShowsSamplesAndAgreement() {
        Face.user("13800000041");
        CertificationActivity form = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        EditText id = form.findViewById(R.id.et_id_card);
        View submit = form.findViewById(R.id.btn_certification_submit);
        ((EditText) form.findViewById(R.id.et_name)).setText("王五");
        ((EditText) form.findViewById(R.id.et_driving_license_num)).setText("32010600123");
        ((TextView) form.findViewById(R.id.et_driving_license_time)).setText("2031-09-01");
        // The checks run in order: ID length, ID checksum, digits only, licence number length,
        // then address. Each fixed field exposes the next error.
        id.setText("32010619921103");
        Backend.click(submit);
        assertEquals("身份证号码错误！", ShadowToast.getTextOfLatestToast());
        // This value differs from the valid ID below only in its last character, so only the
        // checksum rejects it.
        id.setText("320106199211034568");
        Backend.click(submit);
        assertEquals("checksum", "身份证号码错误！", ShadowToast.getTextOfLatestToast());
        // Resets before the clicks that expect the same message, so the assertion sees a toast
        // from this click rather than the previous one.
        ShadowToast.reset();
        // Three spaces plus fifteen zeros make eighteen characters, but the spaces are not digits.
        id.setText("   000000000000000");
        Backend.click(submit);
        assertEquals("spaces are no digits", "身份证号码错误！", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        id.setText("320106199211034569");
        Backend.click(submit);
        assertEquals("请输入12位驾驶证档案编号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_driving_license_num)).setText("320106001234");
        Backend.click(submit);
        assertEquals("身份证地址不能为空!", ShadowToast.getTextOfLatestToast());

        // The sample picture opens in a dialog that tv_close dismisses.
        Backend.click(form.findViewById(R.id.tv_hold_front_idcard_templte));
        Dialog sample = ShadowDialog.getLatestDialog();
        assertTrue(sample.isShowing());
        Backend.click(sample.findViewById(R.id.tv_close));
        assertFalse(sample.isShowing());
        Backend.click(form.findViewById(R.id.tv_useragreement));
        // The agreement opens WebViewActivity on the server's static useragreement.html.
        Intent agreement = shadowOf(form).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(Backend.server().url() + "/static/useragreement.html", agreement.getStringExtra("url"));
    }

    @Test
    public void resultScreenShowsEachStateAndLeadsOn() {
        Accounts.Account account = Face.user(KNOWN);
        account.info.addProperty("reviewType", "REFUSED");
        account.info.addProperty("reviewRemark", "驾驶证档案编号有误");
        // Type 3 with REFUSED shows certification_off and the server's remark. Retry finishes and
        // opens the manual form.
        SubmitResultsActivity refused = results(3, account);
        assertEquals(refused.getString(R.string.certification_off), text(refused, R.id.tv_certification_result));
        assertEquals("驾驶证档案编号有误", text(refused, R.id.iv_certification_state));
        Backend.click(refused.findViewById(R.id.tv_retry));
        Backend.idleUntil(refused::isFinishing);
        assertEquals(CertificationActivity.class.getName(), shadowOf(refused).getNextStartedActivity().getComponent().getClassName());

        // Type 2 shows the submitted message.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.submit_message),
                text(results(2, account), R.id.iv_certification_state));

        account.info.addProperty("reviewType", "AUTO_APPROVED");
        account.info.addProperty("name", "李四");
        account.info.addProperty("drivingLicenseNumber", "110105001234");
        // Type 1 with approved info shows the name and licence number.
        SubmitResultsActivity approved = results(1, account);
        assertEquals(View.VISIBLE, approved.findViewById(R.id.ll_certification_result).getVisibility());
        assertEquals("李四", text(approved, R.id.tv_name));
        assertEquals("110105001234", text(approved, R.id.tv_driving_license_no));
        // tv_car_immediately goes home with showMenu false and result 1, and tv_user_info opens
        // the profile.
        Backend.click(approved.findViewById(R.id.tv_car_immediately));
        Intent home = shadowOf(approved).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(home.getBooleanExtra("showMenu", true));
        assertEquals(1, home.getIntExtra("result", 0));
        Backend.click(approved.findViewById(R.id.tv_user_info));
        assertEquals(UserDetailInfoActivity.class.getName(), shadowOf(approved).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The result screen takes the type and the account info as a JSON string in "data", as the
     * verification screens pass it.
     */
    private static SubmitResultsActivity results(int type, Accounts.Account account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitResultsActivity.class)
                .putExtra("type", type).putExtra("data", account.info.toString());
        return Robolectric.buildActivity(SubmitResultsActivity.class, intent).setup().get();
    }
}
