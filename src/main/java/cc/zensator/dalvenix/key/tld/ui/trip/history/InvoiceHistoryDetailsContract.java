/*
 * Defines the model, view and presenter roles for the invoice-details screen. The presenter takes
 * an id, and the model returns the result to an IDataListener.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.history;

import cc.zensator.dalvenix.key.tld.bean.InvoiceDetails;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface InvoiceHistoryDetailsContract {
    interface InvoiceHistoryDetailsModel extends Model {
        /**
         * The result arrives through the listener's attach on success or failure on error, not as
         * a return value.
         */
        void invoiceDetails(String id, IDataListener<InvoiceDetails> listIDataListener);
    }

    interface InvoiceHistoryDetailsView extends BaseView {
        void attachAddInvoiceInfo(InvoiceDetails msg);

    }

    interface InvoiceHistoryDetailsPresenter extends Presenter {
        void invoiceDetails(String id);
    }
}
