/*
 * Sends an invoice request to the API service and reports the outcome to a listener. Both
 * overloads build an InvoiceRequestBody, wrap it with RequestBodyFactory and subscribe on the IO
 * scheduler, delivering results on the Android main thread. They differ only in whether the
 * issuer's contact and bank fields go into the body.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.writeinfo;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.request.InvoiceRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class FillInInvoiceModelImpl extends BaseModel implements FillInInvoiceContract.FillInInvoiceModel {
    @Override
    public void addInvoiceInfo(String type, List<String> billsIds, double billTotal, String companyName, String companyNumber, String billEmail,
                               IDataListener<String> listIDataListener) {
        // Only the six basic fields go into the body here, in the same order as the parameters.
        Observable<BaseResponseModel<Object>> addInvoiceObservable = AppControl.getApiControlService().addInvoiceInfo(RequestBodyFactory.create(new InvoiceRequestBody(type, billsIds, billTotal, companyName, companyNumber, billEmail)));
        // Network work runs on the IO pool while callbacks are moved to the main thread, so the
        // presenter's listener can touch views directly; the observer is passed through
        // BaseModel's AddObserver before subscribing.
        addInvoiceObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object object) {
                        // The response payload is ignored and the listener always gets the same
                        // fixed confirmation text, which the view then shows.
                        listIDataListener.attach("提交成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Only the server's errmsg text is passed on; the presenter inspects that
                        // text to decide whether the login has timed out.
                        listIDataListener.failure(msg.getErrmsg());
                    }
                }));
    }

    @Override
    public void addInvoiceInfo(String type,
                               List<String> billsIds,
                               double billTotal,
                               String companyName,
                               String companyNumber,
                               String billEmail,
                               String fromCompanyAddr,
                               String fromCompanyPhone,
                               String fromBank,
                               String fromBankAccount,
                               IDataListener<String> listIDataListener) {
        // Same flow as the shorter overload, but the four issuer fields follow the email in the
        // body.
        Observable<BaseResponseModel<Object>> addInvoiceObservable = AppControl.getApiControlService().addInvoiceInfo(RequestBodyFactory.create(new InvoiceRequestBody(type, billsIds, billTotal, companyName, companyNumber, billEmail, fromCompanyAddr, fromCompanyPhone, fromBank, fromBankAccount)));
        addInvoiceObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object object) {
                        listIDataListener.attach("提交成功");
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listIDataListener.failure(msg.getErrmsg());
                    }
                }));
    }
}
