/*
 * Checks the phone number and the code or password the user entered, asks LoginModelImpl to log in
 * or send a verification code, and passes the outcome back to the view. Each request method
 * follows the same order. It validates the input and returns early with a message, calls
 * showLoading, gathers the device fields, calls the model, and in both callbacks notifies the view
 * before calling dismissLoading. The two login methods also read the stored clientid. After a
 * successful login, the user's onceToken is written to shared preferences when details are
 * present.
 */
package cc.zensator.dalvenix.key.tld.ui.login;

import android.app.Activity;
import android.os.Build;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.User;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.SharePreferenceHelper;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class LoginPresenterImpl extends BasePresenter<LoginContract.LoginView, LoginContract.LoginModel> implements LoginContract.LoginPresenter {
    public LoginPresenterImpl(LoginContract.LoginView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        mModel = new LoginModelImpl();
    }

    @Override
    public void start() {

    }

    @Override
    public void login(String username, String code, String organizationId) {

        if (StringHelper.isEmpty(username)) {
            mView.showMessage("请输入手机号");
            return;
        }

        // Only a lower bound is checked: "1380013800" (10 characters) is rejected, while any
        // string of 11 or more characters passes.
        if (username.length() < 11) {
            mView.showMessage("请输入正确的手机号");
            return;
        }

        if (StringHelper.isEmpty(code)) {
            mView.showMessage("请输入验证码");
            return;
        }

        mView.showLoading();

        String deviceType = "mobile";
        String osType = "2";
        String osVersion = Build.VERSION.RELEASE;
        String deviceId = AppControl.getApplicationInstance().getDeviceId();
        // The clientid is read from shared preferences with an empty-string default and cast to
        // String, so an empty value is sent when none was saved.
        String clientid = (String)SharePreferenceHelper.get(getContext(), "clientid", "");

        mModel.login(username, code, deviceId, deviceType, osType, osVersion, organizationId, clientid, new IDataListener<User>() {
            @Override
            public void attach(User user) {
                mView.loginSuccess(user);
                mView.dismissLoading();

                // The view has already been told of the success, so an exception while saving the
                // token is only printed and does not turn the login into a failure.
                try {
                    if (user.getDetails() != null) {
                        SharePreferenceHelper.put(getContext(), "onceToken", user.getDetails().getOnceToken());
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(String msg) {
                mView.loginFailure(msg);
                mView.dismissLoading();
            }
        });
    }

    @Override
    public void loginPwd(String username, String password, String organizationId) {
        if (StringHelper.isEmpty(username)) {
            mView.showMessage("请输入手机号");
            return;
        }

        if (username.length() < 11) {
            mView.showMessage("请输入正确的手机号");
            return;
        }

        if (StringHelper.isEmpty(password)) {
            mView.showMessage("请输入密码");
            return;
        }

        mView.showLoading();

        String deviceType = "mobile";
        String osType = "2";
        String osVersion = Build.VERSION.RELEASE;
        String deviceId = AppControl.getApplicationInstance().getDeviceId();
        String clientid = (String)SharePreferenceHelper.get(getContext(), "clientid", "");

        mModel.loginPwd(username, password, deviceId, deviceType, osType, osVersion, organizationId, clientid, new IDataListener<User>() {
            @Override
            public void attach(User user) {
                mView.loginSuccess(user);
                mView.dismissLoading();

                try {
                    if (user.getDetails() != null) {
                        SharePreferenceHelper.put(getContext(), "onceToken", user.getDetails().getOnceToken());
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(String msg) {
                mView.loginFailure(msg);
                mView.dismissLoading();
            }
        });
    }

    @Override
    public void getLoginSms(String mobile) {
        // Passing "" for verifType sends the success path below to getCodeSuccess, which starts
        // the countdown in the activity.
        getPhoneticsSms(mobile, "");
    }

    @Override
    public void getPhoneticsSms(String mobile, String verifType) {

        if (StringHelper.isEmpty(mobile)) {
            mView.showMessage("请输入手机号");
            return;
        }

        if (mobile.length() < 11) {
            mView.showMessage("请输入正确的手机号");
            return;
        }


        String deviceId = AppControl.getApplicationInstance().getDeviceId();

        // The loading state is shown only after both checks pass, so an early return never needs a
        // matching dismissLoading.
        mView.showLoading();

        mModel.getLoginSms(deviceId, mobile, verifType, new IDataListener<String>() {
            @Override
            public void attach(String msg) {

                // verifType "1" routes to gettPhoneticsCodeSuccess, and any other value, including
                // "", routes to getCodeSuccess. In both cases the message is the one the model
                // chose.
                if (verifType.equals("1")) {
                    mView.gettPhoneticsCodeSuccess(msg);
                }else {
                    mView.getCodeSuccess(msg);
                }
                mView.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                // A failed code request goes straight to showMessage rather than loginFailure.
                mView.showMessage(msg);
                mView.dismissLoading();
            }
        });
    }

}
