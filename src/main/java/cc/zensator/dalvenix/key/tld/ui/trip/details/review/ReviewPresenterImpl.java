/*
 * Drives the review flow. start pulls the reservation order out of the hosting activity's intent,
 * and review checks that order before asking the model to submit. Results come back through a
 * listener that switches the view's loading state and either reports success, logs out on a
 * timed-out login, or shows the error text.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details.review;

import android.app.Activity;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class ReviewPresenterImpl extends BasePresenter<ReviewContract.ReviewView, ReviewContract.ReviewModel> implements ReviewContract.ReviewPresenter {


    /**
     * This stays null when the intent had no "ReservationOrder" extra, and review then refuses to
     * submit.
     */
    private ReservationOrder reservationOrder;

    public ReviewPresenterImpl(ReviewContract.ReviewView view, Activity context) {
        super(view, context);
    }

    @Override
    public void start() {
        super.start();
        // The extra is read only when present, so start tolerates a launch without an order.
        if (getContext().getIntent() != null && getContext().getIntent().hasExtra("ReservationOrder")) {
            reservationOrder = getContext().getIntent().getParcelableExtra("ReservationOrder");
        }
    }

    @Override
    public void review(int score,String content) {
        // Submitting needs an order with a non-empty number. Otherwise only a message is shown,
        // and no loading state is started.
        if (reservationOrder != null && !StringHelper.isEmpty(reservationOrder.getNo())) {
            mView.showLoading();
            mModel.review(reservationOrder.getNo(), score, content, new IDataListener<Boolean>() {
                @Override
                public void attach(Boolean object) {
                    mView.dismissLoading();
                    mView.attachReviewSuccess();
                }

                @Override
                public void failure(String msg) {
                    // A message that CheckLoginTimeOut recognises leads to logout instead of being
                    // displayed. The loading state is cleared in both branches.
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    }else{
                        mView.showMessage(msg);
                    }
                    mView.dismissLoading();
                }
            });
        }else {
            mView.showMessage(getContext().getResources().getString(R.string.order_number_not_null));
        }
    }

    @Override
    protected void initModel() {
        mModel = new ReviewModelImpl();
    }
}
