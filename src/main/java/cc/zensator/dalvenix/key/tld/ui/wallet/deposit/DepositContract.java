/*
 * Defines the three roles of the deposit screen. The view redraws itself, the model makes the
 * network calls, and the presenter sits between them, taking user actions from the view and
 * driving the model.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.deposit;

import cc.zensator.dalvenix.key.tld.bean.AlPayEntity;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.bean.WxPayEntity;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface DepositContract {
    interface DepositView extends BaseView {
        void payFail(String msg);

        void attachPayAlipay();

        void attachPayWeixin();

        void attachUpdateUserInfo(UserInfo user);

        void attachReturnMoney(String msg);
    }

    /**
     * Each call is asynchronous and reports through the listener: attach on success, or failure
     * with an error message.
     */
    interface DepositModel extends Model {
        void rechargeDeposit(IDataListener<WxPayEntity> listener);

        void rechargeAlDeposit(IDataListener<AlPayEntity> listener);

        void getUseInfo(IDataListener<UserInfo> listener);

        void returnMoney(IDataListener<String> listener);
    }


    interface DepositPresenter extends Presenter {
        void rechargeDeposit();

        void selectAlipayPayType();

        void selectWeixinPayType();

        void getUserInfo();

        void returnMoney();


    }
}
