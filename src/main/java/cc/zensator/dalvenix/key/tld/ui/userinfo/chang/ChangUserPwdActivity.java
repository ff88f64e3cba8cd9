/*
 * First step of a password change or set flow: shows the signed-in user's masked phone number,
 * lets the user ask for a text or voice verification code, and checks the typed code. Clicks go
 * from onViewClicked to ChangUserPwdPresenterImpl, which answers through the attach and fail
 * callbacks of the view contract. A successful check hands the set-password flag and the typed
 * code to ChangUserPwdActivity2 and closes this screen. Every request uses the full number kept in
 * telphone, not the masked text shown in the field.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.chang;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.base.TLDBaseActivity;
import cc.zensator.dalvenix.key.tld.utils.CountDownButtonHelper;

/****
 修改密码页
 *****/
public class ChangUserPwdActivity extends TLDBaseActivity<ChangUserPwdContract.ChangUserPwdPresenter> implements ChangUserPwdContract.ChangUserPwdView {
    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;
    @BindView(R.id.account_telphone)
    EditText accountTelphone;
    @BindView(R.id.login_lyt)
    LinearLayout loginLyt;
    @BindView(R.id.et_chang_code)
    EditText etChangCode;
    @BindView(R.id.btn_chang_pwd_get_code)
    Button btnLoginGetCode;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.btn_chang_pwd_submit)
    Button btnChangPwdSubmit;
    @BindView(R.id.tv_phonetics_code)
    TextView tvPhoneticsCode;
    @BindView(R.id.account_telphone_clear)
    ImageButton accountTelphoneClear;

    /**
     * Created anew on each successful code request and null until the first one; it drives the
     * get-code button.
     */
    private CountDownButtonHelper countDownButtonHelper;
    private String telphone;
    /**
     * Countdown length and step handed to CountDownButtonHelper once a code has been sent.
     */
    private int codeTime = 60;
    private int interval = 1;

    /**
     * Read from the launching intent in onCreate; picks the title and button text and is forwarded
     * unchanged to the second step.
     */
    private boolean isSetPwd = false;

    /**
     * Extra key for isSetPwd; ChangUserPwdActivity2 declares the same literal, so the two must
     * stay equal for the flag to reach the second step.
     */
    public static final String ISSETPWDKEY="isSetPwd";

    @Override
    public void initPresenter() {
        mPresenter = new ChangUserPwdPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_user_pwd);
        ButterKnife.bind(this);
        // A missing extra gives false. It must be read before initView, which branches on it.
        isSetPwd=getIntent().getBooleanExtra(ISSETPWDKEY,false);

        initView();
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Title and submit button always show the same string; the flag only decides which one.
        if (isSetPwd){
            btnChangPwdSubmit.setText(R.string.activity_chang_user_pwd_submit);
            tvTitle.setText(R.string.activity_chang_user_pwd_submit);
        }else {
            tvTitle.setText(R.string.activity_setting_set_pwd);
            btnChangPwdSubmit.setText(R.string.activity_setting_set_pwd);
        }

        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        String phone = AppControl.getUserInfo().getPhone();
        // Keeps the first three characters and those at positions 7 to 10, with stars between,
        // e.g. 12345678901 becomes 123****8901; the number needs at least 11 characters, and
        // anything past the eleventh is dropped.
        phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        // The unmasked number is stored separately because the field only ever holds the masked
        // form.
        telphone = AppControl.getUserInfo().getPhone();
        accountTelphone.setText(phone);

    }


    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_get_code, R.id.btn_chang_pwd_submit, R.id.tv_phonetics_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_chang_pwd_get_code:

                // Asks for a text code; the countdown starts only when the presenter reports
                // success through attachChangUserCode.
                mPresenter.getLoginSms(telphone);
                break;
            case R.id.btn_chang_pwd_submit:

                // Trimmed so stray spaces around the typed code are not sent to the check.
                String code=etChangCode.getText().toString().trim();

                //验证码
                mPresenter.checkCode(telphone,code);
                break;
            case R.id.tv_phonetics_code:

                // Voice code request; its success only shows a message and starts no countdown.
                mPresenter.getPhoneticsSms(telphone);
                break;
        }
    }

    /****
     * 根据对应的手机号重置密码成功
     * @param msg
     */
    @Override
    public void attachChangUserPwd(String msg) {
        showMessage(msg);
        // Closes the screen only on success; onChangUserPwdFail below leaves it open so the user
        // can retry.
        finish();
    }

    @Override
    public void onChangUserPwdFail(String msg) {
        showMessage(msg);
    }


    /****
     * 根据对应手机获取验证码成功
     * @param msg
     */
    @Override
    public void attachChangUserCode(String msg) {

        showMessage(msg);
        //重新发送的方法 先到界面 获取验证码
        countDownButtonHelper = new CountDownButtonHelper(btnLoginGetCode, "获取验证码", codeTime, interval);
        countDownButtonHelper.start();
    }

    /***
     * 验证验证码成功 看后去修改密码页面
     * @param msg
     */
    @Override
    public void attachCheckCode(String msg) {
        Intent intent=new Intent(this,ChangUserPwdActivity2.class);
        intent.putExtra(ISSETPWDKEY,isSetPwd);
        // The code is read from the field again when the check succeeds, so the second step gets
        // the field's current text, trimmed as on submit.
        intent.putExtra(ChangUserPwdActivity2.ETCHANGCODE,etChangCode.getText().toString().trim());
        startActivity(intent);
        // Finishing here means Back from the second step does not return to this screen.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 获取电话验证码成功
     * @param msg
     */
    @Override
    public void attachChangUserVoiceCode(String msg) {
        showMessage(msg);
    }
}
