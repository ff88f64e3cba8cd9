/*
 * Fetches the traveled points recorded for one id and passes them to the listener unchanged. The
 * request runs on the io scheduler and results are observed on the main thread, so the presenter
 * may update views directly in the callbacks. Errors reduce to the server's message text.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details.show;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.TraveledPoints;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class TripDetailsRecordShowModelImpl extends BaseModel implements TripDetailsRecordShowContract.TripDetailsRecordShowModel {

    @Override
    public void traveledPoints(String id, IDataListener<List<TraveledPoints>> listener) {
        // The id is passed straight to the API with no checks. The presenter rejects empty ids
        // before this method is called.
        Observable<BaseResponseModel<List<TraveledPoints>>> traveledPointsObservable = AppControl.getApiControlService().getTraceTraveledPoints(id);
        traveledPointsObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<List<TraveledPoints>>() {
                    @Override
                    protected void onAttachSuccess(List<TraveledPoints> points) {
                        // The list is forwarded as received, with no filtering or reordering.
                        listener.attach(points);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Only the message text is passed on, so the presenter can test it for a
                        // login timeout.
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

}
