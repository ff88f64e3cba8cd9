/*
 * Screen for logging in with a phone number and a code sent to it. Taps on the bound views go
 * through onViewClicked to a LoginPresenterImpl built in initPresenter, and the presenter answers
 * through the LoginView callbacks here. A successful code request starts a countdown on the
 * get-code button. A successful login stores the user in AppControl and closes the screen with
 * RESULT_OK, and failures are shown as messages.
 */
package cc.zensator.dalvenix.key.tld.ui.login;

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
import cc.zensator.dalvenix.key.tld.bean.User;
import cc.zensator.dalvenix.key.tld.utils.CountDownButtonHelper;

import dalvenix.zensator.cc.core.utils.AppHelper;

public class LoginActivity extends TLDBaseActivity<LoginContract.LoginPresenter> implements LoginContract.LoginView {

    @BindView(R.id.iv_left_icon)
    ImageView ivLeftIcon;
    @BindView(R.id.iv_right_icon)
    ImageView ivRightIcon;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.login_lyt)
    LinearLayout loginLyt;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.account_telphone)
    EditText accountTelphone;
    @BindView(R.id.account_telphone_clear)
    ImageButton accountTelphoneClear;
    @BindView(R.id.btn_login_get_code)
    Button btnLoginGetCode;
    @BindView(R.id.btn_login_submit)
    Button btnLoginSubmit;

    /**
     * Only getCodeSuccess builds this helper, so it is null until the first code is sent, and each
     * later successful request replaces it with a new one.
     */
    private CountDownButtonHelper countDownButtonHelper;
    /**
     * These two values are passed unchanged as the length and step arguments of each
     * CountDownButtonHelper.
     */
    private int codeTime = 60;
    private int interval = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the inflated layout, and initView needs those fields to be set.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        ivLeftIcon.setImageResource(R.mipmap.top_back_btn);
        tvTitle.setBackgroundResource(0);
        tvTitle.setText(R.string.activity_login_title);
    }

    @Override
    public void initPresenter() {
        mPresenter = new LoginPresenterImpl(this, mContext);
    }

    @Override
    public void loginSuccess(User body) {
        AppControl.setUser(body);
        // RESULT_OK tells the activity that started this one that the login went through, and
        // finish then returns to it.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loginFailure(String message) {
        showMessage(message);
    }

    @OnClick({R.id.btn_login_get_code, R.id.btn_login_submit, R.id.iv_left_icon, R.id.iv_right_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login_get_code:
                mPresenter.getLoginSms(accountTelphone.getText().toString().trim());
                break;
            case R.id.btn_login_submit:
                // Both inputs are trimmed before the presenter checks them, so a number typed with
                // spaces around it still passes the length check. The organization id is always
                // sent as an empty string.
                mPresenter.login(accountTelphone.getText().toString().trim(), etLoginCode.getText().toString().trim(), "");
                break;
            case R.id.iv_left_icon:
                finish();
                break;
            case R.id.iv_right_icon:
                AppHelper.call(this, "4000000000");
                break;
        }
    }

    @Override
    public void getCodeSuccess(String message) {
        showMessage(message);
        countDownButtonHelper = new CountDownButtonHelper(btnLoginGetCode, "获取验证码", codeTime, interval);
        countDownButtonHelper.start();
    }

    @Override
    public void gettPhoneticsCodeSuccess(String body) {

    }

}
