/*
 * Requests one invoice's details from the API service by id and passes the outcome to an
 * IDataListener. The request runs on the RxJava io scheduler, and the result is delivered on the
 * Android main thread. The observer is passed through BaseModel's AddObserver before it
 * subscribes.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.history;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.InvoiceDetails;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class InvoiceHistoryDetailsModelImpl extends BaseModel implements InvoiceHistoryDetailsContract.InvoiceHistoryDetailsModel {
    @Override
    public void invoiceDetails(String id, IDataListener<InvoiceDetails> listIDataListener) {
        // The id is passed to the service unchanged, including null.
        Observable<BaseResponseModel<InvoiceDetails>> invoiceDetailsObservable = AppControl.getApiControlService().invoiceDetails(id);
        // Work is subscribed on the io scheduler and observed on the main thread, so the listener
        // can update views directly.
        invoiceDetailsObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<InvoiceDetails>() {
                    @Override
                    protected void onAttachSuccess(InvoiceDetails invoiceDetails) {
                        listIDataListener.attach(invoiceDetails);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Only the error text from the response's error message is passed on to
                        // failure.
                        listIDataListener.failure(msg.getErrmsg());

                    }
                }));
    }
}
