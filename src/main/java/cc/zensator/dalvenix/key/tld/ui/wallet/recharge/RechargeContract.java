/*
 * Declares the three roles of the recharge screen. A model makes network calls and reports through
 * IDataListener, a presenter is driven by the activity, and a view is updated by the presenter.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.recharge;

import cc.zensator.dalvenix.key.tld.bean.AlPayEntity;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.bean.WxPayEntity;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface RechargeContract {

    interface RechargeModel extends Model{

        /**
         * RechargeModelImpl backs this with the WeChat pay endpoint and rechargeAl with the Alipay
         * one. Both take the amount as the raw string entered by the user.
         */
        void recharge(String money, IDataListener<WxPayEntity> iDataListener);

        void rechargeAl(String money, IDataListener<AlPayEntity> dataListener);

        void getUseInfo(IDataListener<UserInfo>listener);
    }
    interface RechargePresenter extends Presenter{
        void recharge(String money);
        void selectAlipayPayType();
        void selectWeixinPayType();
        void getUserInfo();
    }
    interface RechargeView extends BaseView{
        void attachPayAlipay();
        void attachPayWeixin();
        void attachUpdateUserInfo(UserInfo user);
        void payFail(String msg);

    }
}
