package cc.zensator.dalvenix.key.tld.ui.main.campaign;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.Campaign;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

/**
 * Gets the campaign list from the app's API service and passes either the list or the server's
 * error message to the given IDataListener. The request runs on the RxJava io scheduler, and its
 * results are observed on the Android main thread, so listener callbacks can update views
 * directly. The BaseObserver is wrapped by BaseModel's AddObserver before it is subscribed.
 */
public class CampaignModelImpl extends BaseModel implements CampaignContract.CampaignModel {

    @Override
    public void activities(IDataListener<List<Campaign>> iDataListener) {
        Observable<BaseResponseModel<List<Campaign>>> baseResponseModelObservable = AppControl.getApiControlService().activities();
        baseResponseModelObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<List<Campaign>>() {
                    @Override
                    protected void onAttachSuccess(List<Campaign> t) {
                        iDataListener.attach(t);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Only the errmsg text of the error model reaches the listener.
                        iDataListener.failure(msg.getErrmsg());
                    }
                }));
    }
}
