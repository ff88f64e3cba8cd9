/*
 * Declares the trip-record screen's roles. The presenter takes a record id, the model fetches the
 * traveled points for that id through a list listener, and the view receives the resulting point
 * list.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details.show;

import cc.zensator.dalvenix.key.tld.bean.TraveledPoints;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface TripDetailsRecordShowContract {

    interface TripDetailsRecordShowPresenter extends Presenter {
        void traveledPoints(String id);
    }

    interface TripDetailsRecordShowModel extends Model {
        void traveledPoints(String id,IDataListener<List<TraveledPoints>> listener);
    }

    interface TripDetailsRecordShowView extends BaseView {

        void attachTraceTraveledPoints(List<TraveledPoints> points);

    }
}
