/*
 * Declares the view, presenter and model roles for the car-control screen. The presenter and model
 * both cover the cardClose, cardOpen, cardBlast and cardReturn commands and fetching a
 * ReservationOrder. The model reports each result to an IDataListener, and the view receives
 * texts, the order, or the success or failure of a return.
 */
package cc.zensator.dalvenix.key.tld.ui.main.controlcar;

import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface ControlCarContract {

  interface ControlCarView extends BaseView {

    void atttchCardReturn(String msg);

    void attachReservationOrder(ReservationOrder order);

    void showWaitStr(String msg);

    void showAttachStr(String msg);

    void failCardReturn(String msg);


  }

  interface ControlCarPresenter extends Presenter {
    void cardClose(String orderId);

    /**
     * Open and blast take coordinates; close does not.
     */
    void cardOpen(String orderId, double longitude,double latitude);

    void cardBlast(String orderId, double longitude,double latitude);

    /**
     * The presenter takes an order number here, while the model's cardReturn takes an orderId.
     */
    void cardReturn(String orderNo);

    void getOrderInfo(String orderNo);

    /**
     * Has no model counterpart in this contract; the model exposes only getOrderInfo.
     */
    void getTimeOrderInfo(String orderNo);


  }

  interface ControlCarModel extends Model {
    void cardClose(String orderId, IDataListener<String> listener);

    void cardOpen(String orderId, double longitude, double latitude, IDataListener<String> listener);

    void cardBlast(String orderId, double longitude, double latitude, IDataListener<String> listener);

    void cardReturn(String orderId, IDataListener<String> listener);

    /**
     * The order arrives as a ReservationOrder object rather than a text.
     */
    void getOrderInfo(String orderId, IDataListener<ReservationOrder> listener);

  }
}
