/*
 * Declares the coupon screens' MVP parts. The view receives a coupon list, a redemption result or
 * a failure message. The presenter and the model fetch coupons by a state string, optionally with
 * an amount, and redeem a code. CouponActivity and CouponHistoryActivity both implement this view
 * against the same presenter type.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.coupon;

import cc.zensator.dalvenix.key.tld.bean.Coupon;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface CouponContract {

    interface CouponView extends BaseView {

        void attachCards(List<Coupon> beans);

        void attachExchangCard(String bean);

        void failCards(String msg);
    }

    interface CouponPresenter extends Presenter {

        /**
         * The screens shown pass "ALL" for the coupon list and "STOPPING" for the history.
         */
        void getCards(String state);

        /**
         * Overload that also takes an amount. SelectCouponActivity calls it with the payment
         * amount.
         */
        void getCards(String status, double amount);

        void exchangCard(String cardCode);
    }

    interface CouponModel extends Model {

        void getCards(String state, IDataListener<List<Coupon>> listener);

        void getCards(String status, double amount, IDataListener<List<Coupon>> listener);

        void exchangCard(String cardCode, IDataListener<Object> listener);
    }

}
