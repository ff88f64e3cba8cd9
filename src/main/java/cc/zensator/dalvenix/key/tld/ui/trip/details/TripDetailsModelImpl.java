/*
 * Performs the trip details network calls and passes results to IDataListener callbacks. The track
 * and review requests come from the API service as RxJava Observables. Each one subscribes on the
 * io scheduler and observes on the Android main thread, so the callbacks run on the UI thread.
 * Each observer is passed through AddObserver from BaseModel before subscribing. Order lookup is
 * handed to a lazily created OrderPayModelImpl, and destroy also tears down that delegate.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.TraveledPoints;
import cc.zensator.dalvenix.key.tld.bean.request.ReviewRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.pay.OrderPayModelImpl;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class TripDetailsModelImpl extends BaseModel implements TripDetailsContract.TripDetailsModel {
    /**
     * Stays null until the first getOrderInfo call, so destroy must check it before use.
     */
    private OrderPayModelImpl orderPayModel;

    @Override
    public void getOrderInfo(String orderId, IDataListener<ReservationOrder> listener) {
        // The delegate is created on first use and then reused by later lookups.
        if (orderPayModel == null)
            orderPayModel = new OrderPayModelImpl();
        orderPayModel.getOrderInfo(orderId, listener);
    }

    @Override
    @Deprecated
    public void traceTraveled(String orderId, String zoom, final IDataListener<String> listener) {
        // The zoom level arrives as a string, such as "12", and is passed unchanged to the replay
        // URL request.
        Observable<BaseResponseModel<String>> traceTraveledObservable =
                AppControl.getApiControlService().getTraceTraveled(orderId, zoom);
        traceTraveledObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String url) {
                        // The listener is used without a null check, so callers must always pass
                        // one.
                        listener.attach(url);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Failures pass only the server's error message text to the listener.
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void traveledPoints(String orderId, final IDataListener<List<TraveledPoints>> listener) {
        // Requests the list of recorded track points for the order, with no zoom parameter.
        Observable<BaseResponseModel<List<TraveledPoints>>> traveledPointsObservable =
                AppControl.getApiControlService().getTraceTraveledPoints(orderId);
        traveledPointsObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<List<TraveledPoints>>() {
                    @Override
                    protected void onAttachSuccess(List<TraveledPoints> points) {
                        listener.attach(points);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void review(String orderNo, int score, String content, String tag, final IDataListener<Boolean> listener) {
        Observable<BaseResponseModel<Object>> reviewObservable =
                AppControl.getApiControlService().review(orderNo, RequestBodyFactory.create(new ReviewRequestBody(score, content, tag)));
        reviewObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object object) {
                        // The response payload is ignored; any success is reported as true.
                        listener.attach(true);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void destroy() {
        // The base cleanup runs first, and the delegate is destroyed only if getOrderInfo ever
        // created it.
        super.destroy();
        if (orderPayModel != null)
            orderPayModel.destroy();
    }
}
