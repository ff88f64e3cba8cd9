/*
 * Defines the trip screens' contract. The model reports through IDataListener, presenter requests
 * take a loading flag, and the view receives lists through two attach callbacks that share one
 * failure callback.
 */
package cc.zensator.dalvenix.key.tld.ui.trip;

import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface TripContract {

    interface TripModel extends Model {

        void journeyList(IDataListener<List<ReservationOrder>> listIDataListener);


        void invoiceJourneyList(IDataListener<List<ReservationOrder>> listIDataListener);

    }

    interface TripView extends BaseView {

        void attachJourneyList(List<ReservationOrder> tripItems);

        void failJourneyList(String msg);

        void attachinvoiceJourneyList(List<ReservationOrder> tripItems);
    }

    interface TripPresenter extends Presenter {

        /**
         * A loading value of true shows the view's loading indicator and later dismisses it.
         */
        void journeyList(boolean loading);

        void invoiceJourneyList(boolean loading);
    }

}
