/*
 * Fetches the plain and the invoiceable trip lists from the API service. Each request runs on an
 * IO thread and is observed on the Android main thread. A BaseObserver turns success into
 * IDataListener.attach and an error into failure carrying only the error text. The two methods
 * differ only in the endpoint they call.
 */
package cc.zensator.dalvenix.key.tld.ui.trip;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class TripModelImpl extends BaseModel implements TripContract.TripModel {

    @Override
    public void journeyList(IDataListener<List<ReservationOrder>> listIDataListener) {
        // The Observable does nothing until subscribe below; subscribeOn moves the request off the
        // main thread.
        Observable<BaseResponseModel<List<ReservationOrder>>> journeyObservable = AppControl.getApiControlService().journeyList();
        journeyObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<List<ReservationOrder>>() {
                    @Override
                    protected void onAttachSuccess(List<ReservationOrder> tripItems) {
                        // Because of observeOn, this callback and the failure one run on the main
                        // thread, so listeners may update views directly.
                        listIDataListener.attach(tripItems);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Only the error text is passed on; the presenter tests it for a login
                        // timeout.
                        listIDataListener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void invoiceJourneyList(IDataListener<List<ReservationOrder>> listIDataListener)  {
        Observable<BaseResponseModel<List<ReservationOrder>>> journeyObservable = AppControl.getApiControlService().invoiceJourneyList();
        journeyObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<List<ReservationOrder>>() {
                    @Override
                    protected void onAttachSuccess(List<ReservationOrder> tripItems) {
                        listIDataListener.attach(tripItems);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listIDataListener.failure(msg.getErrmsg());
                    }
                }));
    }

}
