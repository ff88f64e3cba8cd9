/*
 * Declares the view, presenter and model roles for the invoice issue-record list. The presenter's
 * no-argument invoiceIssueRecords asks the model, the model answers through an IDataListener, and
 * the presenter then calls the view's attach or fail method.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.history;

import cc.zensator.dalvenix.key.tld.bean.InvoicEntity;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

/**
 * 开发票记录
 */


public interface TripHistoryContract {

    interface TripHistoryView extends BaseView {
        //开票记录
        void attachInvoiceIssueRecords(List<InvoicEntity> invoicEntity);

        //开票记录
        void failInvoiceIssueRecords(String msg);
    }

    interface TripHistoryPresenter extends Presenter {

        void invoiceIssueRecords();

    }

    interface TripHistoryModel extends Model {

        /**
         * The listener receives either the record list or a plain error message string.
         */
        void invoiceIssueRecords(IDataListener<List<InvoicEntity>> listIDataListener);


    }
}
