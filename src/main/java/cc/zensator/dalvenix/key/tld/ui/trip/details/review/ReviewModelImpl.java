/*
 * Sends one review to the server for an order and reports the outcome through the listener. The
 * request is subscribed on the io scheduler and observed on the main thread, so the listener
 * callbacks run where views may be touched.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details.review;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.request.ReviewRequestBody;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.RequestBodyFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class ReviewModelImpl extends BaseModel implements ReviewContract.ReviewModel {

    @Override
    public void review(String orderNo, int score, String content, IDataListener<Boolean> listener) {
        // The score and content are wrapped in a request body, and the order number travels as a
        // separate argument to the API call.
        Observable<BaseResponseModel<Object>> reviewObservable = AppControl.getApiControlService().review(orderNo, RequestBodyFactory.create(new ReviewRequestBody(score,content)));
        reviewObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<Object>() {
                    @Override
                    protected void onAttachSuccess(Object object) {
                        // The response payload is ignored, and any success is reported as true.
                        listener.attach(true);
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        // Only the error message text reaches the listener. The presenter matches
                        // that text to detect a login timeout.
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }
}
