/*
 * Drives the change-password screen. Each request method checks its inputs in a fixed order and
 * shows the prompt for the first check that fails through the view; if all checks pass, it hands
 * the request to the model with a listener. Each listener passes success or failure back to the
 * view and then hides the loading indicator. Text and voice code requests share sendSms, and the
 * verifType field picks which kind is sent.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.chang;

import android.app.Activity;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

/**
 * 描述: 修改密码页面逻辑
 */
public class ChangUserPwdPresenterImpl extends BasePresenter<ChangUserPwdContract.ChangUserPwdView, ChangUserPwdContract.ChangUserPwdModel> implements ChangUserPwdContract.ChangUserPwdPresenter{

    /**
     * Set by initModel, and every request method below calls it, so initModel must have run before
     * any of them.
     */
    private ChangUserPwdContract.ChangUserPwdModel mModel;
    public ChangUserPwdPresenterImpl(ChangUserPwdContract.ChangUserPwdView view, Activity context) {
        super(view, context);
    }
    @Override
    protected void initModel() {
        mModel = new ChangUserPwdModelImpl();
    }
    @Override
    public void start() {
    }

    @Override
    public void changUserPwd(String username, String newPassowrd, String surePassoword, String verfiCode) {
        // Only the first failing check shows a message, and nothing is sent. For example, an empty
        // phone number and an empty password show only the phone prompt.
        if(StringHelper.isEmpty(username))
            mView.showMessage("请输入手机号");
        else if(StringHelper.isEmpty(newPassowrd))
            mView.showMessage("请输入新密码");
        else if(!StringHelper.isEquals(newPassowrd,surePassoword))
            mView.showMessage("确认密码与新密码不一致！");
        else if(StringHelper.isEmpty(verfiCode))
            mView.showMessage("请输入验证码");
        else
            mModel.changUserPwd(username,newPassowrd,verfiCode, new IDataListener<String>() {
                @Override
                public void attach(String reuslt) {
                    // The result string goes to the view before loading is hidden.
                    mView.attachChangUserPwd(reuslt);
                    mView.dismissLoading();
                }

                @Override
                public void failure(String message) {
                    mView.onChangUserPwdFail(message);
                    mView.dismissLoading();
                }
            });
    }

    @Override
    public void checkCode(String username, String verfiCode) {
        if(StringHelper.isEmpty(username))
            mView.showMessage("请输入手机号");
        else if(StringHelper.isEmpty(verfiCode))
            mView.showMessage("请输入验证码");
        else
            mModel.checkCode(username,verfiCode, new IDataListener<String>() {
                @Override
                public void attach(String result) {
                    mView.attachCheckCode(result);
                    mView.dismissLoading();
                }

                @Override
                public void failure(String message) {
                    // A failed code check is reported through the same fail callback as a failed
                    // password change.
                    mView.onChangUserPwdFail(message);
                    mView.dismissLoading();
                }
            });
    }


    /**
     * Holds "" for a text SMS and "1" for a voice code. sendSms copies it when the request is sent,
     * so each reply is routed by the type of its own request.
     */
    private String verifType = "";
    @Override
    public void getLoginSms(String mobile) {
        // The type must be set before sendSms, because sendSms reads the field.
        verifType = "";
        sendSms(mobile);
    }

    @Override
    public void getPhoneticsSms(String mobile) {
        verifType="1";
        sendSms(mobile);
    }

    private void sendSms(String mobile) {
        // The device id is read before the phone number is checked, and a request needs both to be
        // non-empty.
        String imei = AppControl.getApplicationInstance().getDeviceId();
        if (StringHelper.isEmpty(mobile)) {
            mView.showMessage("请输入手机号码");
        } else if (StringHelper.isEmpty(imei)) {
            mView.showMessage("获取不到设备唯一标识！");
        } else {
            mView.showLoading();
            // Each reply goes by the type of its own request, even if another was sent since.
            final String type = verifType;
            mModel.getPhoneticsSms(imei, mobile, verifType, new IDataListener<String>() {
                @Override
                public void attach(String reuslt) {
                    // "1" goes to the voice callback; any other type, including "", goes to the
                    // text callback.
                    if(type.equals("1")){
                        mView.attachChangUserVoiceCode(reuslt);
                    }else{
                        mView.attachChangUserCode(reuslt);
                    }

                    mView.dismissLoading();
                }

                @Override
                public void failure(String message) {
                    // Failures for both kinds go to a plain message, not to a kind-specific
                    // callback.
                    mView.showMessage(message);
                    mView.dismissLoading();
                }
            });

        }
    }
}
