/*
 * Data layer for car control: it sends whistle, door-open, door-close and car-return requests
 * through `AppControl`'s API service, and hands order lookup to an `OrderPayModelImpl` it creates
 * on first use. Each request runs on the io scheduler and reports on the Android main thread, with
 * its observer passed through the inherited `AddObserver`. On success, the whistle and door calls
 * report fixed Chinese text, while the return call passes on the server's string. On error, every
 * call passes the server's `errmsg` to `listener.failure`. `destroy` tears down this model and the
 * delegate if it exists.
 */
package cc.zensator.dalvenix.key.tld.ui.main.controlcar;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.request.TakeCardRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.pay.OrderPayModelImpl;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ControlCarModelImpl extends BaseModel implements ControlCarContract.ControlCarModel {
    /**
     * Stays null until the first `getOrderInfo` call.
     */
    private OrderPayModelImpl orderPayModel;

    @Override
    public void getOrderInfo(String orderNo, IDataListener<ReservationOrder> listener) {
        // Created lazily, so a screen that never loads an order never creates the delegate.
        if (orderPayModel == null) {
            orderPayModel = new OrderPayModelImpl();
        }
        orderPayModel.getOrderInfo(orderNo, listener);
    }

    @Override
    public void destroy() {
        super.destroy();
        // The null check is needed because the delegate exists only once `getOrderInfo` has run.
        if (orderPayModel != null)
            orderPayModel.destroy();
    }

    @Override
    public void cardBlast(String id, double longitude, double latitude, IDataListener<String> listener) {
        // The location is wrapped in a `TakeCardRequestBody` and turned into a request body by
        // `RequestBodyFactory`; the `Object` payload of the response is never read.
        Observable<BaseResponseModel<Object>> cardBlastObservable = AppControl.getApiControlService().cardBlast(id, RequestBodyFactory.create(new TakeCardRequestBody(longitude, latitude)));
        cardBlastObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AddObserver(new BaseObserver<Object>() {

            @Override
            protected void onAttachSuccess(Object t) {
                // The server payload is ignored; the listener gets a fixed Chinese message saying
                // the whistle succeeded.
                listener.attach("鸣笛成功");
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                listener.failure(msg.getErrmsg());
            }
        }));
    }

    @Override
    public void cardOpen(String id, double longitude, double latitude, IDataListener<String> listener) {
        Observable<BaseResponseModel<Object>> cardOpenObservable = AppControl.getApiControlService().cardOpen(id, RequestBodyFactory.create(new TakeCardRequestBody(longitude, latitude)));
        cardOpenObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AddObserver(new BaseObserver<Object>() {

            @Override
            protected void onAttachSuccess(Object t) {
                // Fixed Chinese text reporting the door opened.
                listener.attach("开门完成");
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                listener.failure(msg.getErrmsg());
            }
        }));
    }

    @Override
    public void cardClose(String id, IDataListener<String> listener) {
        // Unlike whistle and open, closing sends only the id, with no coordinates.
        Observable<BaseResponseModel<Object>> cardCloseObservable = AppControl.getApiControlService().cardClose(id);
        cardCloseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AddObserver(new BaseObserver<Object>() {

            @Override
            protected void onAttachSuccess(Object t) {
                listener.attach("关门完成");
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                listener.failure(msg.getErrmsg());
            }
        }));
    }

    @Override
    public void cardReturn(String orderNo, IDataListener<String> listener) {
        Observable<BaseResponseModel<String>> cardReturnObservable = AppControl.getApiControlService().cardReturn(orderNo);
        cardReturnObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AddObserver(new BaseObserver<String>() {

            @Override
            protected void onAttachSuccess(String t) {
                // The raw result code is passed through unchanged; the presenter turns codes such
                // as `RETURN_SUCCESS` into messages.
                listener.attach(t);
            }

            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                listener.failure(msg.getErrmsg());
            }
        }));
    }
}
