/*
 * Declares the view, presenter and model roles for the invoice screen. The presenter asks the
 * model for the amount, and the model reports either the amount string or an error message through
 * the listener.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.invoice;

import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface InvoiceContract {
    interface InvoiceView extends BaseView {
        void attachAmount(String amount);
    }

    interface InvoicePresenter extends Presenter {
        void getInvoiceAmount();
    }

    interface InvoiceModel extends Model {
        void getInvoiceAmount(IDataListener<String> listener);
    }
}
