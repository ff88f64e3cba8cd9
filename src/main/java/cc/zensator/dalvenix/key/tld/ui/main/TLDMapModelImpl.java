/*
 * Fetches the map screen's data. Station lookups, station card lists and the validation check each
 * call the API service, run on an io thread and deliver the result or error text to the given
 * IDataListener on the main thread. User info and order creation go to helper models created on
 * first use, which destroy releases along with this one.
 */
package cc.zensator.dalvenix.key.tld.ui.main;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.Card;
import cc.zensator.dalvenix.key.tld.bean.Station;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.appointment.AppointmentOrderModelImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class TLDMapModelImpl extends BaseModel implements TLDMapContract.TLDMapModel {

    /**
     * Created by the first getUserInfo call; null until then.
     */
    private HomeModelImpl homeModel;

    /**
     * Created by the first createOrder call; null until then.
     */
    private AppointmentOrderModelImpl appointmentOrderModel;

    @Override
    public void locationResources(double lat, double lon, int radius, IDataListener<List<Station>> outIDataListener) {
        // The service takes longitude before latitude, so the order is swapped here relative to
        // this method's own arguments.
        Observable<BaseResponseModel<List<Station>>> locationRes = AppControl.getApiControlService().getStationlist(lon, lat, radius);
        // Observing on the main thread means the listener's callbacks run where views can be
        // updated directly.
        locationRes.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<List<Station>>() {
                    @Override
                    protected void onAttachSuccess(List<Station> stations) {
                        outIDataListener.attach(stations);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Runs the base error handling first, then hands only the message text to
                        // the listener.
                        super.onAttachError(msg);
                        outIDataListener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void getStationCardList(String locationNo, IDataListener<List<Card>> outIDataListener) {
        Observable<BaseResponseModel<List<Card>>> cardsObservable = AppControl.getApiControlService().getStationCardList(locationNo);
        cardsObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<List<Card>>() {
                    @Override
                    protected void onAttachSuccess(List<Card> cards) {
                        outIDataListener.attach(cards);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        super.onAttachError(msg);
                        outIDataListener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void destroy() {
        // The helper models are checked for null because each exists only after its first call.
        super.destroy();
        if (homeModel != null) {
            homeModel.destroy();
        }
        if (appointmentOrderModel != null) {
            appointmentOrderModel.destroy();
        }
    }

    @Override
    public void getUserInfo(IDataListener<UserInfo> userInfoIDataListener) {
        if (homeModel == null) {
            homeModel = new HomeModelImpl();
        }
        homeModel.getUserInfo(userInfoIDataListener);
    }

    @Override
    public void createOrder(String vehicleNo, String returnLocationNo, boolean disregard, IDataListener<String> iDataListener) {
        if (appointmentOrderModel == null) {
            appointmentOrderModel = new AppointmentOrderModelImpl();
        }
        // All arguments pass through unchanged; the result comes back through iDataListener.
        appointmentOrderModel.createOrder(vehicleNo, returnLocationNo, disregard, iDataListener);
    }

    @Override
    public void isFactValidate(IDataListener<Object> iDataListener) {
        // The success payload is an untyped Object, passed on as it is.
        Observable<BaseResponseModel<Object>> validateObservable = AppControl.getApiControlService().isFactValidate();
        validateObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object o) {
                        iDataListener.attach(o);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        iDataListener.failure(msg.getErrmsg());
                    }
                }));
    }
}
