/*
 * Sends the login, auto-login and code requests to the API service from AppControl and turns each
 * response into an IDataListener callback. Each method wraps its request body with
 * RequestBodyFactory, subscribes on the io scheduler, observes on the Android main thread, and
 * passes a BaseObserver through AddObserver. As a result, listener callbacks run on the UI thread.
 * Errors are reduced to the text from ModeErrorMessage.getErrmsg. The code request drops the
 * server's payload and reports a fixed message instead.
 */
package cc.zensator.dalvenix.key.tld.ui.login;

import android.os.Build;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.User;
import cc.zensator.dalvenix.key.tld.bean.request.AutoLoginRequestBody;
import cc.zensator.dalvenix.key.tld.bean.request.LoginPwdRequestBody;
import cc.zensator.dalvenix.key.tld.bean.request.LoginSmsRequestBody;
import cc.zensator.dalvenix.key.tld.bean.request.SmsRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class LoginModelImpl extends BaseModel implements LoginContract.LoginModel {
    @Override
    public void login(String username, String code, String deviceId, String deviceType, String osType, String osVersion, String organizationId, String clientid, IDataListener<User> listener) {
        // The code and clientid go into LoginSmsRequestBody along with the device fields, with the
        // literal "version" as the last argument.
        Observable<BaseResponseModel<User>> login = AppControl.getApiControlService().login(
                RequestBodyFactory.create(new LoginSmsRequestBody(username, deviceId, deviceType, osType, osVersion, organizationId, code, clientid, "version")));

        // The request runs on an io thread, while the observer, and so the listener, runs on the
        // main thread, which lets the presenter update views directly.
        login.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(AddObserver(new BaseObserver<User>() {
            @Override
            protected void onAttachSuccess(User t) {
                listener.attach(t);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                listener.failure(msg.getErrmsg());
            }
        }));
    }

    @Override
    public void loginPwd(String username, String pwd, String deviceId, String deviceType, String osType, String osVersion, String organizationId, String clientid, IDataListener<User> listener) {
        // This uses the same login endpoint as the code login; only the body differs, with
        // LoginPwdRequestBody carrying the password where the code would be.
        Observable<BaseResponseModel<User>> login = AppControl.getApiControlService().login(
                RequestBodyFactory.create(new LoginPwdRequestBody(username, deviceId, deviceType, osType, osVersion, organizationId, pwd, clientid, "version")));

        login.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(AddObserver(new BaseObserver<User>() {
                    @Override
                    protected void onAttachSuccess(User t) {
                        listener.attach(t);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void autoLogin(String token, String clientid, IDataListener<User> listener) {
        String deviceType = "mobile";
        String osType = "2";
        String osVersion = Build.VERSION.RELEASE;
        String deviceId = AppControl.getApplicationInstance().getDeviceId();
        String organizationId = "";

        Observable<BaseResponseModel<User>> login = AppControl.getApiControlService().autoLogin(
                RequestBodyFactory.create(new AutoLoginRequestBody(token, deviceId, deviceType, osType, osVersion, organizationId, clientid, "version")));

        login.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(AddObserver(new BaseObserver<User>() {
                    @Override
                    protected void onAttachSuccess(User t) {
                        listener.attach(t);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void getLoginSms(String deviceId, String mobile, IDataListener<String> listener) {
        // Delegates with an empty verifType, which selects the plain SMS message on success.
        getLoginSms(deviceId, mobile, "", listener);
    }

    @Override
    public void getLoginSms(String deviceId, String mobile, String verifType, IDataListener<String> listener) {
        SmsRequestBody smsRequestBody = new SmsRequestBody(mobile, deviceId, verifType);

        Observable<BaseResponseModel<String>> smsObservable = AppControl.getApiControlService().getLoginCode(
                RequestBodyFactory.create(smsRequestBody));

        smsObservable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(AddObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String t) {
                        // The server's value t is not passed on. The listener gets a fixed message
                        // chosen by verifType: "1" yields the voice-call message, and the "" sent
                        // by the short overload yields the SMS message.
                        listener.attach(verifType.equals("1") ? "发送语音验证码成功，请注意接听电话" : "验证码发送成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }
}
