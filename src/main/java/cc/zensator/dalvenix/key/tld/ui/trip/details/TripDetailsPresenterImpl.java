/*
 * Connects the trip details screen to its model. Each request first checks that its id is not
 * empty, shows a loading state and calls the model. On success it passes the data to the view, and
 * it always dismisses loading when the callback arrives. A map zoom level is kept here, starting
 * at 12. enlarge and narrow step it by one and reload the deprecated replay URL with the new
 * value. On failure, track points and reviews check for a login timeout and log out; otherwise
 * they show the message. Order lookup failures only dismiss loading.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details;

import android.app.Activity;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.TraveledPoints;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class TripDetailsPresenterImpl extends BasePresenter<TripDetailsContract.TripDetailsView, TripDetailsContract.TripDetailsModel>
        implements TripDetailsContract.TripDetailsPresenter {
    /**
     * The zoom is shared by enlarge, narrow and traceTraveled, and each replay request sends its
     * current value as text.
     */
    protected int zoom = 12;

    public TripDetailsPresenterImpl(TripDetailsContract.TripDetailsView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        // Supplies the model that is held in mModel and used by every request below.
        mModel = new TripDetailsModelImpl();
    }

    @Override
    public void getOrderInfo(String orderId) {
        // An empty id shows a message and sends no request and no loading indicator.
        if (StringHelper.isEmpty(orderId)) {
            mView.showMessage("订单编号为空");
        } else {
            mView.showLoading();
            mModel.getOrderInfo(orderId, new IDataListener<ReservationOrder>() {
                @Override
                public void attach(ReservationOrder reservationOrder) {
                    mView.attachReservationOrder(reservationOrder);
                    mView.dismissLoading();
                }

                @Override
                public void failure(String msg) {
                    // An order lookup failure shows no message; only the loading indicator is
                    // removed.
                    mView.dismissLoading();
                }
            });
        }
    }

    @Override
    public void traceTraveled(String orderId) {
        if (StringHelper.isEmpty(orderId)) {
            mView.showMessage("订单id为空");
        } else {
            mView.showLoading();
            // Sends the current zoom, so repeated calls after enlarge or narrow fetch the replay
            // at the new level.
            mModel.traceTraveled(orderId, String.valueOf(zoom), new IDataListener<String>() {
                @Override
                public void attach(String url) {
                    mView.attachTraceTraveled(url);
                    mView.dismissLoading();
                }

                @Override
                public void failure(String msg) {
                    mView.dismissLoading();
                }
            });
        }
    }

    @Override
    public void traveledPoints(String orderId) {
        if (StringHelper.isEmpty(orderId)) {
            mView.showMessage("订单id为空");
        } else {
            mView.showLoading();
            mModel.traveledPoints(orderId, new IDataListener<List<TraveledPoints>>() {
                @Override
                public void attach(List<TraveledPoints> points) {
                    mView.attachTraceTraveledPoints(points);
                    mView.dismissLoading();
                }

                @Override
                public void failure(String msg) {
                    // A message that CheckLoginTimeOut recognises as a timeout triggers loginOut
                    // instead of being shown, and loading is dismissed in both cases.
                    if (CheckLoginTimeOut.checkTimeOut(msg)){
                        loginOut();
                    }else {
                        mView.showMessage(msg);
                    }
                    mView.dismissLoading();
                }
            });
        }
    }

    @Override
    public void enlarge(String orderId) {
        // zoom stops at 18. Starting from 12, six enlarge calls reach 18, and the seventh only
        // shows the at-maximum message.
        if (zoom == 18)
            mView.showMessage("已经缩放到最大了");
        else {
            // The zoom is raised before the request, so the reload uses the new value, for example
            // 13 after the first enlarge.
            ++zoom;
            traceTraveled(orderId);
        }
    }

    @Override
    public void narrow(String orderId) {
        // zoom stops at 8. From 12, four narrow calls reach 8, and after that only the at-minimum
        // message is shown.
        if (zoom <= 8)
            mView.showMessage("已经缩放到最小了");
        else {
            --zoom;
            traceTraveled(orderId);
        }
    }

    @Override
    public void review(String orderNo, int score, String content, String tag) {
        if (StringHelper.isEmpty(orderNo)) {
            // Unlike the other checks, this message comes from a string resource through the
            // context.
            mView.showMessage(getContext().getResources().getString(R.string.order_number_not_null));
        } else {
            mView.showLoading();
            mModel.review(orderNo, score, content, tag, new IDataListener<Boolean>() {
                @Override
                public void attach(Boolean object) {
                    // Loading is dismissed before the success callback, while the other successes
                    // deliver their data first and dismiss afterwards.
                    mView.dismissLoading();
                    mView.attachReviewSuccess();
                }

                @Override
                public void failure(String msg) {
                    // Review failures use the same timeout check as track points: a login timeout
                    // logs out, and any other failure shows its message.
                    if (CheckLoginTimeOut.checkTimeOut(msg)){
                        loginOut();
                    }else {
                        mView.showMessage(msg);
                    }
                    mView.dismissLoading();
                }
            });
        }
    }
}
