/*
 * Drives the order payment screen. It holds the chosen payment method and coupon, loads order and
 * payment details through the model, and starts a WeChat, Alipay or wallet-balance payment. The
 * chosen method is kept in payType as its display label, set from the pick-list in selectPayType
 * or by setPayType. pay() then dispatches on that label to one of three reservationOrders methods,
 * passing the coupon id stored by onActivityResult. start() must run before a WeChat payment so
 * its result broadcast is caught, and destroy() unregisters that receiver.
 */
package cc.zensator.dalvenix.key.tld.ui.main.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import cc.zensator.pay.Pay;
import cc.zensator.pay.PayFactory;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.adapter.PayBaseAdapter;
import cc.zensator.dalvenix.key.tld.bean.AlPayEntity;
import cc.zensator.dalvenix.key.tld.bean.Coupon;
import cc.zensator.dalvenix.key.tld.bean.PayItem;
import cc.zensator.dalvenix.key.tld.bean.PaymentDetail;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.WxPayEntity;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.wallet.coupon.SelectCouponActivity;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ActionSheetDialog;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class OrderPayPresenterImpl extends BasePresenter<OrderPayContract.OrderPayView, OrderPayContract.OrderPayModel> implements OrderPayContract.OrderPayPresenter {
    /**
     * Holds the display label of the chosen method, and pay() and isBalance() compare against
     * these exact strings. It starts as the wallet-balance label, so pay() works before the user
     * picks anything.
     */
    private String payType = "余额支付";
    ActionSheetDialog mPayTypeSheetDialog;
    ArrayList<PayItem> payItems;

    private PayBaseAdapter payBaseAdapter;
    /**
     * Id of the chosen coupon, or 0 when none is chosen. pay() sends it as text, so with no coupon
     * the server gets "0".
     */
    private int cardId;

    public OrderPayPresenterImpl(OrderPayContract.OrderPayView mView, Activity context) {
        super(mView, context);
    }

    @Override
    public void start() {
        super.start();
        // Both actions go to one receiver, which treats WXRECHARGEOK as success and every other
        // action, here WXRECHARGECANCLE, as failure.
        IntentFilter intentFilter = new IntentFilter("WXRECHARGEOK");
        intentFilter.addAction("WXRECHARGECANCLE");
        // From API 33 the overload with a flag is used, and RECEIVER_NOT_EXPORTED limits the
        // receiver to broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    @Override
    public void selectPayType() {
        // The three-item list is built only once and reused on later calls, unless
        // setPayTypeNoAlWx has already created it with only the balance entry.
        if (payItems == null) {
            payItems = new ArrayList<>();
            payItems.add(new PayItem("微信", R.mipmap.order_wchat));
            payItems.add(new PayItem("支付宝", R.mipmap.order_alipay));
            payItems.add(new PayItem("余额支付", R.mipmap.order_wallet));
        }
        payBaseAdapter = new PayBaseAdapter(payItems, getContext());
        // The dialog is created only on the first call, while the click listener is set again on
        // every call.
        if (mPayTypeSheetDialog == null) {
            mPayTypeSheetDialog = new ActionSheetDialog(getContext(), payBaseAdapter, null);
        }
        mPayTypeSheetDialog.isTitleShow(false);
        // position indexes payItems, so the order of the list decides which label is stored. The
        // view is told about the choice, but no payment starts until pay() is called.
        mPayTypeSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
            mPayTypeSheetDialog.dismiss();
            PayItem payItem = payItems.get(position);
            payType = payItem.getName();
            mView.attachPayType(payItem);
        });
        mPayTypeSheetDialog.show();
    }

    @Override
    public void setPayType(String payType) {
        this.payType = payType;
        // Each known label shows its own icon. Any other label, for example "Bank card", falls to
        // the last branch, which switches payType to WeChat so that pay() never meets an unknown
        // label.
        if (payType.equals("微信")) {
            mView.attachPayType(new PayItem("微信", R.mipmap.order_wchat));
        } else if (payType.equals("支付宝")) {
            mView.attachPayType(new PayItem("支付宝", R.mipmap.order_alipay));
        } else if (payType.equals("余额支付")) {
            mView.attachPayType(new PayItem("余额支付", R.mipmap.order_wallet));
        } else {
            this.payType = "微信";
            mView.attachPayType(new PayItem("微信", R.mipmap.order_wchat));
        }
    }

    @Override
    public void setPayTypeNoAlWx() {
        // The list is reduced to the balance entry alone, so a later selectPayType offers only
        // that one choice.
        if (payItems == null) {
            payItems = new ArrayList<>();
            payItems.add(new PayItem("余额支付", R.mipmap.order_wallet));
        } else {
            payItems.clear();
            payItems.add(new PayItem("余额支付", R.mipmap.order_wallet));
        }

    }

    @Override
    public boolean isBalance() {
        // Only an exact match with the balance label counts. WeChat, Alipay and the WeChat
        // fallback from setPayType all return false.
        if (payType.equals("余额支付")) {
            return true;
        }
        return false;
    }

    /**
     * Receives the outcome of a WeChat payment, which reservationOrdersWx does not report itself.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("WXRECHARGEOK")) {
                mView.attachPay("支付成功");
            } else {
                mView.showMessage("支付失败");
            }
        }
    };

    @Override
    public void destroy() {
        // unregisterReceiver throws when the receiver was never registered, for example if start()
        // did not run. The exception is caught so super.destroy() still runs.
        try {
            getContext().unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
        }
        super.destroy();
    }

    @Override
    public void getOrderInfo(String orderNo) {
        // An empty order number shows a message and makes no request, so no loading indicator is
        // shown.
        if (!StringHelper.isEmpty(orderNo)) {
            mView.showLoading();
            mModel.getOrderInfo(orderNo, new IDataListener<ReservationOrder>() {
                @Override
                public void attach(ReservationOrder reservationOrder) {
                    mView.attachReservationOrder(reservationOrder);
                    mView.dismissLoading();
                }

                @Override
                public void failure(String s) {
                    // A failure text that CheckLoginTimeOut recognises triggers loginOut instead
                    // of being shown. Both branches then hide the loading indicator that was shown
                    // before the request.
                    if (CheckLoginTimeOut.checkTimeOut(s)) {
                        loginOut();
                    } else {
                        mView.showMessage(s);
                    }
                    mView.dismissLoading();
                }
            });
        } else {
            mView.showMessage("订单编号为空！");
        }

    }

    @Override
    public void loginOut() {
        // Only sends the "logingchang" action. Whatever reacts to it is registered elsewhere.
        getContext().sendBroadcast(new Intent("logingchang"));
    }

    @Override
    public void getPaymentDetail(String id) {
        if (!StringHelper.isEmpty(id)) {
            mView.showLoading();
            mModel.getPaymentDetail(id, new IDataListener<PaymentDetail>() {
                @Override
                public void attach(PaymentDetail paymentDetail) {
                    mView.attachPaymentDetail(paymentDetail);
                    mView.dismissLoading();
                }

                @Override
                public void failure(String s) {
                    if (CheckLoginTimeOut.checkTimeOut(s)) {
                        loginOut();
                    } else {
                        mView.showMessage(s);
                    }
                    mView.dismissLoading();
                }
            });
        } else {
            mView.showMessage("订单id为空！");
        }
    }

    @Override
    public void reservationOrdersWx(String id, String cardId) {
        if (!StringHelper.isEmpty(id)) {
            mView.showLoading();
            mModel.reservationOrdersWx(id, cardId, new IDataListener<WxPayEntity>() {
                // Loading is hidden as soon as the payment is handed to WeChat. The success or
                // failure message arrives later through broadcastReceiver.
                @Override
                public void attach(WxPayEntity object) {
                    // 关闭对话框
                    mView.dismissLoading();
                    // 获取微信支付
                    Pay payWx = PayFactory.createPay("YOUR_WX_APP_ID",
                            object.getMchId(),
                            object.getPrePayId(),
                            object.getNonceStr(),
                            object.getTimestamp(),
                            "Sign=WXPay",
                            object.getSign(),
                            "app data");

                    // 开始支付
                    payWx.pay(getContext());
                }

                @Override
                public void failure(String s) {
                    if (CheckLoginTimeOut.checkTimeOut(s)) {
                        loginOut();
                    } else {
                        mView.showMessage(s);
                    }
                    mView.dismissLoading();
                }
            });
        } else {
            mView.showMessage("订单id为空！");
        }
    }

    @Override
    public void reservationOrdersAlpay(String id, String cardId) {
        if (!StringHelper.isEmpty(id)) {
            mView.showLoading();
            mModel.reservationOrdersAlpay(id, cardId, new IDataListener<AlPayEntity>() {
                @Override
                public void attach(AlPayEntity object) {
                    mView.dismissLoading();
                    // Alipay blocks, so run it off the main thread and report the result status back
                    Observable.create((ObservableEmitter<Integer> e) -> {
                        // Runs on the io scheduler because the Alipay call blocks until the user
                        // finishes. The raw result map is reduced to its numeric resultStatus.
                        Pay payer = PayFactory.createPay(object.getAliPayParaStr());
                        Map result = payer.pay(getContext());
                        // A missing or non-numeric resultStatus makes parseInt throw. That ends up
                        // in the error handler, which hides loading and shows the failure message.
                        int payResult = Integer.parseInt((String) result.get("resultStatus"));
                        e.onNext(payResult);
                    }).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(status -> {
                                // Only status 9000 counts as success. Any other parsed status
                                // shows the failure message.
                                if (status.intValue() == 9000) {
                                    mView.attachPay("支付成功");
                                } else {
                                    mView.showMessage("支付失败");
                                }

                            }, throwable -> {
                                // Also reached when the pay call or the status parsing throws, so
                                // every error ends in a failure message.
                                mView.showMessage("支付失败");
                                mView.dismissLoading();
                            }, () -> {
                                mView.dismissLoading();
                            });
                }

                @Override
                public void failure(String s) {
                    if (CheckLoginTimeOut.checkTimeOut(s)) {
                        loginOut();
                    } else {
                        mView.showMessage(s);
                    }
                    mView.dismissLoading();
                }
            });
        } else {
            mView.showMessage("订单id为空！");
        }
    }

    @Override
    public void reservationOrdersWalletPay(String id, String cardId) {
        if (!StringHelper.isEmpty(id)) {
            mView.showLoading();
            mModel.reservationOrdersWalletPay(id, cardId, new IDataListener<String>() {
                @Override
                public void attach(String object) {
                    // Any successful reply counts as paid, and the returned string is not
                    // examined.
                    mView.attachPay("支付成功");
                    mView.dismissLoading();
                }


                @Override
                public void failure(String s) {
                    if (CheckLoginTimeOut.checkTimeOut(s)) {
                        loginOut();
                    } else {
                        mView.showMessage(s);
                    }
                    mView.dismissLoading();
                }
            });
        } else {
            mView.showMessage("订单id为空！");
        }
    }

    @Override
    public void pay(String id) {
        // A payType outside these three labels cannot come from selectPayType or setPayType, but
        // the final branch still asks the user to choose.
        if (payType.equals("微信")) {
            reservationOrdersWx(id, String.valueOf(cardId));
        } else if (payType.equals("支付宝")) {
            reservationOrdersAlpay(id, String.valueOf(cardId));
        } else if (payType.equals("余额支付")) {
            reservationOrdersWalletPay(id, String.valueOf(cardId));
        } else {
            mView.showMessage("请选择支付类型");
        }
    }

    /**
     * Request code that links selectCoupon to the check in onActivityResult.
     */
    private static final int SELECTCOUPON_CODE = 1007;

    @Override
    public void selectCoupon(double price) {
        Intent intent = new Intent(getContext(), SelectCouponActivity.class);
        intent.putExtra("data", price);
        // The price travels as a double under "data". The chosen coupon comes back under the same
        // key.
        getContext().startActivityForResult(intent, SELECTCOUPON_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results for other requests, or a cancelled selection, leave cardId and the shown coupon
        // unchanged.
        if (requestCode == SELECTCOUPON_CODE && resultCode == Activity.RESULT_OK) {
            try {
                // A null data intent throws here. The catch then clears the coupon just as a null
                // coupon does, so cardId falls back to 0.
                Coupon coupon = data.getParcelableExtra("data");
                if (coupon != null) {
                    this.cardId = coupon.getId();
                    mView.attachCoupon(coupon);
                } else {
                    this.cardId = 0;
                    mView.attachCoupon(null);
                }
            } catch (Exception e) {
                this.cardId = 0;
                mView.attachCoupon(null);
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initModel() {
        // Called by BasePresenter to supply mModel, which every request method above uses.
        mModel = new OrderPayModelImpl();
    }
}
