/*
 * Sends the create order request built from vehicle number, return location and the disregard
 * flag, and turns the server reply into a message on a string callback. The network call runs on
 * an RxJava IO thread, while the callback runs on the Android main thread, so the presenter can
 * update views directly.
 */
package cc.zensator.dalvenix.key.tld.ui.appointment;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.request.CreateOrderRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class AppointmentOrderModelImpl extends BaseModel implements AppointmentOrderContract.AppointmentOrderModel {


    @Override
    public void createOrder(String vehicleNo, String returnLocationNo, boolean disregard, IDataListener<String> callBack) {
        CreateOrderRequestBody requestBody = new CreateOrderRequestBody(vehicleNo, returnLocationNo, disregard);
        // RequestBodyFactory wraps the request object into the body the API call expects.
        Observable<BaseResponseModel<Object>> observable = AppControl.getApiControlService().createOrder(RequestBodyFactory.create(requestBody));
        // subscribeOn moves the request off the calling thread; observeOn brings the result back
        // to the main thread where the callback touches views.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object response) {
                        // The response payload is ignored; any success yields the same fixed
                        // message string, which the presenter then shows through attachOrder.
                        callBack.attach("车辆锁定成功");
                    }
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Forwards the server's error text unchanged; the presenter uses it to
                        // decide whether login has timed out.
                        callBack.failure(msg.getErrmsg());
                    }
                }));
    }
}
