/*
 * Second step of the flow: takes the set-password flag and the already checked code from the
 * launching intent, shows the masked phone number, and submits the new password, its confirmation
 * and that code through the presenter. Answers come back through the view contract shared with the
 * first step. Only attachChangUserPwd closes the screen; a failure just shows the message, so the
 * user can edit the fields and submit again. The code-request and code-check callbacks are
 * required by that shared interface, while this screen's clicks only ever call changUserPwd.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.chang;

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

/*****

 修改密码第二页

 *****/

public class ChangUserPwdActivity2 extends TLDBaseActivity<ChangUserPwdContract.ChangUserPwdPresenter> implements ChangUserPwdContract.ChangUserPwdView {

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
    @BindView(R.id.et_chang_pwd)
    EditText etChangPwd;

    @BindView(R.id.btn_chang_pwd_submit)
    Button btnChangPwdSubmit;
    @BindView(R.id.account_telphone_clear)
    ImageButton accountTelphoneClear;
    @BindView(R.id.et_yes_chang_pwd)
    EditText etYesChangPwd;

    private CountDownButtonHelper countDownButtonHelper;
    private String telphone;
    private int codeTime = 60;
    private int interval = 1;

    private boolean isSetPwd = false;

    /**
     * Checked code from the first step; null if the extra is missing, and passed as is with every
     * submit.
     */
    private String code;

    /**
     * Both keys must match the literals ChangUserPwdActivity uses when it starts this screen.
     */
    public static final String ISSETPWDKEY = "isSetPwd";

    public static final String ETCHANGCODE = "code";

    @Override
    public void initPresenter() {
        mPresenter = new ChangUserPwdPresenterImpl(this, mContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_user_pwd2);
        ButterKnife.bind(this);
        // Must be set before initView, which chooses the title and button text from it.
        isSetPwd = getIntent().getBooleanExtra(ISSETPWDKEY, false);

        code=getIntent().getStringExtra(ETCHANGCODE);

        initView();
    }


    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        // Title and submit button always share one string; the flag only picks which.
        if (isSetPwd) {
            btnChangPwdSubmit.setText(R.string.activity_chang_user_pwd_submit);
            tvTitle.setText(R.string.activity_chang_user_pwd_submit);
        } else {
            tvTitle.setText(R.string.activity_setting_set_pwd);
            btnChangPwdSubmit.setText(R.string.activity_setting_set_pwd);
        }

        tvTitle.setBackgroundResource(0);
        ivRightIcon.setVisibility(View.GONE);

        String phone = AppControl.getUserInfo().getPhone();
        // Same masking as the first step, e.g. 12345678901 shows as 123****8901; at least 11
        // characters are needed.
        phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        // The unmasked number is what the submit sends.
        telphone = AppControl.getUserInfo().getPhone();
        accountTelphone.setText(phone);

    }


    @OnClick({R.id.iv_left_icon, R.id.btn_chang_pwd_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.btn_chang_pwd_submit:

                String password=etChangPwd.getText().toString().trim();
                // Both values are trimmed and passed on; this screen does not compare them itself.
                String confirmPassword=etYesChangPwd.getText().toString().trim();

                mPresenter.changUserPwd(telphone,password,confirmPassword,code);

                break;
        }
    }

    /****
     * 根据对应的手机号重置密码成功
     *
     * @param msg
     */
    @Override
    public void attachChangUserPwd(String msg) {
        showMessage(msg);

        // Since the first step finished itself when it started this one, closing here returns to
        // whatever opened the first step.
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
    }

    /**
     * 获取电话验证码成功
     * @param msg
     */
    @Override
    public void attachChangUserVoiceCode(String msg) {
        showMessage(msg);
    }

    @Override
    public void attachCheckCode(String msg) {

    }


}
