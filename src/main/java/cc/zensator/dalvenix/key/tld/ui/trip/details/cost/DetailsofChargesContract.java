/*
 * Declares the view, presenter and model roles for the fee-detail screen: the presenter requests a
 * payment detail by order id, the model fetches it asynchronously, and the view displays it.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details.cost;

import cc.zensator.dalvenix.key.tld.bean.PaymentDetail;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface DetailsofChargesContract {

    interface DetailsofChargesView extends BaseView{

        void attachPaymentDetail(PaymentDetail paymentDetail);


    }

    interface DetailsofChargesPresenter extends Presenter {
        
        void getPaymentDetail(String orderNumber);
    }

    interface DetailsofChargesModel extends Model{

        void getPaymentDetail(String orderNumber, IDataListener<PaymentDetail> iDataListener);
    }
}
