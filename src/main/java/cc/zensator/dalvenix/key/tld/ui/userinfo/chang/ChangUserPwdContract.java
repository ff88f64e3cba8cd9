/*
 * Declares the three roles of the password flow: view callbacks that both activities implement, a
 * model that calls the server and reports through IDataListener, and a presenter that the
 * activities drive and that answers through the view. The presenter's changUserPwd takes the
 * password twice, but the model's takes it once, so the two are reduced to one value before the
 * model is called.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.chang;

import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface ChangUserPwdContract {

    interface ChangUserPwdView extends BaseView{

       void attachChangUserPwd(String msg);

       void onChangUserPwdFail(String msg);


       void attachChangUserCode(String msg);

       void attachChangUserVoiceCode(String msg);

       void attachCheckCode(String msg);

    }


    interface ChangUserPwdModel extends Model{

        /**
         * The result goes to the listener, not a return value; success and failure each arrive as
         * one message string.
         */
        void changUserPwd(String username,String password,String verifCode,IDataListener<String> listener);

        void getPhoneticsSms(String deviceId,String mobile,String verifType,IDataListener<String> listener);

        void checkCode(String username,String verifCode, IDataListener<String> listener);

    }

    interface ChangUserPwdPresenter extends Presenter{

         void changUserPwd(String telphone,String password,String yesPassword,String code);

         void getPhoneticsSms(String telphone);

         void checkCode(String telphone,String code);
         /**
          * Text code request; unlike getPhoneticsSms it leads to attachChangUserCode, which starts
          * the countdown.
          */
         void getLoginSms(String telphone);

    }


}
