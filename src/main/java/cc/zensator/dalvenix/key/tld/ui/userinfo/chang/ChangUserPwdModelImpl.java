/*
 * Server calls for the password flow. Each method turns its arguments into a request body, sends
 * it through the API service on an IO thread and gets the reply on the main thread through the
 * given IDataListener. A success ignores the response body and passes a fixed message to attach;
 * an error passes the server's errmsg to failure. Code sending is not done here but handed to the
 * login model with the same listener.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.chang;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.request.ChangUserPwdRequestBody;
import cc.zensator.dalvenix.key.tld.bean.request.CheckUserPwdCodeRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.login.LoginModelImpl;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ChangUserPwdModelImpl extends BaseModel implements ChangUserPwdContract.ChangUserPwdModel {


    /***
     * 修改用户密码 根据用户名、新密码 和 验证码
     * @param username
     * @param password
     * @param verifCode
     * @param listener
     */
    @Override
    public void changUserPwd(String username,String password,String verifCode,IDataListener<String> listener) {

        ChangUserPwdRequestBody changUserPwdRequestBody = new ChangUserPwdRequestBody(username,password,verifCode);

        // RequestBodyFactory turns the bean into the body the API method expects.
        Observable<BaseResponseModel<Object>> changUserPwd = AppControl.getApiControlService().changUserPwd(RequestBodyFactory.create(changUserPwdRequestBody));
        // Network work runs on the IO scheduler; results come back on the main thread because the
        // listener ends up touching views.
        changUserPwd.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object changUserPwdJsonObj) {

                            // The response payload is ignored; arrival alone counts as success.
                            listener.attach("密码修改成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {

                            // The server's error text reaches the view unchanged through failure.
                            listener.failure(msg.getErrmsg());
                    }
                }));

    }

    /***
     * 根据设备、手机号和验证码类型发送验证码
     * @param deviceId
     * @param mobile
     * @param verifType
     * @param listener
     */

    @Override
    public void getPhoneticsSms(String deviceId,String mobile,String verifType,IDataListener<String> listener) {

        // A fresh LoginModelImpl per call does the request, with all arguments and the listener
        // passed through unchanged, so this model adds nothing to code sending.
        new LoginModelImpl().getLoginSms(deviceId,mobile,verifType,listener);
    }

    /***
     * 校验验证码
     * @param username
     * @param verifCode
     * @param listener
     */
    @Override
    public void checkCode(String username, String verifCode, IDataListener<String> listener) {

        CheckUserPwdCodeRequestBody checkUserPwdCodeRequestBody=new CheckUserPwdCodeRequestBody(username,verifCode);

        // Same pattern as changUserPwd, with only the user name and code in the body.
        Observable<BaseResponseModel<Object>> checkCode = AppControl.getApiControlService().checkCode(RequestBodyFactory.create(checkUserPwdCodeRequestBody));
        checkCode.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object changUserPwdJsonObj) {


                           // Fixed success text; the presenter reacts to the call, not to its
                           // wording.
                           listener.attach("效验成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {

                        listener.failure(msg.getErrmsg());
                    }
                }));

    }
}
