/*
 * Connects a trip view to TripModelImpl, which initModel creates. Each request shows the loading
 * indicator only when asked, then calls the model. A list goes to the view's matching attach
 * method; on failure it either logs out on a timeout message or shows the message. Both requests
 * report failure through failJourneyList, and the indicator is dismissed only when it was shown.
 */
package cc.zensator.dalvenix.key.tld.ui.trip;

import android.app.Activity;
import android.content.Intent;

import cc.zensator.dalvenix.key.tld.bean.ReservationOrder;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.cc.core.BasePresenter;

public class TripPresenterImpl extends BasePresenter<TripContract.TripView, TripContract.TripModel>
        implements TripContract.TripPresenter {

    public TripPresenterImpl(TripContract.TripView view, Activity context) {
        super(view, context);
    }

    @Override
    public void journeyList(boolean loading) {
        // The listener below captures the loading flag, so dismissLoading runs only when this call
        // showed the indicator.
        if (loading) {
            mView.showLoading();
        }
        mModel.journeyList(new IDataListener<List<ReservationOrder>>() {
            @Override
            public void attach(List<ReservationOrder> tripItems) {
                mView.attachJourneyList(tripItems);
                if (loading) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void failure(String msg) {
                if (CheckLoginTimeOut.checkTimeOut(msg)) {
                    loginOut();
                } else {
                    mView.showMessage(msg);
                }
                // Called after a timeout too, so the view can still stop its refresh indicator.
                mView.failJourneyList(msg);
                if (loading) {
                    mView.dismissLoading();
                }
            }
        });
    }

    @Override
    public void invoiceJourneyList(boolean loading) {
        if (loading) {
            mView.showLoading();
        }
        mModel.invoiceJourneyList(new IDataListener<List<ReservationOrder>>() {
            @Override
            public void attach(List<ReservationOrder> tripItems) {
                mView.attachinvoiceJourneyList(tripItems);
                if (loading) {
                    mView.dismissLoading();
                }
            }

            @Override
            public void failure(String msg) {
                if (CheckLoginTimeOut.checkTimeOut(msg)) {
                    loginOut();
                } else {
                    mView.showMessage(msg);
                }
                mView.failJourneyList(msg);
                if (loading) {
                    mView.dismissLoading();
                }
            }
        });
    }

    @Override
    public void loginOut() {
        // Broadcasts the "logingchang" action and opens MainActivity from the presenter's
        // activity.
        getContext().sendBroadcast(new Intent("logingchang"));
        getContext().startActivity(new Intent(getContext(), MainActivity.class));
    }

    @Override
    protected void initModel() {
        // Supplies the model used by both requests.
        mModel = new TripModelImpl();
    }
}
