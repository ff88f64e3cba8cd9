/*
 * SMS login screen: the user enters a phone number, requests a code with the get-code button or
 * the phonetics-code text, and submits the number with the code; each action goes to a login
 * presenter. The presenter answers through the LoginView callbacks: a sent code starts a countdown
 * on the get-code button, a login success stores the user in AppControl and finishes the host
 * activity with RESULT_OK, and other results only show their message. Views are bound between
 * onCreateView and onDestroyView.
 */
package cc.zensator.dalvenix.key.tld.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.User;
import cc.zensator.dalvenix.key.tld.ui.login.LoginContract;
import cc.zensator.dalvenix.key.tld.ui.login.LoginPresenterImpl;
import cc.zensator.dalvenix.key.tld.utils.CountDownButtonHelper;

import dalvenix.zensator.cc.core.BaseFragment;

public class LoginSmsFragment extends BaseFragment<LoginContract.LoginPresenter> implements LoginContract.LoginView {
    @BindView(R.id.account_telphone)
    EditText accountTelphone;
    @BindView(R.id.btn_login_get_code)
    Button btnLoginGetCode;
    @BindView(R.id.et_login_code)
    EditText etLoginCode;
    @BindView(R.id.tv_phonetics_code)
    TextView tvPhoneticsCode;
    @BindView(R.id.btn_login_submit)
    Button btnLoginSubmit;
    Unbinder unbinder;

    private CountDownButtonHelper countDownButtonHelper;
    /**
     * Countdown length and step handed to CountDownButtonHelper; their units are set by that
     * helper.
     */
    private int codeTime = 60;
    private int interval = 1;

    @Override
    public void initPresenter() {
        super.initPresenter();
        // Same presenter class as the password screen; only the methods called on it differ.
        mPresenter = new LoginPresenterImpl(this, mContext);
    }


    @Override
    protected int createContentViewResources() {
        return R.layout.fragment_login_sms;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_login_get_code, R.id.btn_login_submit, R.id.tv_phonetics_code})
    public void onViewClicked(View view) {
        // Each action reads the phone number field at click time, trimmed, so the number can
        // change between requesting a code and logging in.
        switch (view.getId()) {
            case R.id.btn_login_get_code:
                mPresenter.getLoginSms(accountTelphone.getText().toString().trim());
                break;
            case R.id.btn_login_submit:
                mPresenter.login(accountTelphone.getText().toString().trim(), etLoginCode.getText().toString().trim(), "");
                break;
            case R.id.tv_phonetics_code:
                mPresenter.getPhoneticsSms(accountTelphone.getText().toString().trim(), "1");
                break;
        }
    }


    @Override
    public void loginSuccess(User user) {
        AppControl.setUser(user);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void loginFailure(String msg) {
        showMessage(msg);
    }

    @Override
    public void getCodeSuccess(String msg) {
        showMessage(msg);
        // A new helper is made on each successful request, from the current codeTime and interval,
        // and started at once on the get-code button.
        countDownButtonHelper = new CountDownButtonHelper(btnLoginGetCode, "获取验证码", codeTime, interval);
        countDownButtonHelper.start();
    }

    @Override
    public void gettPhoneticsCodeSuccess(String msg) {
        showMessage(msg);
    }
}
