/*
 * Runs a two-screen identity check: ID card front and back photos first, then the driving licence
 * pages, a 12-character file number and a live face capture, ending in a submission through the
 * presenter. The same activity class serves both screens: the first starts a second copy with
 * extra "index" 2 and the values gathered so far, and the second returns RESULT_OK after a
 * successful submission, so the first clears its failure counters and finishes. Taps ask the
 * presenter for photos, and results come back through the attach* view callbacks, which fill the
 * text views and unlock Next. The index field decides what Next does, and per-type failure
 * counters in SharedPreferences decide when a dialog replaces the error message.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.authentication;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.SystemConfig;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.Recognition;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.ui.userinfo.certification.CertificationActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.recognition.FaceRecognitionActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.result.SubmitResultsActivity;
import cc.zensator.dalvenix.key.tld.utils.CameraCanUseUtils;
import cc.zensator.dalvenix.key.tld.utils.PhotoStorageUtils;

import com.meldavik.live.MeldaVikLiveActivity;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dalvenix.zensator.cc.core.dialog.NormalDialog;
import dalvenix.zensator.cc.core.utils.ImageHelper;
import dalvenix.zensator.cc.core.utils.SharePreferenceHelper;

/**
 * 身份 驾驶证 认证
 */
public class AuthenticationActivity extends TLDBaseActivity<AuthenticationContract.AuthenticationPresenter> implements AuthenticationContract.AuthenticationView {

    /**
     * Request code used when the ID card screen starts the driving licence screen (another copy of
     * this activity); a RESULT_OK reply makes this screen clear its counters and finish.
     */
    public static final int IDENTIFYFACE = 300;
    /**
     * Request code for the MeldaVik liveness capture. Its result is handled in onActivityResult and
     * is not passed to the presenter when RESULT_OK.
     */
    public static final int COOl_LIVE = 2000;
    /**
     * Prefix for the failure counter keys in SharedPreferences; the recognition type is appended,
     * so type 3 gives the key "IdentifyFailure3".
     */
    public static final String IdentifyFailure = "IdentifyFailure";
    @BindView(R.id.iv_front_id_card_the)
    ImageView ivFrontIdCardThe;
    @BindView(R.id.iv_front_id_card_is)
    ImageView ivFrontIdCardIs;
    @BindView(R.id.iv_front_id_card_take_the)
    ImageView ivFrontIdCardTakeThe;
    @BindView(R.id.iv_front_id_card_take_is)
    ImageView ivFrontIdCardTakeIs;
    @BindView(R.id.iv_front_id_card_ok)
    ImageView ivFrontIdCardOk;
    @BindView(R.id.iv_front_id_card_ok_reverse)
    ImageView ivFrontIdCardOkReverse;
    /**
     * Shared by both steps: it shows the ID card name on the first screen and the licence holder
     * name (getCarName) on the second.
     */
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    /**
     * Also shared: the ID card validity on the first screen and the licence expiration end date on
     * the second; both completeness checks read it.
     */
    @BindView(R.id.tv_valid_term)
    TextView tvValidTerm;
    @BindView(R.id.tv_driving_no)
    TextView tvDrivingNo;
    @BindView(R.id.tv_quasi_driving_type)
    TextView tvQuasiDrivingType;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Licence file number typed by the user; the TextWatcher in initView re-checks whether Next
     * can unlock on every edit.
     */
    @BindView(R.id.et_driving_license_num)
    EditText etDrivingLicenseNum;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * The three step indicators (title plus numbered circle); setDrivingCertification enlarges and
     * colours step 2 to mark the second screen.
     */
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_certificate3)
    TextView tvCertificate3;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_certificate1)
    TextView tvCertificate1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_certificate2)
    TextView tvCertificate2;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.ll_first_license)
    LinearLayout llFirstLicense;
    @BindView(R.id.ll_id_card)
    LinearLayout llIdCard;
    @BindView(R.id.ll_driving)
    LinearLayout llDriving;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.ll_id_card_is)
    RelativeLayout llIdCardIs;
    @BindView(R.id.ll_id_card_the)
    RelativeLayout llIdCardThe;
    @BindView(R.id.ll_driving_certification_reverse)
    RelativeLayout llDrivingCertificationReverse;
    @BindView(R.id.ll_driving_certification)
    RelativeLayout llDrivingCertification;
    @BindView(R.id.ll_valid)
    LinearLayout llValid;
    @BindView(R.id.ll_quasi_driving_type)
    LinearLayout llQuasiDrivingType;

    @BindView(R.id.tv_first_license)
    TextView tvFirstLicense;
    @BindView(R.id.tv_front_id_card_ok)
    ImageView tvFrontIdCardOk;
    @BindView(R.id.tv_front_id_card_ok_reverse)
    ImageView tvFrontIdCardOkReverse;
    /**
     * Hint labels over the four photo slots; each is hidden once its photo value arrives in the
     * matching attach callback.
     */
    @BindView(R.id.tv_ta1)
    TextView tvTa1;
    @BindView(R.id.tv_ta2)
    TextView tvTa2;
    @BindView(R.id.tv_ta3)
    TextView tvTa3;
    @BindView(R.id.tv_ta4)
    TextView tvTa4;

    /**
     * Photo value from attachCertificationIdentityFrontId. It is loaded into the image view,
     * copied to the second screen via the intent, and finally sent to commitCertification; the
     * three fields below follow the same path.
     */
    private String identityFrontId;
    private String identityBackId;
    private String driveLicenseFirstId;
    private String driveLicenseSecondId;
    /**
     * Set from the text field only after the 12-character check in nextCertification; the second
     * screen reads the extra passed from the first.
     */
    private String drivingLicenseNumber = "";
    /**
     * Step state for Next: 1 means nothing is ready yet, 2 means the ID card is complete and Next
     * opens the licence screen, 3 means the licence is complete and Next checks the number and
     * starts face capture. Launching with extra index 2 also switches the layout.
     */
    private int index = 1;

    @Override
    public void initPresenter() {
        mPresenter = new AuthenticationPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run before initView, because initView touches the bound views and
        // would hit null fields otherwise.
        setContentView(R.layout.activity_authentication);
        ButterKnife.bind(this);
        initView();
        // Read after initView, so the TextWatcher exists on both screens; only the second screen
        // (index 2) swaps the layout and loads the carried values.
        index = getIntent().getIntExtra("index", 1);
        mPresenter.start();
        if (index == 2) {
            setDrivingCertification();
        }
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_authentication_title);
        // Only the licence step uses this field. Whichever arrives last, the typed number or the
        // recognition and photo results, is the one that unlocks Next.
        etDrivingLicenseNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Clearing the text always disables Next, but non-empty text that still fails the
                // checks leaves the button as it was, so Next stays enabled only while every
                // condition holds.
                if (!TextUtils.isEmpty(editable)) {
                    if (!TextUtils.isEmpty(driveLicenseFirstId) && !TextUtils.isEmpty(driveLicenseSecondId) && isDriverLicenseSuccessful()) {
                        tvNext.setEnabled(true);
                        tvNext.setBackgroundResource(R.drawable.btn_next_pressed);
                        index = 3;
                    }
                } else {
                    tvNext.setEnabled(false);
                    tvNext.setBackgroundResource(R.drawable.btn_next_normal);
                }
            }
        });
    }

    /**
     * Photo slots only forward a request code to the presenter; the result comes back
     * asynchronously through the attach callbacks.
     */
    @OnClick({R.id.iv_left_icon, R.id.ll_driving_certification, R.id.ll_driving_certification_reverse, R.id.ll_id_card_is, R.id.ll_id_card_the, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                onBackPressed();
                break;
            case R.id.ll_id_card_the://身份证正面
                mPresenter.selectPhoto(AuthenticationPresenterImpl.IDENTITYFRONTIDCODE);
                break;
            case R.id.ll_id_card_is://身份的反面
                mPresenter.selectPhoto(AuthenticationPresenterImpl.IDENTITYBACKIDCODE);
                break;
            case R.id.ll_driving_certification:// 驾驶证正页
                mPresenter.selectPhoto(AuthenticationPresenterImpl.DRIVELICENSEFIRSTIDCODE);
                break;
            case R.id.ll_driving_certification_reverse:// 驾驶证副页
                mPresenter.selectPhoto(AuthenticationPresenterImpl.DRIVELICENSESECONDIDCODE);

                break;
            case R.id.tv_next:
                nextCertification();
                break;
        }
    }

    /**
     * With index 1 nothing happens, which matches Next staying disabled until a step is complete.
     */
    private void nextCertification() {
        switch (index) {
            case 2:
                // Starts a fresh copy of this screen for the licence step, passing every collected
                // value because the new instance keeps no shared state with this one.
                Intent intent = new Intent(this, AuthenticationActivity.class);
                intent.putExtra("index", 2);
                intent.putExtra("identityFrontId", identityFrontId);
                intent.putExtra("identityBackId", identityBackId);
                intent.putExtra("driveLicenseFirstId", driveLicenseFirstId);
                intent.putExtra("driveLicenseSecondId", driveLicenseSecondId);
                intent.putExtra("drivingLicenseNumber", drivingLicenseNumber);
                startActivityForResult(intent, IDENTIFYFACE);
                break;
            case 3:
                // The length must be exactly 12, so 11 or 13 characters both stop here with a
                // message and drivingLicenseNumber keeps its previous value.
                if (etDrivingLicenseNum.getText().length() != 12) {
                    showMessage("请输入12位驾驶证档案编号");
                    return;
                }
                drivingLicenseNumber = etDrivingLicenseNum.getText().toString();
                startFaceCapture();
                break;
        }
    }

    /**
     * Storage and camera access are checked only on API 23 and later, where runtime grants exist.
     * Missing ones are requested together with request code 0, and onRequestPermissionsResult then
     * starts the same capture. Older versions launch it directly.
     */
    private void startFaceCapture() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stays null while nothing is missing, so null means everything is granted and the
            // capture can start right away.
            List<String> permissions = null;
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions = new ArrayList<>();
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                if (permissions == null) {
                    permissions = new ArrayList<>();
                }
                permissions.add(Manifest.permission.CAMERA);
            }
            if (permissions == null) {
                Intent intent = new Intent(this, MeldaVikLiveActivity.class);
                // The capture screen receives the default parameter string from SystemConfig; its
                // result returns under COOl_LIVE.
                intent.putExtra(MeldaVikLiveActivity.EXTRA_PARAM, SystemConfig.getInstance(mContext).DEFAULT_EDITPARAMS);
                startActivityForResult(intent, COOl_LIVE);
            } else {
                String[] permissionArray = new String[permissions.size()];
                permissions.toArray(permissionArray);
                requestPermissions(permissionArray, 0x00);
            }
        } else {
            Intent intent = new Intent(this, MeldaVikLiveActivity.class);
            intent.putExtra(MeldaVikLiveActivity.EXTRA_PARAM, SystemConfig.getInstance(mContext).DEFAULT_EDITPARAMS);
            startActivityForResult(intent, COOl_LIVE);
        }
    }

    /**
     * 切换到驾驶证认证步骤，并读取上一步传入的证件信息
     */
    private void setDrivingCertification() {
        // Hides the ID card rows and slots and shows the licence slots, number field, vehicle type
        // and first-licence rows, so one layout serves both screens.
        llDrivingCertification.setVisibility(View.VISIBLE);
        llNumber.setVisibility(View.VISIBLE);
        llDrivingCertificationReverse.setVisibility(View.VISIBLE);
        llIdCardIs.setVisibility(View.GONE);
        llIdCardThe.setVisibility(View.GONE);
        llQuasiDrivingType.setVisibility(View.VISIBLE);
        llDriving.setVisibility(View.VISIBLE);
        llFirstLicense.setVisibility(View.VISIBLE);
        llIdCard.setVisibility(View.GONE);
        tvValidity.setText(getResources().getString(R.string.validity_end) + ":");
        tvMessage.setText(getResources().getString(R.string.authentication_drive1));
        // Sizes are raw pixel values written into LayoutParams: the current step circle becomes 42
        // by 42, the others 30 by 30.
        setViewSize(tvCertificate3, 30, 30);
        setViewSize(tvCertificate1, 30, 30);
        setViewSize(tvCertificate2, 42, 42);
        tvCertificate1.setBackgroundResource(R.drawable.shape_index_gray_bg);
        tvCertificate2.setBackgroundResource(R.drawable.shape_index_blue_bg);
        tvTitle1.setTextColor(getResources().getColor(R.color.authentication_gray));
        tvTitle3.setTextColor(getResources().getColor(R.color.authentication_gray));
        tvTitle2.setTextColor(getResources().getColor(R.color.authentication_blue));
        // Next starts disabled on this screen, even though index is 2, until the licence photos,
        // recognition results and number set index to 3.
        tvNext.setEnabled(false);
        tvNext.setBackgroundResource(R.drawable.btn_next_normal);
        // The ID card values come only from the first screen; this screen never recaptures them,
        // but they are still needed for the final submission.
        identityFrontId = getIntent().getStringExtra("identityFrontId");
        identityBackId = getIntent().getStringExtra("identityBackId");
        driveLicenseFirstId = getIntent().getStringExtra("driveLicenseFirstId");
        driveLicenseSecondId = getIntent().getStringExtra("driveLicenseSecondId");
        drivingLicenseNumber = getIntent().getStringExtra("drivingLicenseNumber");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0x00) {
            // 所有申请的权限都需要被授予
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                Intent intent = new Intent(this, MeldaVikLiveActivity.class);
                intent.putExtra(MeldaVikLiveActivity.EXTRA_PARAM, SystemConfig.getInstance(mContext).DEFAULT_EDITPARAMS);
                startActivityForResult(intent, COOl_LIVE);
            } else {
                showMessage(getResources().getString(R.string.txt_error_permission));
            }
        }
    }

    /**
     * The view's parent must be a LinearLayout, since its LayoutParams are cast to
     * LinearLayout.LayoutParams; other parents would throw ClassCastException.
     */
    public static void setViewSize(TextView view, int width, int height) {
        LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        lParams.width = width;
        lParams.height = height;
        view.setLayoutParams(lParams);
    }

    /**
     * 认证失败两次后提示的Dialog
     */
    private void authenticationFailedDialog(String addString) {
        // The left button only closes the dialog. The right one opens CertificationActivity and
        // finishes this screen, leaving the current flow.
        final NormalDialog customer = new NormalDialog(this);
        customer.setOnBtnClickL(() -> customer.dismiss(), () -> {
            startActivity(CertificationActivity.class);
            finish();
            customer.dismiss();
        });
        customer.contentGravity(Gravity.CENTER);
        // An empty argument selects the default audit text; otherwise the caller's text is shown.
        if (TextUtils.isEmpty(addString)) {
            customer.content(getString(R.string.authentication_audit));

        } else {
            customer.content(addString);
        }

        customer.rightColor("#2196F3");
        customer.btnTextSize(16f, 16f);
        customer.isTitleShow(false);
        customer.show();
    }

    private void IdentificationFailedDialog() {
        final NormalDialog customer = new NormalDialog(this);
        customer.setOnBtnClickL(() -> customer.dismiss());
        customer.contentGravity(Gravity.CENTER);
        customer.content(getString(R.string.identification_audit));
        customer.leftColor("#2196F3");
        customer.btnTextSize(16f, 16f);
        customer.isTitleShow(false);
        customer.show();
    }

    /**
     * Resets only the licence-specific fields and the shared name; tvIdCard and tvValidTerm are
     * left as they are.
     */
    private void clearUI() {
        tvName.setText(getResources().getString(R.string.no_identify));
        tvDrivingNo.setText(getResources().getString(R.string.no_identify));
        tvQuasiDrivingType.setText(getResources().getString(R.string.no_identify));
        tvFirstLicense.setText(getResources().getString(R.string.no_identify));
    }

    /**
     * 判断身份证信息是否有为空
     */
    private boolean isIdCardSuccessful() {
        // A field counts as filled when it is neither the "not identified" placeholder nor blank
        // after trimming. All three ID card fields must pass.
        return !tvName.getText().equals(getResources().getString(R.string.no_identify)) && !TextUtils.isEmpty(tvName.getText().toString().trim())
                && !tvIdCard.getText().equals(getResources().getString(R.string.no_identify)) && !TextUtils.isEmpty(tvIdCard.getText().toString().trim())
                && !tvValidTerm.getText().equals(getResources().getString(R.string.no_identify)) && !TextUtils.isEmpty(tvValidTerm.getText().toString().trim());
    }

    /**
     * 判断驾驶证信息是否有为空
     */
    private boolean isDriverLicenseSuccessful() {

        // Needs five recognised licence fields, including the shared name and validity views, plus
        // a non-empty number field. That is why typing the number can be the last step that
        // unlocks Next.
        return !tvName.getText().equals(getResources().getString(R.string.no_identify)) && !TextUtils.isEmpty(tvName.getText().toString().trim())
                && !tvDrivingNo.getText().equals(getResources().getString(R.string.no_identify)) && !TextUtils.isEmpty(tvDrivingNo.getText().toString().trim())
                && !tvQuasiDrivingType.getText().equals(getResources().getString(R.string.no_identify)) && !TextUtils.isEmpty(tvQuasiDrivingType.getText().toString().trim())
                && !tvFirstLicense.getText().equals(getResources().getString(R.string.no_identify)) && !TextUtils.isEmpty(tvFirstLicense.getText().toString().trim())
                && !tvValidTerm.getText().equals(getResources().getString(R.string.no_identify)) && !TextUtils.isEmpty(tvValidTerm.getText().toString().trim())
                && !TextUtils.isEmpty(etDrivingLicenseNum.getText());
    }

    /**
     * 身份证正面
     */
    @Override
    public void attachCertificationIdentityFrontId(String identityFrontId) {
        // Only the value is stored here; Next unlocks in attachIdentifySuccessful, once
        // recognition text is also present.
        this.identityFrontId = identityFrontId;
        ImageHelper.loadImage(identityFrontId, R.mipmap.identifying_loading, ivFrontIdCardThe, this);
        tvTa1.setVisibility(View.GONE);
    }

    @Override
    public void attachCertificationIdentityBackId(String identityBackId) {
        this.identityBackId = identityBackId;
        ImageHelper.loadImage(identityBackId, R.mipmap.identifying_loading, ivFrontIdCardIs, this);
        tvTa2.setVisibility(View.GONE);
    }

    @Override
    public void attachCertificationIdentityByHandId(String identityByHandId) {

    }

    /**
     * 驾驶证 正页
     */
    @Override
    public void attachCertificationDriveLicenseFirstId(String driveLicenseFirstId) {

        // Unlike the second page, this callback does not try to unlock Next; that happens in the
        // second-page, recognition or TextWatcher paths.
        this.driveLicenseFirstId = driveLicenseFirstId;
        tvTa3.setVisibility(View.GONE);
        ImageHelper.loadImage(driveLicenseFirstId, R.mipmap.identifying_loading, ivFrontIdCardOk, this);
    }

    /**
     * 驾驶证 副页
     */
    @Override
    public void attachCertificationDriveLicenseSecondId(String driveLicenseSecondId) {

        this.driveLicenseSecondId = driveLicenseSecondId;
        ImageHelper.loadImage(driveLicenseSecondId, R.mipmap.identifying_loading, ivFrontIdCardOkReverse, this);
        tvTa4.setVisibility(View.GONE);
        // Checks everything again because this page may arrive after recognition and the typed
        // number. If so, Next unlocks here with index 3.
        if (!TextUtils.isEmpty(driveLicenseFirstId) && !TextUtils.isEmpty(this.driveLicenseSecondId) && isDriverLicenseSuccessful()) {
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.btn_next_pressed);
            index = 3;
        }

    }

    @Override
    public void attachTakingPicture(int code) {
        // If the camera is unusable, the user is sent to the system app settings instead of the
        // capture screen.
        if (CameraCanUseUtils.isCameraCanUse()) {
            Intent intent = new Intent(this, FaceRecognitionActivity.class);
            intent.putExtra("code", code);
            // Request code TAKE_PHOTO is not handled here and falls through to
            // mPresenter.onActivityResult.
            startActivityForResult(intent, AuthenticationPresenterImpl.TAKE_PHOTO);
        } else {
            showMessage("没有打开相机权限，请到应用程序权限管理开启权限");
            getAppDetailSettingIntent();
        }
    }


    /**
     * 跳转到系统app详情界面
     */
    private void getAppDetailSettingIntent() {
        // API 9 and above use the standard app details action. API 8 and below open the settings
        // class by name. Together the two conditions cover every version.
        Intent localIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        startActivity(localIntent);
    }

    /**
     * @param type 识别证件的类型 1 为身份证  2 身份证有限期限   3 驾驶证
     */
    @Override
    public void attachIdentifySuccessful(Recognition recognition, int type) {
        // Types 1 and 2 fill different ID card fields but share one check: Next unlocks only when
        // both photos exist and all three fields pass, whichever recognition finishes last.
        if (type == 1) {
            tvName.setText(getResources().getString(R.string.no_identify));
            tvIdCard.setText(getResources().getString(R.string.no_identify));
            tvName.setText(recognition.getName());
            tvIdCard.setText(recognition.getIdnumber());
            if (!TextUtils.isEmpty(identityFrontId) && !TextUtils.isEmpty(identityBackId) && isIdCardSuccessful()) {
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.btn_next_pressed);
                this.index = 2;
            }
        } else if (type == 2) {
            tvValidTerm.setText(getResources().getString(R.string.no_identify));
            tvValidTerm.setText(recognition.getLimited());
            if (!TextUtils.isEmpty(identityFrontId) && !TextUtils.isEmpty(identityBackId) && isIdCardSuccessful()) {
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.btn_next_pressed);
                this.index = 2;
            }
        } else if (type == 3) {
            // Cleared first so values from an earlier licence cannot remain if this result leaves
            // some getter values empty.
            clearUI();
            tvName.setText(recognition.getCarName());
            tvDrivingNo.setText(recognition.getCarIDNumber());
            tvQuasiDrivingType.setText(recognition.getCarModel());
            tvFirstLicense.setText(recognition.getInitialTime());
            tvValidTerm.setText(recognition.getExpirationEndDate());
            if (!TextUtils.isEmpty(driveLicenseFirstId) && !TextUtils.isEmpty(driveLicenseSecondId) && isDriverLicenseSuccessful()) {
                tvNext.setEnabled(true);
                tvNext.setBackgroundResource(R.drawable.btn_next_pressed);
                this.index = 3;
            }
        }

    }

    /**
     * @param type 识别证件的类型 1 为身份证  2 身份证有限期限   3 驾驶证
     */
    @Override
    public void attachIdentifyFailure(String message, int type) {
        // Any failure disables Next, but index keeps its value; Next cannot fire again until a
        // later success re-enables it.
        tvNext.setEnabled(false);
        tvNext.setBackgroundResource(R.drawable.btn_next_normal);
        if (type == 1) {
            tvName.setText(getResources().getString(R.string.no_identify));
            tvIdCard.setText(getResources().getString(R.string.no_identify));
        } else if (type == 2) {
            tvValidTerm.setText(getResources().getString(R.string.no_identify));
        } else {
            clearUI();
        }

        // Counts failures per type. A stored count of 0 or 1 is raised by one and the message
        // shown. Once it reads 2, the failed dialog appears and the count stays at 2, so every
        // later failure of that type shows the dialog.
        if (SharePreferenceHelper.get(mContext, IdentifyFailure + type, 0) != null) {
            int countType = (int) SharePreferenceHelper.get(mContext, IdentifyFailure + type, 0);
            if (countType == 2) {
                authenticationFailedDialog("");
                return;
            }

            SharePreferenceHelper.put(mContext, IdentifyFailure + type, countType + 1);
        } else {
            SharePreferenceHelper.put(mContext, IdentifyFailure + type, 1);
        }

        showMessage(message);
    }

    /**
     * 比对成功 上传证件
     */
    @Override
    public void attachFaceDetectSuccessful(final String faceToken, final String similar) {

        // Reports only the first missing photo, in order: ID front, ID back, licence first page,
        // licence second page.
        if (TextUtils.isEmpty(identityFrontId)) {
            showMessage("身份证正面为空");
        } else if (TextUtils.isEmpty(identityBackId)) {
            showMessage("身份证反面为空");
        } else if (TextUtils.isEmpty(driveLicenseFirstId)) {
            showMessage("驾驶证正页为空");
        } else if (TextUtils.isEmpty(driveLicenseSecondId)) {
            showMessage("驾驶证副页为空");
        } else {
            // Submits after a 1000 ms delay. The Runnable reads the fields when it runs, not when
            // it is posted.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.commitCertification(identityFrontId, identityBackId, driveLicenseFirstId, driveLicenseSecondId, drivingLicenseNumber, faceToken, similar);
                }
            }, 1000);
        }
    }

    @Override
    public void attachFaceDetectFailure() {
    }

    /**
     * 认证提交成功时的回调
     */
    @Override
    public void attachCertificationSuccessful(UserInfo userInfo) {
        // A review remark equal to the audit string counts as a rejection, even though the
        // submission call succeeded.
        if (userInfo.getReviewRemark().equals(getString(R.string.identification_audit_as))) {
            authenticationFailedDialog(getString(R.string.identification_audit));
        } else {
            Intent intent = new Intent(this, SubmitResultsActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("data", new Gson().toJson(userInfo));
            startActivity(intent);
            // RESULT_OK goes back to the ID card screen that started this one with IDENTIFYFACE,
            // so both screens close.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void attachCertificationFailure(String message) {
        // Only this one failure message produces a dialog; other failure messages get no response
        // here.
        if (message.equals(getString(R.string.identification_audit_as))) {
            authenticationFailedDialog(getString(R.string.identification_audit));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == IDENTIFYFACE) {
            // Clears the counters for all three types, so a later run of the flow starts from zero
            // failures.
            SharePreferenceHelper.remove(mContext, IdentifyFailure + 3);
            SharePreferenceHelper.remove(mContext, IdentifyFailure + 1);
            SharePreferenceHelper.remove(mContext, IdentifyFailure + 2);
            finish();
        }
        // Any other result, including a failed live capture or the IDENTIFYFACE reply above, falls
        // to the else branch and is also given to the presenter.
        if (resultCode == RESULT_OK && requestCode == COOl_LIVE) {
            index = 3;
            tvNext.setEnabled(true);
            tvNext.setBackgroundResource(R.drawable.btn_next_pressed);
            if (data != null) {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The captured file is found by joining the storage directory with the
                        // "fileName" extra from the capture screen. Analysis starts after 1000 ms,
                        // with type argument -1.
                        mPresenter.analyzePictureResult(new File(PhotoStorageUtils.PATH_IMAGES + data.getExtras().getString("fileName")), -1);
                    }
                }, 1000);
            }
        } else {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // On the licence screen (index 2) only the licence counter is dropped. Otherwise both ID
        // card counters are dropped, so leaving a step resets its failure count.
        if (index == 2)
            SharePreferenceHelper.remove(mContext, IdentifyFailure + 3);
        else {
            SharePreferenceHelper.remove(mContext, IdentifyFailure + 1);
            SharePreferenceHelper.remove(mContext, IdentifyFailure + 2);
        }
        super.onBackPressed();
    }

    /**
     * 点击输入框外 收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                // The touch is consumed only when the keyboard was actually hidden. If no keyboard
                // was showing, the tap reaches the view as usual.
                if (hideInputMethod(this, v)) {
                    return true; //隐藏键盘时，其他控件不响应点击事件
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public static Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // hideSoftInputFromWindow reports whether a keyboard was hidden; that value decides
            // whether dispatchTouchEvent swallows the touch.
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only a focused EditText triggers hiding; focus on any other view or none leaves the
        // keyboard alone.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};

            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds use strict comparisons, so a touch exactly on the field's edge counts as
            // outside and hides the keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击EditText的事件，忽略它。
                return false;
            } else {
                return true;
            }
        }
        // 如果焦点不是EditText则忽略
        return false;
    }
}
