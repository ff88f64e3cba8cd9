/*
 * Loads the invoice issue records from the API service returned by AppControl. The request runs on
 * the IO scheduler and its result is delivered on the Android main thread. Each outcome goes to
 * the caller's IDataListener, either as the list or as the error message text.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.history;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.InvoicEntity;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * 处理请求
 */

public class TripHistoryModelImpl extends BaseModel implements TripHistoryContract.TripHistoryModel {
    public TripHistoryModelImpl() {
    }

    @Override
    public void invoiceIssueRecords(IDataListener<List<InvoicEntity>> listIDataListener) {
        Observable<BaseResponseModel<List<InvoicEntity>>> recordsObservable = AppControl.getApiControlService().invoiceIssueRecords();

        // Because observeOn targets the main thread, listener code may update views directly. The
        // observer is wrapped by BaseModel's AddObserver before subscribing.
        recordsObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<List<InvoicEntity>>() {
                    @Override
                    protected void onAttachSuccess(List<InvoicEntity> records) {
                        listIDataListener.attach(records);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Only the error text reaches the listener; no other part of the error
                        // object is passed on.
                        listIDataListener.failure(msg.getErrmsg());
                    }
                }));
    }

}
