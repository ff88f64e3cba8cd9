/*
 * Requests the latest app release from the API service and relays the outcome to an IDataListener.
 * The request is subscribed on the RxJava io scheduler and observed on the Android main thread, so
 * the listener's methods run on the UI thread. BaseObserver routes each response to one of two
 * callbacks. On success the Update payload goes to attach. On error only the message text from the
 * error object goes to failure.
 */
package cc.zensator.dalvenix.key.tld.ui.about;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.Update;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class AboutModelImpl extends BaseModel implements AboutContract.AboutModel {
    @Override
    public void fetchUpdateVersion(final IDataListener<Update> listener) {
        Observable<BaseResponseModel<Update>> updateObservable = AppControl.getApiControlService().updateApp();
        updateObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Update>() {

                    @Override
                    protected void onAttachSuccess(Update update) {
                        listener.attach(update);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Only the text of the error model reaches the listener; the rest of the
                        // error object is dropped here.
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }
}
