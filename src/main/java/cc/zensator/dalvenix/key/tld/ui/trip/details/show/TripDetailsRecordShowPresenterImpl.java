/*
 * Loads the recorded track for a trip. An empty id is rejected with a message, and any other id
 * triggers a model request under a loading indicator. Returned points go to the view, while
 * failures either log the user out on a timed-out login or show the server's message.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details.show;

import android.app.Activity;

import cc.zensator.dalvenix.key.tld.bean.TraveledPoints;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class TripDetailsRecordShowPresenterImpl extends BasePresenter<TripDetailsRecordShowContract.TripDetailsRecordShowView, TripDetailsRecordShowContract.TripDetailsRecordShowModel> implements TripDetailsRecordShowContract.TripDetailsRecordShowPresenter {


    protected int zoom = 12;

    public TripDetailsRecordShowPresenterImpl(TripDetailsRecordShowContract.TripDetailsRecordShowView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        mModel = new TripDetailsRecordShowModelImpl();
    }

    @Override
    public void traveledPoints(String id) {
        // An empty id returns at once with a fixed message, without showing a loading state or
        // calling the model.
        if (StringHelper.isEmpty(id)) {
            mView.showMessage("订单id为空");
        }else {
            mView.showLoading();
            mModel.traveledPoints(id, new IDataListener<List<TraveledPoints>>() {
                @Override
                public void attach(List<TraveledPoints> points) {
                    // The points are handed to the view before loading is dismissed.
                    mView.attachTraceTraveledPoints(points);
                    mView.dismissLoading();
                }

                @Override
                public void failure(String msg) {
                    // A login-timeout message triggers logout instead of display. Loading is
                    // dismissed afterwards in both branches.
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    }else{
                        mView.showMessage(msg);
                    }
                    mView.dismissLoading();
                }
            });
        }
    }
}
