/*
 * Fetches coupon lists and redeems coupon codes through the app's API service. Each request
 * subscribes on the IO scheduler and observes on the Android main thread, so the IDataListener
 * callbacks run on the UI thread. Each observer is passed through BaseModel's AddObserver before
 * subscribing. Successes go to attach and failures to failure with the server's error text.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.coupon;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.Coupon;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class CouponModelImpl extends BaseModel implements CouponContract.CouponModel {
    @Override
    public void getCards(String status, double amount,IDataListener<List<Coupon>> listener) {
        // Only status is sent with this request.
        Observable<BaseResponseModel<List<Coupon>>> observable = AppControl.getApiControlService().getCards(status );
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(AddObserver(new BaseObserver<List<Coupon>>() {
            @Override
            protected void onAttachSuccess(List<Coupon> t) {
                listener.attach(t);
            }
            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                listener.failure(msg.getErrmsg());
            }
        }));
    }

    @Override
    public void getCards(String status ,IDataListener<List<Coupon>> listener) {
    // Delegates with -1 as the amount, so both overloads run the same request path.
    getCards(status ,-1,listener);
    }

    @Override
    public void exchangCard(String cardPassword, IDataListener<Object> listener) {
        Observable<BaseResponseModel<Object>> objectObservable = AppControl.getApiControlService().exchangCard(cardPassword);
        objectObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(AddObserver(new BaseObserver<Object>() {
            @Override
            protected void onAttachSuccess(Object t) {
                // The response body is dropped, and the listener always receives this fixed
                // success text.
                listener.attach("兑换成功");
            }
            @Override
            protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                listener.failure(msg.getErrmsg());
            }
        }));
    }
}
