/*
 * Fetches one order's PaymentDetail from the API service and reports it through an IDataListener.
 * The request runs on the IO scheduler and its result is delivered on the Android main thread, so
 * listener callbacks may touch views directly.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details.cost;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.PaymentDetail;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class DetailsofChargesModelImpl extends BaseModel implements DetailsofChargesContract.DetailsofChargesModel {
    @Override
    public void getPaymentDetail(String orderNumber, IDataListener<PaymentDetail> iDataListener) {
        // Building the Observable does not start the request; it runs once subscribe is called
        // below.
        Observable<BaseResponseModel<PaymentDetail>> getPaymentDetailObservable = AppControl.getApiControlService().getPaymentDetail(orderNumber);

        getPaymentDetailObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<PaymentDetail>() {
                    @Override
                    protected void onAttachSuccess(PaymentDetail t) {
                        iDataListener.attach(t);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Only the error's message text reaches the listener; the presenter uses
                        // it to detect an expired login.
                        iDataListener.failure(msg.getErrmsg());
                    }
                })
        );
    }
}
