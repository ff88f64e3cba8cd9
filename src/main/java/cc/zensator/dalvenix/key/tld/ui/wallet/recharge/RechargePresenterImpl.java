/*
 * Validates the amount, keeps the chosen payment method and runs the two payment flows for the
 * recharge screen. For Alipay, the model returns an order string and the pay SDK runs on the IO
 * thread. Its resultStatus decides the message, and success reloads user info. For WeChat, the
 * model returns prepay fields and the SDK is launched; the outcome arrives later as a broadcast
 * caught by the receiver registered in start(). start() must come before destroy(), which
 * unregisters that receiver.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.recharge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Map;

import cc.zensator.pay.Pay;
import cc.zensator.pay.PayFactory;
import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.AlPayEntity;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.bean.WxPayEntity;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class RechargePresenterImpl extends BasePresenter<RechargeContract.RechargeView, RechargeContract.RechargeModel> implements RechargeContract.RechargePresenter {

    /**
     * Set only in initModel(); every model call in this class goes through this field.
     */
    private RechargeContract.RechargeModel mModel;
    /**
     * Holds the label of the chosen method. It stays empty until a select method runs, and while
     * empty recharge() refuses to pay.
     */
    private String payType = "";

    public RechargePresenterImpl(RechargeContract.RechargeView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        mModel = new RechargeModelImpl();
    }


    @Override
    public void start() {
        super.start();
        // Loads the balance once when the screen starts. The receiver then stays registered until
        // destroy().
        getUserInfo();
        IntentFilter intentFilter = new IntentFilter("WXRECHARGEOK");
        intentFilter.addAction("WXRECHARGECANCLE");
        getContext().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void destroy() {
        // Calling this without start() having run would throw, because Android rejects
        // unregistering a receiver that was never registered.
        getContext().unregisterReceiver(broadcastReceiver);
        super.destroy();
    }

    @Override
    public void recharge(String money) {
        // The checks run in order. "" or "-1" (no typed amount and no preset) ask for an amount,
        // and "0" is too small. "05" and "0.5" fail the leading-zero check. "abc" passes these and
        // is caught by the parse below. "100" goes on to the method check.
        if (StringHelper.isEmpty(money) || (money.equals("-1"))) {
            this.mView.showMessage("请选择一个充值金额或填入充值金额");
        } else if (StringHelper.isEquals(money, "0")) {
            this.mView.showMessage("充值金额不能小于1元");
        } else if (money.substring(0, 1).equals("0")) {
            this.mView.showMessage("充值金额格式有误");
        } else if (StringHelper.isEmpty(payType)) {
            this.mView.showMessage("请先选择支付方式");
        } else {
            // Only the exact Alipay label takes this branch; any other non-empty payType,
            // including the WeChat one, falls through to the WeChat flow.
            if (payType.equals("支付宝")) {
                mView.showLoading();
                try {
                    // throws if the amount is not a number
                    Double.parseDouble(money);
                    mModel.rechargeAl(money, new IDataListener<AlPayEntity>() {
                        @Override
                        public void attach(AlPayEntity object) {
                            mView.dismissLoading();
                            // pay.pay blocks until the Alipay SDK returns, so it runs on the IO
                            // scheduler and only the parsed status comes back to the main thread.
                            Observable.create((ObservableEmitter<Integer> e) -> {
                                Pay pay = PayFactory.createPay(object.getAliPayParaStr());
                                Map<?, ?> map = pay.pay(getContext());
                                int resultStatus = Integer.parseInt((String) map.get("resultStatus"));
                                e.onNext(resultStatus);
                            })
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer integer) throws Exception {
                                            // Only status 9000 counts as success and reloads the
                                            // balance; any other value shows a failure message.
                                            if (integer == 9000) {
                                                mView.showMessage("支付成功");
                                                getUserInfo();
                                            } else {
                                                mView.showMessage("支付失败");
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        // A missing or non-numeric resultStatus throws inside
                                        // create and lands here, without any message.
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            mView.dismissLoading();
                                        }
                                    }, new Action() {
                                        @Override
                                        public void run() throws Exception {
                                            mView.dismissLoading();
                                        }
                                    });
                        }

                        @Override
                        public void failure(String msg) {
                            mView.showMessage(msg);
                            mView.dismissLoading();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.showMessage("金额填写错误");
                    mView.dismissLoading();
                }
                // Keeps the Alipay path from running the WeChat code below.
                return;
            }
            try {
                mView.showLoading();
                // throws if the amount is not a number
                Double.parseDouble(money);
                mModel.recharge(money, new IDataListener<WxPayEntity>() {
                    @Override
                    public void attach(WxPayEntity object) {
                        // Loading is dismissed as soon as the SDK is launched. Success or cancel
                        // is reported later through broadcastReceiver, not here.
                        Pay pay = PayFactory.createPay("YOUR_WECHAT_APP_ID", object.getMchId(), object.getPrePayId(), object.getNonceStr(), object.getTimestamp(), "Sign=WXPay", object.getSign(), "app data");
                        pay.pay(getContext());
                        mView.dismissLoading();
                    }

                    @Override
                    public void failure(String msg) {
                        mView.showMessage(msg);
                        mView.dismissLoading();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                mView.showMessage("金额填写错误");
                mView.dismissLoading();
            }

        }
    }

    @Override
    public void selectAlipayPayType() {
        this.payType = "支付宝";
        mView.attachPayAlipay();
    }

    @Override
    public void selectWeixinPayType() {
        this.payType = "微信";
        mView.attachPayWeixin();
    }

    @Override
    public void getUserInfo() {
        // Skipped entirely when getLoginUser() returns null, so no loading indicator appears either.
        if (AppControl.getLoginUser() != null) {
            mView.showLoading();
            mModel.getUseInfo(new IDataListener<UserInfo>() {
                @Override
                public void attach(UserInfo object) {
                    mView.attachUpdateUserInfo(object);
                    mView.dismissLoading();
                }

                @Override
                public void failure(String msg) {
                    // A timed-out login sends the user back to the main screen instead of showing
                    // the raw message.
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    } else
                        mView.showMessage(msg);
                    mView.dismissLoading();
                }
            });
        }
    }

    @Override
    public void loginOut() {
        // Broadcasts "logingchang" to any listeners, then opens MainActivity from this presenter's
        // context.
        getContext().sendBroadcast(new Intent("logingchang"));
        getContext().startActivity(new Intent(getContext(), MainActivity.class));
    }


    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any action other than WXRECHARGEOK is reported as a failed recharge; with this
            // filter that means WXRECHARGECANCLE.
            if (intent.getAction().equals("WXRECHARGEOK")) {
                getUserInfo();
            } else {
                mView.payFail("充值失败！");
            }
        }
    };
}
