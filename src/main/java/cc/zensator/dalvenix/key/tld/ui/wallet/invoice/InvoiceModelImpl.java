/*
 * Requests the invoice amount from the API service on the IO scheduler and delivers it on the
 * Android main thread. The success value goes to attach unchanged, and failures pass only the
 * error message text to failure.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.invoice;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class InvoiceModelImpl extends BaseModel implements InvoiceContract.InvoiceModel {


    @Override
    public void getInvoiceAmount(IDataListener<String> listener) {
        Observable<BaseResponseModel<String>> getInvoiceAmount = AppControl.getApiControlService().getInvoiceAmount();
        getInvoiceAmount.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<String>() {
                    @Override
                    protected void onAttachSuccess(String t) {
                        listener.attach(t);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Only the message text leaves this class. The presenter inspects that
                        // text to decide whether the login has expired.
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }
}
