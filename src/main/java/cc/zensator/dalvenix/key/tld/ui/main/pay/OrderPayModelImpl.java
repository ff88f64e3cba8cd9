/*
 * Sends the network requests for the order payment screen through the shared API service and hands
 * each result to the caller's IDataListener. Every method follows the same shape: build the
 * request Observable, run it on the RxJava IO scheduler, and deliver on the Android main thread.
 * Success is passed to attach, and errors to failure with the server's error message. The three
 * payment calls first turn a card id of "0" into an empty string before sending it.
 */
package cc.zensator.dalvenix.key.tld.ui.main.pay;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.AlPayEntity;
import cc.zensator.dalvenix.key.tld.bean.PaymentDetail;
import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.bean.WxPayEntity;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * Keeps no state of its own; each observer is wrapped by the inherited AddObserver before it
 * subscribes.
 */
public class OrderPayModelImpl extends BaseModel implements OrderPayContract.OrderPayModel {
    @Override
    public void getOrderInfo(String no, IDataListener<ReservationOrder> listener) {
        Observable<BaseResponseModel<ReservationOrder>> orderInfoObservable = AppControl.getApiControlService().getOrderInfo(no);
        // subscribeOn keeps the request off the main thread, and observeOn runs both listener
        // callbacks on the main thread, so listeners may update views directly.
        orderInfoObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<ReservationOrder>() {
                    @Override
                    protected void onAttachSuccess(ReservationOrder reservationOrder) {
                        listener.attach(reservationOrder);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Only the error's message text reaches the listener.
                        listener.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void getPaymentDetail(String id, IDataListener<PaymentDetail> listener) {
        // The id is the order's numeric id as a string; the returned amounts are in fen, which
        // OrderPayFragment divides by 100.
        Observable<BaseResponseModel<PaymentDetail>> getPaymentDetailObservable = AppControl.getApiControlService().getPaymentDetail(id);
        getPaymentDetailObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<PaymentDetail>() {
                    @Override
                    protected void onAttachSuccess(PaymentDetail paymentDetail) {
                        listener.attach(paymentDetail);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        listener.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void reservationOrdersWx(String id, String cardId, IDataListener<WxPayEntity> listener) {
        // A card id of "0" is sent as an empty string, as in the other two payment calls; cardId
        // must not be null, since equals is called on it.
        if (cardId.equals("0")) {
            cardId = "";
        }

        Observable<BaseResponseModel<WxPayEntity>> payObservable = AppControl.getApiControlService().reservationOrdersWx(id, cardId);
        payObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<WxPayEntity>() {
                    @Override
                    protected void onAttachSuccess(WxPayEntity wxPayEntity) {
                        listener.attach(wxPayEntity);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        listener.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void reservationOrdersAlpay(String id, String cardId, IDataListener<AlPayEntity> listener) {
        if (cardId.equals("0")) {
            cardId = "";
        }

        // The Alipay request goes through the service method reservationOrdersAlpy and yields an
        // AlPayEntity that is passed on unchanged.
        Observable<BaseResponseModel<AlPayEntity>> payObservable = AppControl.getApiControlService().reservationOrdersAlpy(id, cardId);
        payObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<AlPayEntity>() {
                    @Override
                    protected void onAttachSuccess(AlPayEntity entity) {
                        listener.attach(entity);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        listener.failure(error.getErrmsg());
                    }
                }));
    }

    @Override
    public void reservationOrdersWalletPay(String id, String cardId, IDataListener<String> listener) {
        // Same card id rule as the WeChat and Alipay calls, so all three payment paths send the
        // same value for "0".
        if (cardId.equals("0")) {
            cardId = "";
        }

        Observable<BaseResponseModel<Object>> payObservable = AppControl.getApiControlService().reservationOrdersWalletPay(id, cardId);
        payObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String walletPay) {
                        // Balance payment has no payload entity; the listener receives a String
                        // result instead.
                        listener.attach(walletPay);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                        // Failures of balance payment reach the caller only as the error message.
                        listener.failure(error.getErrmsg());

                    }
                }));
    }
}
