/*
 * Groups the model, view and presenter interfaces for creating an appointment order. The presenter
 * receives requests from the view, calls the model with a callback, and reports the outcome back
 * through the view's methods.
 */
package cc.zensator.dalvenix.key.tld.ui.appointment;

import cc.zensator.dalvenix.key.tld.bean.PayItem;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

/**
 * view  view与Presenter接口
 * model
 */

public interface AppointmentOrderContract {
    interface AppointmentOrderModel extends Model {
        /**
         * The callback receives a success message string or an error message.
         */
        void createOrder(String vehicleNo, String returnLocationNo, boolean disregard, IDataListener<String> callBack);
    }


    interface AppointmentOrderView extends BaseView {

        /**
         * Called with the pay item the user picked in the pay type sheet.
         */
        void attachPayType(PayItem payItem);

        void attachOrder(String message);

        void failureOrder(String message);
    }


    interface AppointmentOrderPresenter extends Presenter {
        void selectPayType();

        void createOrder(String vehicleNo, String returnLocationNo, boolean disregard);
    }
}
