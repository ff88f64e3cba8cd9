/*
 * Runs the real-name certification form: name, ID number, address, driving licence number and
 * expiry date, plus five photo references (three identity-card images and two licence pages). The
 * presenter fills the form from a UserInfo through attachCertificationInfo, hands over photo
 * references through the five attach*Id callbacks, and receives any activity result this class
 * does not handle itself. Submitting validates the fields, checks camera and storage permissions,
 * then starts a live-check activity whose result file goes to the presenter. When
 * attachFaceDetectSuccessful later arrives with a face token and id, every field is sent to the
 * presenter's commit, and attachCommit opens the results screen. isNotNull only ever enables the
 * submit button and the text watcher only ever disables it, so together they keep it in step with
 * the form.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.certification;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.SystemConfig;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.common.AppConstants;
import cc.zensator.dalvenix.key.tld.fragment.WaitCertificationFragment;
import cc.zensator.dalvenix.key.tld.ui.about.WebViewActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.recognition.FaceRecognitionActivity;
import cc.zensator.dalvenix.key.tld.ui.userinfo.result.SubmitResultsActivity;
import cc.zensator.dalvenix.key.tld.utils.PhotoStorageUtils;
import cc.zensator.dalvenix.key.tld.view.BottomTimeDialog;

import com.meldavik.live.MeldaVikLiveActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import dalvenix.zensator.cc.core.utils.ImageHelper;
import dalvenix.zensator.cc.core.utils.LDialog;

/**
 * 功能：实名认证界面
 */

public class CertificationActivity extends TLDBaseActivity<CertificationContract.CertificationPresenter> implements CertificationContract.CertificationView {


    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.btn_certification_submit)
    Button btnCertificationSubmit;
    @BindView(R.id.et_id_card)
    EditText txtMePersonInfoIdcard;
    @BindView(R.id.et_driving_license_num)
    EditText etDrivingLicenseNum;
    @BindView(R.id.et_driving_license_time)
    TextView etDrivingLicenseTime;

    @BindView(R.id.et_name)
    EditText txtMePersonInfoName;
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_front_idcard_take)
    ImageView ivFrontIdcardTake;
    @BindView(R.id.iv_reverse_idcard_take)
    ImageView ivReverseIdcardTake;
    @BindView(R.id.iv_hold_front_idcard_take)
    ImageView ivHoldFrontIdcardTake;
    @BindView(R.id.iv_front_idcard_passed)
    ImageView ivFrontIdcardPassed;
    @BindView(R.id.iv_reverse_idcard_passed)
    ImageView ivReverseIdcardPassed;
    @BindView(R.id.iv_hold_front_idcard_passed)
    ImageView ivHoldFrontIdcardPassed;
    @BindView(R.id.iv_front_idcard)
    ImageView ivFrontIdcard;
    @BindView(R.id.iv_reverse_idcard)
    ImageView ivReverseIdcard;
    @BindView(R.id.iv_hold_front_idcard)
    ImageView ivHoldFrontIdcard;
    @BindView(R.id.ll_certification_status_bar)
    LinearLayout llCertificationStatusBar;
    @BindView(R.id.tv_certification_status_text)
    TextView tvCertificationStatusText;
    @BindView(R.id.tv_reverse_idcard_templte)
    TextView tvReverseIdcardTemplte;
    @BindView(R.id.tv_hold_front_idcard_templte)
    TextView tvHoldFrontIdcardTemplte;
    @BindView(R.id.tv_front_idcard_templte)
    TextView tvFrontIdcardTemplte;
    @BindView(R.id.tv_ta1)
    TextView tvTa1;
    @BindView(R.id.tv_ta2)
    TextView tvTa2;
    @BindView(R.id.tv_ta3)
    TextView tvTa3;

    @BindView(R.id.iv_driver_license_front)
    ImageView ivDriverLicenseFront;
    @BindView(R.id.iv_driver_license_sub_front)
    ImageView ivDriverLicenseSubFront;
    @BindView(R.id.iv_driver_license_front_take)
    ImageView ivDriverLicenseFrontTake;
    @BindView(R.id.iv_driver_license_sub_front_take)
    ImageView ivDriverLicenseSubFrontTake;
    @BindView(R.id.iv_driver_license_front_passed)
    ImageView ivDriverLicenseFrontPassed;
    @BindView(R.id.iv_driver_license_sub_front_passed)
    ImageView ivDriverLicenseSubFrontPassed;
    @BindView(R.id.tv_driver_license_fron_templte)
    TextView tvDriverLicenseFronTemplte;
    @BindView(R.id.tv_driver_license_sub_templte)
    TextView tvDriverLicenseSubTemplte;
    @BindView(R.id.tv_ta4)
    TextView tvTa4;
    @BindView(R.id.tv_ta5)
    TextView tvTa5;
    @BindView(R.id.et_address)
    EditText etAddress;

    /**
     * Kept from attachCertificationInfo; nothing else in this class reads it after that
     * assignment.
     */
    private UserInfo userInfo;


    //用于判断输入项和证件照片是否为空。
    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The watcher only disables the button. When every field is filled, the isNotNull call
            // in this condition enables it as a side effect, so each keystroke leaves the button
            // in the correct state.
            if (!isNotNull()) {
                btnCertificationSubmit.setEnabled(false);
                btnCertificationSubmit.setBackgroundResource(R.drawable.btn_next_normal);
            }
        }

    };
    /**
     * These five stay null until the matching attach method sets them. isNotNull requires all five
     * to be non-empty, and attachFaceDetectSuccessful sends them as they stand to commit.
     */
    private String identityFrontId;//身份证正面
    private String identityBackId;//身份证反面
    private String identityByHandId;//手持身份证
    private String driveLicenseFirstId;//驾驶证正面
    private String driveLicenseSecondId;//驾驶证副面

    /**
     * 特殊字符过滤器
     */
    InputFilter inputFilter = new InputFilter() {
        // Matches any single character that is not an ASCII letter, a digit, an underscore or a
        // character in the U+4E00 to U+9FA5 block.
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\u4E00-\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = pattern.matcher(source);
            // The whole inserted chunk is judged at once. Returning null keeps it unchanged, and
            // returning "" drops all of it. For example, typing "Li Lei" in one paste contains a
            // space, so nothing from that paste is inserted, not just the space.
            if (!matcher.find()) {
                return null;
            } else {
                return "";
            }
        }
    };


    @Override
    public void initPresenter() {
        // mPresenter must be set here, because onCreate calls mPresenter.start() and every click
        // handler calls the presenter.
        mPresenter = new CertificationPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        // Binding must come before any use of the @BindView fields, including initView and any
        // view callback the presenter makes from start().
        ButterKnife.bind(this);
        // start() runs before initView attaches the filters and watchers. Text the presenter sets
        // synchronously inside start() therefore passes through neither of them.
        mPresenter.start();
        initView();
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_setting_person_info_idcard);
        ivRightIcon.setVisibility(View.GONE);
        // Only text already present at this point is affected; the caret goes to its end.
        setEditTextCursorLocation(txtMePersonInfoName);
        setEditTextCursorLocation(txtMePersonInfoIdcard);
        setEditTextCursorLocation(etAddress);
        setEditTextCursorLocation(etDrivingLicenseNum);
        // setFilters replaces the field's filter array, so the ID field keeps only the
        // 18-character cap, and the name field keeps only the character filter and has no length
        // cap.
        txtMePersonInfoIdcard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        txtMePersonInfoName.setFilters(new InputFilter[]{inputFilter});

        // The expiry date is a TextView and is not watched. Its button state is refreshed by the
        // date dialog's callback calling isNotNull instead.
        txtMePersonInfoName.addTextChangedListener(mTextWatcher);
        txtMePersonInfoIdcard.addTextChangedListener(mTextWatcher);
        etDrivingLicenseNum.addTextChangedListener(mTextWatcher);
        etAddress.addTextChangedListener(mTextWatcher);
    }

    /**
     * Puts the caret at the end of the current text. This works only when the field holds a
     * Spannable, which an EditText's Editable is.
     */
    public void setEditTextCursorLocation(EditText editText) {
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    @Override
    public void attachCertificationInfo(UserInfo userInfo) {
        // The setText calls below fire the text watcher, which may disable the submit button
        // before the review-type branch sets it again.
        this.userInfo = userInfo;
        txtMePersonInfoName.setText(userInfo.getName());
        txtMePersonInfoIdcard.setText(userInfo.getIdentityNumber());
        etAddress.setText(userInfo.getAddress());
        etDrivingLicenseNum.setText(userInfo.getDrivingLicenseNumber());
        etDrivingLicenseTime.setText(userInfo.getExpirationEndDate());
        // Exactly three review types are handled. Any other value leaves the status bar, the
        // status text and the photo slots as they were.
        String reviewType = userInfo.getReviewType();
        if (reviewType.equals("MANUAL_APPROVED")) {
            llCertificationStatusBar.setBackgroundResource(R.color.identify_status_bar_success);
            tvCertificationStatusText.setText("已通过认证");
            tvCertificationStatusText.setTextColor(getResources().getColor(R.color.default_color_gray));
            btnCertificationSubmit.setEnabled(true);
            btnCertificationSubmit.setBackgroundResource(R.drawable.btn_next_pressed);
            // An approved record fills all five photo slots, shows every passed badge and hides
            // every take icon, so the photos cannot be retaken from this state.
            attachCertificationIdentityFrontId(userInfo.getIdentityFrontId());
            attachCertificationIdentityBackId(userInfo.getIdentityBackId());
            attachCertificationIdentityByHandId(userInfo.getIdentityByHandId());
            attachCertificationDriveLicenseFirstId(userInfo.getDriveLicenseFirstId());
            attachCertificationDriveLicenseSecondId(userInfo.getDriveLicenseSecondId());
            ivFrontIdcardPassed.setVisibility(View.VISIBLE);
            ivReverseIdcardPassed.setVisibility(View.VISIBLE);
            ivHoldFrontIdcardPassed.setVisibility(View.VISIBLE);
            ivDriverLicenseFrontPassed.setVisibility(View.VISIBLE);
            ivDriverLicenseSubFrontPassed.setVisibility(View.VISIBLE);
            ivFrontIdcardTake.setVisibility(View.GONE);
            ivReverseIdcardTake.setVisibility(View.GONE);
            ivHoldFrontIdcardTake.setVisibility(View.GONE);
            ivDriverLicenseFrontTake.setVisibility(View.GONE);
            ivDriverLicenseSubFrontTake.setVisibility(View.GONE);
        } else if (reviewType.equals("REVIEWING")) {
            // A record under review overlays WaitCertificationFragment inside mFrameLayout, which
            // is made visible to cover the form, and leaves the form fields untouched.
            mFrameLayout.setVisibility(View.VISIBLE);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.mFrameLayout, new WaitCertificationFragment())
                    .commit();
        } else if (reviewType.equals("REFUSED")) {
            // A refused record shows the server's review remark after the fixed prefix. It fills
            // the photos but leaves the take icons and passed badges as they are, so each photo
            // can be retaken.
            llCertificationStatusBar.setBackgroundResource(R.color.identify_status_bar_failure);
            tvCertificationStatusText.setText("未通过认证," + userInfo.getReviewRemark());
            tvCertificationStatusText.setTextColor(getResources().getColor(R.color.identify_status_txt_failure));
            btnCertificationSubmit.setEnabled(true);
            btnCertificationSubmit.setBackgroundResource(R.drawable.btn_next_pressed);
            attachCertificationIdentityFrontId(userInfo.getIdentityFrontId());
            attachCertificationIdentityBackId(userInfo.getIdentityBackId());
            attachCertificationIdentityByHandId(userInfo.getIdentityByHandId());
            attachCertificationDriveLicenseFirstId(userInfo.getDriveLicenseFirstId());
            attachCertificationDriveLicenseSecondId(userInfo.getDriveLicenseSecondId());
        }
    }

    @Override
    public void attachCertificationIdentityFrontId(String IdentityFrontId) {
        // The same string is stored for submission and passed to ImageHelper.loadImage as the
        // image source below. isNotNull then re-checks all fields, so the last missing piece
        // enables the button.
        identityFrontId = IdentityFrontId;
        isNotNull();
        // Hides this slot's placeholder text once a photo reference exists. resetUi does not show
        // it again.
        tvTa1.setVisibility(View.GONE);
        ImageHelper.loadImage(IdentityFrontId, R.mipmap.identifying_loading, ivFrontIdcard, this);
    }

    @Override
    public void attachCertificationIdentityBackId(String IdentityBackId) {
        identityBackId = IdentityBackId;
        isNotNull();
        tvTa2.setVisibility(View.GONE);
        ImageHelper.loadImage(IdentityBackId, R.mipmap.identifying_loading, ivReverseIdcard, this);
    }

    @Override
    public void attachCertificationIdentityByHandId(String IdentityByHandId) {
        identityByHandId = IdentityByHandId;
        isNotNull();
        tvTa3.setVisibility(View.GONE);
        ImageHelper.loadImage(IdentityByHandId, R.mipmap.identifying_loading, ivHoldFrontIdcard, this);
    }

    @Override
    public void attachCertificationDriveLicenseFirstId(String DriveLicenseFirstId) {
        driveLicenseFirstId = DriveLicenseFirstId;
        isNotNull();
        tvTa4.setVisibility(View.GONE);
        ImageHelper.loadImage(DriveLicenseFirstId, R.mipmap.identifying_loading, ivDriverLicenseFront, this);
    }

    @Override
    public void attachCertificationDriveLicenseSecondId(String DriveLicenseSecondId) {
        driveLicenseSecondId = DriveLicenseSecondId;
        isNotNull();
        tvTa5.setVisibility(View.GONE);
        ImageHelper.loadImage(DriveLicenseSecondId, R.mipmap.identifying_loading, ivDriverLicenseSubFront, this);
    }

    @Override
    public void resetUi() {
        // Resource 0 clears each image. The stored photo references and the text fields are left
        // as they are, so isNotNull still sees the earlier values.
        ivFrontIdcard.setImageResource(0);
        ivReverseIdcard.setImageResource(0);
        ivHoldFrontIdcard.setImageResource(0);
        ivDriverLicenseFront.setImageResource(0);
        ivDriverLicenseSubFront.setImageResource(0);

        ivFrontIdcardPassed.setVisibility(View.GONE);
        ivReverseIdcardPassed.setVisibility(View.GONE);
        ivHoldFrontIdcardPassed.setVisibility(View.GONE);
        ivDriverLicenseFrontPassed.setVisibility(View.GONE);
        ivDriverLicenseSubFrontPassed.setVisibility(View.GONE);

        ivFrontIdcardTake.setVisibility(View.VISIBLE);
        ivReverseIdcardTake.setVisibility(View.VISIBLE);
        ivHoldFrontIdcardTake.setVisibility(View.VISIBLE);
        ivDriverLicenseFrontTake.setVisibility(View.VISIBLE);
        ivDriverLicenseSubFrontTake.setVisibility(View.VISIBLE);
        tvCertificationStatusText.setText("立即认证,及时体验租赁");
        tvCertificationStatusText.setTextColor(getResources().getColor(R.color.authentication_blue));
    }

    /**
     * All five text inputs and all five photo references must be non-empty. A null reference
     * counts as empty for TextUtils.isEmpty. The method never disables the button; it enables it
     * only when every check passes.
     */
    private boolean isNotNull() {
        boolean isTrue = false;
        if (!TextUtils.isEmpty(txtMePersonInfoName.getText()) && !TextUtils.isEmpty(txtMePersonInfoIdcard.getText())
                && !TextUtils.isEmpty(etDrivingLicenseNum.getText()) && !TextUtils.isEmpty(etAddress.getText()) && !TextUtils.isEmpty(etDrivingLicenseTime.getText())
                && !TextUtils.isEmpty(identityFrontId) && !TextUtils.isEmpty(identityBackId) && !TextUtils.isEmpty(identityByHandId) && !TextUtils.isEmpty(driveLicenseFirstId)
                && !TextUtils.isEmpty(driveLicenseSecondId)) {
            btnCertificationSubmit.setEnabled(true);
            btnCertificationSubmit.setBackgroundResource(R.drawable.btn_next_pressed);
            isTrue = true;
        }
        return isTrue;
    }

    @Override
    public void attachCommit(String msg) {
        // msg is not used. Extra "type" = 2 is read by SubmitResultsActivity, and finish() removes
        // this form from the back stack so Back does not return to it.
        Intent intent = new Intent(this, SubmitResultsActivity.class);
        intent.putExtra("type", 2);
        startActivity(intent);
        finish();
    }

    @Override
    public void attachTakingPicture(int code) {

        // "code" tells FaceRecognitionActivity which capture to make, and the presenter chooses it
        // when it calls this method.
        Intent intent = new Intent(this, FaceRecognitionActivity.class);
        intent.putExtra("code", code);
        // Request code TAKE_PHOTO comes back through onActivityResult and goes to the presenter.
        startActivityForResult(intent, CertificationPresenterImpl.TAKE_PHOTO);
    }

    @Override
    public void attachFaceDetectSuccessful(String faceToken, String faceId) {
        // Sends the current text of every field, trimmed by nothing, together with the five stored
        // photo references and the face result, in the order commit declares.
        mPresenter.commit(txtMePersonInfoName.getText().toString(),
                txtMePersonInfoIdcard.getText().toString(),
                etDrivingLicenseNum.getText().toString(),
                etDrivingLicenseTime.getText().toString(),
                etAddress.getText().toString(),
                identityFrontId,
                identityBackId,
                identityByHandId,
                driveLicenseFirstId,
                driveLicenseSecondId,
                faceToken,
                faceId);
    }

    @Override
    public void attachFaceDetectFailure() {

    }

    /**
     * One ButterKnife handler for all fourteen clickable ids, told apart by the view id in the
     * switch below.
     */
    @OnClick({R.id.tv_useragreement, R.id.tv_front_idcard_templte, R.id.tv_reverse_idcard_templte,
            R.id.tv_hold_front_idcard_templte, R.id.rv_front_id_card_take, R.id.rv_reverse_id_card_take,
            R.id.rv_hold_front_id_card, R.id.rv_driver_license_front_take, R.id.rv_driver_license_sub_front_take,
            R.id.btn_certification_submit, R.id.tv_driver_license_fron_templte, R.id.tv_driver_license_sub_templte,
            R.id.ll_me_person_info_driving_license_time, R.id.iv_left_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The template links only show a sample image in a dialog and change no form state.
            case R.id.tv_front_idcard_templte:
                showTemplti(R.mipmap.shenfenzheng_fuye);
                break;
            case R.id.tv_reverse_idcard_templte:
                showTemplti(R.mipmap.shenfenzheng);
                break;
            case R.id.tv_hold_front_idcard_templte:
                showTemplti(R.mipmap.shouchishenfenzheng);
                break;
            case R.id.tv_driver_license_fron_templte:
                showTemplti(R.mipmap.jiazhao);
                break;
            case R.id.tv_driver_license_sub_templte:
                showTemplti(R.mipmap.jiashizheng_fuye);
                break;
            case R.id.rv_front_id_card_take:
                // The request code tells the presenter which photo slot to fill. The mipmap is the
                // sample image for that slot.
                mPresenter.selectPhoto(CertificationPresenterImpl.IDENTITYFRONTIDCODE, R.mipmap.shenfenzheng_fuye);

                break;
            case R.id.rv_reverse_id_card_take:
                mPresenter.selectPhoto(CertificationPresenterImpl.IDENTITYBACKIDCODE, R.mipmap.shenfenzheng);
                break;

            case R.id.rv_hold_front_id_card:
                mPresenter.selectPhoto(CertificationPresenterImpl.IDENTITYBYHANDIDCODE, R.mipmap.shouchishenfenzheng);
                break;

            case R.id.rv_driver_license_front_take:
                mPresenter.selectPhoto(CertificationPresenterImpl.DRIVELICENSEFIRSTIDCODE, R.mipmap.jiazhao);
                break;
            case R.id.rv_driver_license_sub_front_take:
                mPresenter.selectPhoto(CertificationPresenterImpl.DRIVELICENSESECONDIDCODE, R.mipmap.jiashizheng_fuye);
                break;
            case R.id.btn_certification_submit:
                //提交到服务器;
                if (checkStr()) {
                    // Runs only after checkStr accepts the trimmed ID number. The later checks
                    // stop at the first failure, so only one message is shown per tap.
                    if (TextUtils.isEmpty(txtMePersonInfoName.getText())) {
                        showMessage("姓名不能为空！");
                        return;
                    }
                    if (TextUtils.isEmpty(txtMePersonInfoIdcard.getText())) {
                        showMessage("身份证号不能为空！");
                        return;
                    }
                    if (TextUtils.isEmpty(etDrivingLicenseNum.getText())) {
                        showMessage("驾驶证档案编号不能为空！");
                        return;
                    }
                    if (TextUtils.isEmpty(etDrivingLicenseTime.getText())) {
                        showMessage("驾驶证有效期至不能为空！");
                        return;
                    }

                    // checkStr also accepts a 15-digit number, but vIDNumByCode rejects anything
                    // shorter than 18 characters. Only 18-character numbers with a valid check
                    // character get past here.
                    if (!vIDNumByCode(txtMePersonInfoIdcard.getText().toString())) {
                        showMessage("身份证号码错误！");
                        return;
                    }

                    // The licence number must be exactly 12 characters. Its content is not
                    // checked, so any 12 characters pass.
                    if (etDrivingLicenseNum.getText().length() != 12) {
                        showMessage("请输入12位驾驶证档案编号");
                        return;
                    }

                    if (TextUtils.isEmpty(etAddress.getText())) {
                        showMessage("身份证地址不能为空!");
                        return;
                    }
                    // Every field check has passed, but the photo references are not re-checked
                    // here. A submit is possible only when isNotNull has enabled the button.
                    startLiveCheck();
                } else {
                    showMessage("身份证号码错误！");
                }
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.ll_me_person_info_driving_license_time:
                // The chosen date string is shown as it is, and isNotNull runs because this
                // TextView has no text watcher.
                BottomTimeDialog timeDialog = new BottomTimeDialog(mContext, new BottomTimeDialog.BottomTimeListener() {
                    @Override
                    public void choose(String time) {
                        etDrivingLicenseTime.setText(time);
                        isNotNull();
                    }
                });
                timeDialog.show();
                break;
            case R.id.tv_useragreement:
                // Opens the user agreement in WebViewActivity with a title string and the URL from
                // AppConstants.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.identifyingactivity_agreement));
                intent.putExtra("url", AppConstants.getUserAgreement());
                startActivity(intent);
                break;
        }
    }

    /**
     * Request code for the live-check activity. onActivityResult handles a successful result for
     * this code itself and sends everything else to the presenter.
     */
    public static final int COOl_LIVE = 2000;

    /**
     * Below Android M, permissions are granted at install time, so the live check starts at once.
     * From M on, it starts directly only when both permissions are already held.
     */
    private void startLiveCheck() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The list is created only when a permission is missing, so null here means nothing
            // needs to be requested.
            List<String> permissionList = null;

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList = new ArrayList<>();
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (permissionList == null) {
                    permissionList = new ArrayList<>();
                }
                permissionList.add(Manifest.permission.CAMERA);
            }

            if (permissionList == null) {
                Intent intent = new Intent(mContext, MeldaVikLiveActivity.class);
                intent.putExtra(MeldaVikLiveActivity.EXTRA_PARAM, SystemConfig.getInstance(mContext).DEFAULT_EDITPARAMS);
                startActivityForResult(intent, COOl_LIVE);
            } else {
                // Asks only for the missing ones with request code 0. onRequestPermissionsResult
                // then starts the live check.
                String[] perms = new String[permissionList.size()];
                permissionList.toArray(perms);
                requestPermissions(perms, 0);
            }
        } else {
            Intent intent = new Intent(mContext, MeldaVikLiveActivity.class);
            intent.putExtra(MeldaVikLiveActivity.EXTRA_PARAM, SystemConfig.getInstance(mContext).DEFAULT_EDITPARAMS);
            startActivityForResult(intent, COOl_LIVE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 0) {
            // 所有申请的权限都已授予才启动活体检测
            boolean allGranted = grantResults.length > 0;
            // Every entry is checked, so a single denial among the two permissions blocks the live
            // check.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                Intent intent = new Intent(mContext, MeldaVikLiveActivity.class);
                intent.putExtra(MeldaVikLiveActivity.EXTRA_PARAM, SystemConfig.getInstance(mContext).DEFAULT_EDITPARAMS);
                startActivityForResult(intent, COOl_LIVE);
            } else {
                showMessage(getResources().getString(R.string.txt_error_permission));
            }
        }
    }

    /**
     * Shows the given sample image in an LDialog built from the template layout. The close view
     * dismisses the dialog.
     */
    public void showTemplti(int bitmap) {
        LDialog lDialog = new LDialog();
        lDialog.CreateDailog(mContext, R.layout.dialog_certification_templte, true);
        lDialog.getView(R.id.tv_close).setOnClickListener(view -> lDialog.dismiss());
        ImageView imageView = (ImageView) lDialog.getView(R.id.tv_tmp);
        imageView.setImageResource(bitmap);
        lDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful live check sends the file, PATH_IMAGES joined directly with the returned
        // "fileName" extra, to the presenter with -1 as the second argument. A null data intent is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == COOl_LIVE) {
            if (data != null) {
                mPresenter.analyzePictureResult(new File(PhotoStorageUtils.PATH_IMAGES + data.getExtras().getString("fileName")), -1);
            }
        } else {
            // Everything else goes to the presenter, including TAKE_PHOTO results and a cancelled
            // or failed live check.
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }

    }


    /**
     * 验证身份证号码是否有效
     */
    public boolean vIDNumByCode(String idNum) {
        // Input shorter than 18 characters is rejected. Longer input is checked on its first 18
        // characters only.
        if (idNum.length() < 18) {
            return false;
        }
        // Each of the first 17 digits is multiplied by its weight and the sum is taken mod 11.
        // That remainder picks the required check character from validate.
        int[] weight = new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        char[] validate = new char[]{'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
        int sum = 0;
        char[] cIds = idNum.toCharArray();
        char code = cIds[17];
        int[] iIds = new int[17];
        for (int i = 0; i < 17; i++) {
            // The first 17 characters must be digits. checkStr reads the trimmed text, so spaces
            // around 15 digits can still reach here.
            if (cIds[i] < '0' || cIds[i] > '9') {
                return false;
            }
            iIds[i] = cIds[i] - '0';
            sum += iIds[i] * weight[i];
        }
        // Worked example: seventeen 1s give a sum equal to the sum of the weights, 100. 100 % 11 =
        // 1, so validate[1] = '0', and "111111111111111110" passes.
        int yu = sum % 11;
        char eff = validate[yu];
        // toUpperCase lets a lowercase 'x' pass when the required check character is 'X'.
        return Character.toUpperCase(code) == eff;
    }

    /**
     * 验证身份证号码是否有效
     */
    public boolean checkStr() {
        // Accepts 17 digits followed by a digit or X/x, or exactly 15 digits. matches() requires
        // the whole trimmed string to fit one of these.
        Pattern idNumPattern = Pattern.compile("\\d{17}[0-9Xx]|\\d{15}");
        String idNum = txtMePersonInfoIdcard.getText().toString().trim();
        Matcher matcher = idNumPattern.matcher(idNum);
        return matcher.matches();
    }

    /**
     * 此方法只是关闭软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down events are checked, so a drag that begins inside the focused field and
        // ends outside it does not hide the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                // When the keyboard was actually hidden, the touch is consumed, so a tap outside
                // the field while typing only closes the keyboard and does not reach the view
                // underneath.
                if (hideInputMethod(this, v)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when an EditText has focus and the touch lies outside it. No focus, or
        // focus on any other view, keeps the keyboard.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // The field's bounds in window coordinates. The strict comparisons below treat a touch
            // exactly on an edge as outside.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 多种隐藏软件盘方法的其中一种
     */
    public static Boolean hideInputMethod(Context context, View v) {
        // Returns the result of hideSoftInputFromWindow, which is false when no keyboard was
        // hidden. When the input method service is unavailable, it returns false.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }
}
