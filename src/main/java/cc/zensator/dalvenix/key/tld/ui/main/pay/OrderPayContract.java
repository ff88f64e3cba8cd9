/*
 * Declares the three roles of the order payment screen. The model fetches an order and its payment
 * detail and sends the three payment requests. The view receives the pay type, order, detail,
 * payment and coupon results. The presenter sits between the two. Each model call answers later
 * through an IDataListener rather than a return value, so results reach the screen through the
 * view's attach methods.
 */
package cc.zensator.dalvenix.key.tld.ui.main.pay;

import android.content.Intent;

import cc.zensator.dalvenix.key.tld.bean.AlPayEntity;
import cc.zensator.dalvenix.key.tld.bean.Coupon;
import cc.zensator.dalvenix.key.tld.bean.PayItem;
import cc.zensator.dalvenix.key.tld.bean.PaymentDetail;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.WxPayEntity;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

/**
 * 订单支付
 */
public interface OrderPayContract {

    /**
     * Implementations report success through the listener's attach and failure through failure
     * with an error message; in OrderPayModelImpl both arrive on the main thread.
     */
    interface OrderPayModel extends Model {

        void getOrderInfo(String no, IDataListener<ReservationOrder> listener);

        /**
         * 请求预估费用
         *
         * @param id
         */
        void getPaymentDetail(String id, IDataListener<PaymentDetail> listener);

        /**
         * 微信支付
         * @param id
         * @param cardId
         */
        void reservationOrdersWx(String id,String cardId, IDataListener<WxPayEntity> listener);

        /**
         * 支付宝支付
         * @param id
         * @param cardId
         */
        void reservationOrdersAlpay(String id,String cardId, IDataListener<AlPayEntity> listener);

        /**
         * 余额支付
         * @param id
         * @param cardId
         */
        void reservationOrdersWalletPay(String id,String cardId,IDataListener<String> listener);
    }

    /**
     * The fragment implements these callbacks; attachPayType expects a PayItem whose name is one
     * of the three pay type labels that the fragment also passes to setPayType.
     */
    interface OrderPayView extends BaseView {
        void attachPayType(PayItem payItem);

        void attachReservationOrder(ReservationOrder order);

        void attachPaymentDetail(PaymentDetail paymentDetail);

        void attachPay(String msg);

        void attachCoupon(Coupon coupon);
    }

    interface OrderPayPresenter extends Presenter {
        void selectPayType();

        /**
         * 选择优惠券
         */
        void selectCoupon(double amount);

        /**
         * The fragment passes one of three label strings here, from both its checkboxes and its
         * text views, so presenter and view must agree on those exact strings.
         */
        void setPayType(String payType);

        void getOrderInfo(String no);

        /**
         * 请求预估费用
         *
         * @param id
         */
        void getPaymentDetail(String id);

        void setPayTypeNoAlWx();


        void pay(String id);

        /**
         * 微信支付
         * @param id
         * @param cardId
         */
        void reservationOrdersWx(String id,String cardId);

        /**
         * 支付宝支付
         * @param id
         * @param cardId
         */
        void reservationOrdersAlpay(String id,String cardId);

        /**
         * 余额支付
         * @param id
         * @param cardId
         */
        void reservationOrdersWalletPay(String id,String cardId);

        /**
         * 判断当前支付方式是余额支付
         * @return
         */
        boolean isBalance();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }


}
