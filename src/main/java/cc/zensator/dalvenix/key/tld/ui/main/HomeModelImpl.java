/*
 * Wraps four calls on the API service held by AppControl. Each call runs the request on the RxJava
 * io scheduler and delivers the result on the Android main thread, so listener callbacks may touch
 * views directly. On success the unwrapped payload goes to listener.attach; on error only the
 * error message text goes to listener.failure. Only getUserInfo has a side effect: it caches
 * non-null user info in AppControl.
 */
package cc.zensator.dalvenix.key.tld.ui.main;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.Update;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class HomeModelImpl extends BaseModel implements HomeContract.HomeModel {


    @Override
    public void getUserInfo(IDataListener<UserInfo> listener) {
        Observable<BaseResponseModel<UserInfo>> userInfoObservable = AppControl.getApiControlService().getUserInfo();
        // subscribeOn moves the network work off the UI thread, and observeOn brings both
        // callbacks back to the main thread; removing either would block the UI or touch views
        // from a background thread.
        userInfoObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(AddObserver(new BaseObserver<UserInfo>() {
                    @Override
                    protected void onAttachSuccess(UserInfo u) {
                        // A null payload is not cached, so any previously stored user info stays
                        // in AppControl, but the listener still receives the null.
                        if (u != null) {
                            AppControl.setUserInfo(u);
                        }
                        listener.attach(u);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Only the error message string is forwarded; anything else carried by
                        // ModeErrorMessage is dropped here.
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchReservationOrders(IDataListener<ReservationOrder> listener) {
        Observable<BaseResponseModel<ReservationOrder>> ordersObservable = AppControl.getApiControlService().reservationOrders();
        ordersObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(AddObserver(new BaseObserver<ReservationOrder>() {
                    @Override
                    protected void onAttachSuccess(ReservationOrder o) {
                        // A null order is passed through unchanged; the presenter treats null as
                        // "no order" rather than as an error.
                        listener.attach(o);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchUpdateVersion(IDataListener<Update> listener) {
        Observable<BaseResponseModel<Update>> updateObservable = AppControl.getApiControlService().updateApp();
        updateObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(AddObserver(new BaseObserver<Update>() {
                    @Override
                    protected void onAttachSuccess(Update o) {
                        listener.attach(o);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void isFactValidate(IDataListener<Object> listener) {
        // The payload type is Object here; the presenter later reads it through toString and
        // parseInt.
        Observable<BaseResponseModel<Object>> validateObservable = AppControl.getApiControlService().isFactValidate();
        validateObservable.subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object t) {
                        // The raw payload is handed on without checks; an absent value reaches the
                        // listener as null.
                        listener.attach(t);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }
}
