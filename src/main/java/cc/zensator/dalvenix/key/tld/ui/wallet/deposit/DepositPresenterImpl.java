/*
 * Runs the deposit screen's logic: it loads user info, keeps the chosen pay type, starts a deposit
 * payment through the WeChat or Alipay path, and asks for a refund once the user confirms. Alipay
 * payments finish inside this class with a status code read from the payment call. WeChat results
 * arrive later as broadcasts, caught by a receiver that start registers and destroy unregisters.
 * Both success paths refresh user info, which redraws the view through attachUpdateUserInfo. A
 * login timeout reported on a user-info or refund failure sends the user out through loginOut.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.deposit;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;

import cc.zensator.pay.Pay;
import cc.zensator.pay.PayFactory;
import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.adapter.PayBaseAdapter;
import cc.zensator.dalvenix.key.tld.bean.AlPayEntity;
import cc.zensator.dalvenix.key.tld.bean.PayItem;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.bean.WxPayEntity;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ActionSheetDialog;
import dalvenix.zensator.cc.core.dialog.NormalDialog;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class DepositPresenterImpl extends BasePresenter<DepositContract.DepositView, DepositContract.DepositModel>
        implements DepositContract.DepositPresenter {
    private DepositContract.DepositModel mModel;
    private ActionSheetDialog mPayTypeSheetDialog;
    /**
     * Holds the pay type chosen by the user and stays null until a checkbox or label is used.
     * rechargeDeposit treats the Alipay value as Alipay and any other non-empty value as WeChat.
     */
    private String payType;
    private PayBaseAdapter payBaseAdapter;
    private List<PayItem> payItems;


    @Override
    public void start() {
        super.start();
        getUserInfo();
        // Only the two WeChat result actions are listened for. This registration must be paired
        // with the unregister call in destroy, since unregistering a receiver that was never
        // registered throws.
        IntentFilter intentFilter = new IntentFilter("WXRECHARGEOK");
        intentFilter.addAction("WXRECHARGECANCLE");
        getContext().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void destroy() {
        // Unregisters the receiver registered in start, so start must have run first.
        getContext().unregisterReceiver(broadcastReceiver);
        super.destroy();
    }

    public DepositPresenterImpl(DepositContract.DepositView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        mModel = new DepositModelImpl();
    }

    @Override
    public void rechargeDeposit() {
        // No pay type yet gives a prompt and sends no request. The Alipay value takes the Alipay
        // path, and any other value takes the WeChat path.
        if (StringHelper.isEmpty(payType)) {
            mView.showMessage("请先选择支付方式");
        } else if (payType.equals("支付宝")) {
            mView.showLoading();
            // The try covers only the start of the request. Exceptions thrown later in the
            // listener callbacks run outside it and are not caught here.
            try {
                mModel.rechargeAlDeposit(new IDataListener<AlPayEntity>() {
                    @Override
                    public void attach(AlPayEntity object) {
                        mView.dismissLoading();
                        // The payment call blocks until the payment flow ends, so it runs on the
                        // io scheduler and only the result is handled on the main thread. A
                        // non-numeric status throws inside create, RxJava routes that to the error
                        // handler, and that handler only hides the loading indicator.
                        Observable.create((ObservableEmitter<Integer> e) -> {
                            Pay pay = PayFactory.createPay(object.getAliPayParaStr());
                            int aliStatus = Integer.parseInt((String) pay.pay(getContext()).get("resultStatus"));
                            e.onNext(aliStatus);
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(integer -> {
                                    // Only status 9000 counts as success and triggers a user-info
                                    // refresh; every other status shows the failure message.
                                    if (integer.intValue() == 9000) {
                                        mView.showMessage("押金支付成功");
                                        getUserInfo();
                                    } else {
                                        mView.showMessage("押金支付失败");
                                    }
                                }, throwable -> {
                                    mView.dismissLoading();
                                }, () -> {
                                    mView.dismissLoading();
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
            }
        } else {
            try {
                mView.showLoading();
                mModel.rechargeDeposit(new IDataListener<WxPayEntity>() {
                    @Override
                    public void attach(WxPayEntity object) {
                        // Builds the WeChat payment from the server's order fields. pay only
                        // starts the request, and the outcome comes back later through
                        // broadcastReceiver.
                        Pay pay = PayFactory.createPay("YOUR_WECHAT_APP_ID", object.getMchId(), object.getPrePayId(),
                                object.getNonceStr(), object.getTimestamp(), "Sign=WXPay", object.getSign(), "app data");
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
            }
        }
    }

    /**
     * Handles the WeChat result broadcasts. WXRECHARGEOK shows success and refreshes user info.
     * Any other action, which given the filter in start is WXRECHARGECANCLE, reports a failure
     * through payFail.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("WXRECHARGEOK")) {
                mView.showMessage("押金支付成功");
                getUserInfo();
            } else {
                mView.payFail("支付押金失败！");
            }
        }
    };

    @Override
    public void selectAlipayPayType() {
        // Records the choice that rechargeDeposit reads, then asks the view to tick the matching
        // checkbox.
        payType = "支付宝";
        mView.attachPayAlipay();
    }

    @Override
    public void selectWeixinPayType() {
        payType = "微信";
        mView.attachPayWeixin();
    }

    @Override
    public void getUserInfo() {
        // Does nothing without a logged-in user, so no loading indicator is shown either.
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
                    // A timed-out login sends the user out through loginOut instead of showing the
                    // error. The loading indicator is hidden in both cases.
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    } else {
                        mView.showMessage(msg);
                    }
                    mView.dismissLoading();
                }
            });
        }
    }

    @Override
    public void returnMoney() {
        if (AppControl.getLoginUser() != null) {
            // The refund needs confirmation: the first button only closes the dialog, and the
            // second closes it and sends the refund request. The whole step is skipped when no
            // user is logged in.
            NormalDialog normalDialog = new NormalDialog(getContext());
            normalDialog.isTitleShow(false);
            normalDialog.content("押金将在一周内原路退回，在此期间，您将无法使用租车相关业务。确认退还押金？");
            normalDialog.btnText("取消", "继续");
            normalDialog.btnTextColor(Color.parseColor("#464646"), Color.parseColor("#464646"));
            normalDialog.setOnBtnClickL(() -> {
                normalDialog.dismiss();
            }, () -> {
                normalDialog.dismiss();
                mView.showLoading();
                mModel.returnMoney(new IDataListener<String>() {
                    @Override
                    public void attach(String msg) {
                        // On success the view shows its own message and closes the screen.
                        mView.attachReturnMoney(msg);
                        mView.dismissLoading();
                    }

                    @Override
                    public void failure(String msg) {
                        if (CheckLoginTimeOut.checkTimeOut(msg)) {
                            loginOut();
                        } else {
                            mView.showMessage(msg);
                        }
                        mView.dismissLoading();
                    }
                });
            });
            normalDialog.show();
        }

    }

    @Override
    public void loginOut() {
        // Broadcasts the logingchang action for other receivers, then opens MainActivity.
        getContext().sendBroadcast(new Intent("logingchang"));
        getContext().startActivity(new Intent(getContext(), MainActivity.class));
    }
}
