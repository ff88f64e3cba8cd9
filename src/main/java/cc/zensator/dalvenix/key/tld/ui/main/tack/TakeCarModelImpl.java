/*
 * Provides the data calls behind the take-car screen. Each method sends one request through
 * AppControl's API service, runs it on RxJava's IO scheduler and delivers the outcome on the
 * Android main thread through an IDataListener. Success handlers turn Object payloads into fixed
 * status texts, or pass the payload on as it is. Error handlers forward only the server's errmsg
 * to failure. Order lookups go to a lazily created OrderPayModelImpl, which destroy also tears
 * down.
 */
package cc.zensator.dalvenix.key.tld.ui.main.tack;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.bean.request.TakeCardRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.pay.OrderPayModelImpl;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class TakeCarModelImpl extends BaseModel implements TakeCarContract.TakeCarModel {

    /**
     * Created on the first getOrderInfo call and reused after that. It stays null if order info is
     * never requested, which is why destroy checks it.
     */
    private OrderPayModelImpl orderPayModel;

    @Override
    public void getOrderInfo(String orderNo, final IDataListener<ReservationOrder> listener) {
        if (orderPayModel == null) {
            orderPayModel = new OrderPayModelImpl();
        }
        orderPayModel.getOrderInfo(orderNo,listener);
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. The delegate is then destroyed separately, because it is its
        // own BaseModel instance created by this model.
        super.destroy();
        if (orderPayModel != null) {
            orderPayModel.destroy();
        }
    }

    @Override
    public void getUserInfo(IDataListener<UserInfo> userInfoIDataListener) {

    }

    @Override
    public void cancelOrder(String orderNo, final IDataListener<String> listener) {
        Observable<BaseResponseModel<Object>> cancelObservable = AppControl.getApiControlService().cancelOrder(orderNo);
        // subscribeOn(Schedulers.io()) keeps the network call off the UI thread.
        // observeOn(mainThread) makes both callbacks below run on the main thread, so listeners
        // can update views directly.
        cancelObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object t) {
                        try {
                            // The payload is read as the number of cancellations used today and
                            // parsed through its string form, so 2 and 2.0 both work. For 2.0,
                            // intValue gives 2 and the message reports 5 - 2 = 3 remaining.
                            Double usedCount = Double.valueOf(t.toString());
                            listener.attach("取消成功,今天剩余取消次数：" + (t == null ? 5 : 5 - usedCount.intValue()) + "次");
                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.attach("取消成功");
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Only the errmsg text reaches the listener. The presenter matches it
                        // against CheckLoginTimeOut to decide between logging out and showing the
                        // message.
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void pickupKey(String orderNo, double longitude, double latitude, final IDataListener<String> listener) {
        Observable<BaseResponseModel<Object>> pickupObservable = AppControl.getApiControlService()
                .pickupKey(orderNo, RequestBodyFactory.create(new TakeCardRequestBody(longitude, latitude)));
        pickupObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object t) {
                        // The server payload is ignored, so success always yields this fixed text.
                        listener.attach("取钥匙成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }


    @Override
    public void cardBlast(String id, double longitude, double latitude, final IDataListener<String> listener) {
        // Uses the same coordinate body as pickupKey, with the id passed as a separate argument.
        // Only the success text differs.
        Observable<BaseResponseModel<Object>> cardBlastObservable = AppControl.getApiControlService().cardBlast(id, RequestBodyFactory.create(new TakeCardRequestBody(longitude, latitude)));
        cardBlastObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object t) {
                        listener.attach("鸣笛成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }


    @Override
    public void masterOpen(String id, double longitude, double latitude, String faceToken, final IDataListener<String> listener) {
        // The three-argument TakeCardRequestBody adds the face token to the coordinates. Otherwise
        // the request follows the same pattern as pickupKey.
        Observable<BaseResponseModel<Object>> cardOpenObservable = AppControl.getApiControlService().masterOpen(id, RequestBodyFactory.create(new TakeCardRequestBody(longitude, latitude, faceToken)));
        cardOpenObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object t) {
                        listener.attach("开门完成");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void fetchFaceDetect(File file, final IDataListener<String> listener) {
        // The image file becomes the request body via RequestBodyFactory.fileCreate. The response
        // data is typed as String and handed to the listener unchanged.
        Observable<BaseResponseModel<String>> faceDetectObservable = AppControl.getApiControlService().faceDetect(RequestBodyFactory.fileCreate(file));
        faceDetectObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                AddObserver(
                        new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String t) {
                        listener.attach(t);
                    }
                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Unlike the other error handlers here, this one runs the base observer's
                        // own error handling before the listener is told.
                        super.onAttachError(msg);
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void isFactValidate(final IDataListener<Object> listener) {
        // Takes no input. The raw payload is forwarded as Object, and the presenter later parses
        // it as an integer.
        Observable<BaseResponseModel<Object>> validateObservable = AppControl.getApiControlService().isFactValidate();
        validateObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object t) {
                        listener.attach(t);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }

}
