/*
 * Declares the three roles of the login screen: the view that the presenter reports results to,
 * the model that issues the network requests, and the presenter that takes the raw user input.
 * Results come back from the model through IDataListener callbacks, with a User for logins and a
 * display message for code requests.
 */
package cc.zensator.dalvenix.key.tld.ui.login;

import cc.zensator.dalvenix.key.tld.bean.User;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface LoginContract {
    interface LoginView extends BaseView {
        void loginSuccess(User body);
        void loginFailure(String msg);
        void getCodeSuccess(String message);
        void gettPhoneticsCodeSuccess(String message);
    }

    interface LoginModel extends Model {
        /**
         * The caller supplies the device, OS and client fields, so the presenter gathers them
         * before calling.
         */
        void login(String mobile, String code, String deviceId, String deviceType, String osType, String osVersion, String orgId, String clientid, IDataListener<User> iData);
        void loginPwd(String mobile, String pwd, String deviceId, String deviceType, String osType, String osVersion, String orgId, String clientid, IDataListener<User> iData);
        void autoLogin(String token, String clientid, IDataListener<User> iData);
        void getLoginSms(String deviceId, String mobile, IDataListener<String> iData);
        void getLoginSms(String deviceId, String mobile, String verifType, IDataListener<String> iData);
    }

    interface LoginPresenter extends Presenter {
        void login(String mobile, String code, String orgId);
        void loginPwd(String mobile, String pwd, String orgId);
        void getLoginSms(String mobile);
        void getPhoneticsSms(String mobile, String verifType); // verifType:1-语音
    }
}
