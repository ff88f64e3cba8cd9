/*
 * Fetches the details of one invoice for the history screen. invoiceDetails shows the loading
 * indicator, passes the id to the model that initModel creates, and sends the model's callback on
 * to the view. Both the success and the failure callback end by dismissing the indicator, so
 * whichever one the model fires clears it.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.history;

import android.app.Activity;

import cc.zensator.dalvenix.key.tld.bean.InvoiceDetails;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BasePresenter;

/**
 * invoiceDetails：发票历史记录详情获取
 */

public class InvoiceHistoryDetailsPresenterImpl extends BasePresenter<InvoiceHistoryDetailsContract.InvoiceHistoryDetailsView, InvoiceHistoryDetailsContract.InvoiceHistoryDetailsModel> implements InvoiceHistoryDetailsContract.InvoiceHistoryDetailsPresenter {
    public InvoiceHistoryDetailsPresenterImpl(InvoiceHistoryDetailsContract.InvoiceHistoryDetailsView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        // Supplies the model that invoiceDetails calls through mModel.
        this.mModel = new InvoiceHistoryDetailsModelImpl();
    }

    @Override
    public void invoiceDetails(String id) {
        mView.showLoading();
        mModel.invoiceDetails(id, new IDataListener<InvoiceDetails>() {
            @Override
            public void attach(InvoiceDetails invoiceDetails) {
                // The view gets the details before the loading indicator is dismissed.
                mView.attachAddInvoiceInfo(invoiceDetails);
                mView.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                // The message is shown as it is. Unlike TripHistoryPresenterImpl, no login-timeout
                // check is made here.
                mView.showMessage(msg);
                mView.dismissLoading();
            }
        });
    }
}
