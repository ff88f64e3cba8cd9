/*
 * Declares the view, model and presenter roles for the trip details screen. The presenter takes
 * the order id from the screen and calls the model, which reports results through IDataListener
 * callbacks. The presenter then passes the order, the track points or a review success back to the
 * view. The URL-based track replay is deprecated and kept alongside the point-list version.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details;

import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.TraveledPoints;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface TripDetailsContract {
    interface TripDetailsView extends BaseView {
        /**
         * Receives the fetched order so the screen can fill in its fields.
         */
        void attachReservationOrder(ReservationOrder reservationOrder);

        /**
         * 附加回放链接
         */
        @Deprecated
        void attachTraceTraveled(String url);

        /**
         * Receives the track as a list of points, the current form of the trip replay.
         */
        void attachTraceTraveledPoints(List<TraveledPoints> points);

        /**
         * Called with no arguments once a review has been accepted.
         */
        void attachReviewSuccess();
    }

    interface TripDetailsModel extends Model {
        /**
         * Delivers the order, or a failure message, through the listener.
         */
        void getOrderInfo(String orderId, IDataListener<ReservationOrder> listener);

        /**
         * 获取行程回放链接
         */
        @Deprecated
        void traceTraveled(String orderId, String zoom, IDataListener<String> listener);

        void traveledPoints(String orderId, IDataListener<List<TraveledPoints>> listener);

        /**
         * score, content and tag are sent together as one review for orderNo, and success arrives
         * as a Boolean.
         */
        void review(String orderNo, int score, String content, String tag, IDataListener<Boolean> listener);
    }

    interface TripDetailsPresenter extends Presenter {
        void getOrderInfo(String orderId);

        /**
         * 获取回放链接
         */
        @Deprecated
        void traceTraveled(String orderId);

        /**
         * Loads the trip track points for the order and passes them to the view.
         */
        void traveledPoints(String orderId);

        /**
         * 地图放大
         */
        void enlarge(String orderId);

        /**
         * 地图缩小
         */
        void narrow(String orderId);

        /**
         * Checks orderNo, then submits the review and reports success to the view.
         */
        void review(String orderNo, int score, String content, String tag);
    }
}
