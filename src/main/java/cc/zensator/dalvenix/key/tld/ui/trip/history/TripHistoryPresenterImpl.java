/*
 * Drives the invoice issue-record list. invoiceIssueRecords shows the loading indicator, asks the
 * model built in initModel, and hands the records or the error to the view. On failure it tells a
 * login timeout, which logs the user out, apart from other errors, which are shown as a message.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.history;

import android.app.Activity;

import cc.zensator.dalvenix.key.tld.bean.InvoicEntity;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.cc.core.BasePresenter;

/**
 * 开发票最近开发记录
 */

public class TripHistoryPresenterImpl extends BasePresenter<TripHistoryContract.TripHistoryView, TripHistoryContract.TripHistoryModel> implements TripHistoryContract.TripHistoryPresenter {
    public TripHistoryPresenterImpl(TripHistoryContract.TripHistoryView view, Activity context) {
        super(view, context);
    }

    @Override
    public void invoiceIssueRecords() {
        mView.showLoading();

        mModel.invoiceIssueRecords(new IDataListener<List<InvoicEntity>>() {
            @Override
            public void attach(List<InvoicEntity> records) {
                mView.attachInvoiceIssueRecords(records);
                mView.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                // CheckLoginTimeOut judges from the error text alone. In either branch the view is
                // still told of the failure and loading is dismissed, so the list screen can reset
                // its own state.
                if (CheckLoginTimeOut.checkTimeOut(msg)) {
                    loginOut();
                }else {
                    mView.showMessage(msg);
                }
                mView.failInvoiceIssueRecords(msg);
                mView.dismissLoading();
            }
        });
    }


    @Override
    protected void initModel() {
        this.mModel = new TripHistoryModelImpl();
    }
}
