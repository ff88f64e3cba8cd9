/*
 * Requests the validation status from the app's API service. The call runs on an IO thread, and
 * its outcome is passed on the main thread to the given listener. Success hands over the raw
 * payload, and failure hands over only the error message text.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.result;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class SubmitResultsModelImpl extends BaseModel implements SubmitResultsContract.SubmitResultsModel {

    @Override
    public void isFactValidate(IDataListener<Object> listen) {
        //这里使用的的功能是获取认证状态的功能
        Observable<BaseResponseModel<Object>> validateObservable = AppControl.getApiControlService().isFactValidate();
        // subscribeOn moves the request off the main thread, and observeOn brings the callbacks
        // back to it, so the listener may update views directly.
        validateObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object t) {
                        // The payload is passed on unconverted; the presenter turns it into an
                        // integer.
                        listen.attach(t);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage errorMessage) {
                        // Only the message text from the error model goes on to the listener.
                        listen.failure(errorMessage.getErrmsg());
                    }
                }));
    }
}
