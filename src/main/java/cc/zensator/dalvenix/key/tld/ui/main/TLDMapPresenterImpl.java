/*
 * Presenter for the map screen. It passes the view's requests to a TLDMapModelImpl and hands
 * results back to the view through IDataListener callbacks. Most calls show the view's loading
 * indicator first and dismiss it in the callback. A failure message that CheckLoginTimeOut
 * recognises sends a logout broadcast instead of the normal error handling. createOrder keeps its
 * vehicle number and disregard flag so resetCreateOrder can send the same order again. An LDialog
 * built in the constructor shows the order result text.
 */
package cc.zensator.dalvenix.key.tld.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.bean.Card;
import cc.zensator.dalvenix.key.tld.bean.Station;
import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import java.util.List;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.LDialog;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class TLDMapPresenterImpl extends BasePresenter<TLDMapContract.TLDMapView,TLDMapContract.TLDMapModel> implements TLDMapContract.TLDMapPresenter {
    /**
     * Set by initModel and used by every request method below.
     */
    private TLDMapContract.TLDMapModel mModel;

    /**
     * Remembered by createOrder so resetCreateOrder can repeat the last order request.
     */
    private String vehicleNo;
    private boolean disregard;
    /**
     * Built once in the constructor from R.layout.toast_layout; showDialog writes into its
     * R.id.message view.
     */
    LDialog lDialog;
    public TLDMapPresenterImpl(TLDMapContract.TLDMapView tldMapView, Activity context) {
        super(tldMapView, context);
        if (lDialog == null) {
            lDialog = new LDialog();
            lDialog.CreateDailog(getContext(), R.layout.toast_layout, true);
        }
    }

    @Override
    protected void initModel() {
        mModel = new TLDMapModelImpl();
    }

    @Override
    public void start() {

    }

    @Override
    public void isFactValidate() {
        mView.showLoading();
        mModel.isFactValidate(new IDataListener<Object>() {
            @Override
            public void attach(Object object) {
                mView.dismissLoading();
                // The result must be an integer in string form. Integer.parseInt throws
                // NumberFormatException otherwise, and that exception leaves this callback without
                // further handling.
                mView.attachIsFactValidateSuccessful(Integer.parseInt(object.toString()));
            }

            @Override
            public void failure(String msg) {
                mView.dismissLoading();
                mView.showMessage(msg);
            }
        });
    }

    @Override
    public void locationResources(double latitude, double longitude,int radius) {
        // No loading indicator is shown here, but the failure path still dismisses one, which
        // clears any indicator another call left open.
        mModel.locationResources(latitude, longitude, radius, new IDataListener<List<Station>>() {
            @Override
            public void attach(List<Station> object) {
                // The view may already be detached when the response arrives, so the result is
                // dropped when mView is null.
                if (mView != null) {
                    mView.attachStation(object);
                }
            }

            @Override
            public void failure(String msg) {
                // A login timeout goes to loginOut only. Every other failure just hides the
                // loading indicator and shows no message.
                if (CheckLoginTimeOut.checkTimeOut(msg)) {
                    loginOut();
                } else {
                    if (mView != null) {
                        mView.dismissLoading();
                    }
                }
            }
        });
    }

    @Override
    public void getStationCardList(String locationNo) {
        mView.showLoading();
        mModel.getStationCardList(locationNo, new IDataListener<List<Card>>() {
            @Override
            public void attach(List<Card> cards) {
                mView.dismissLoading();
                mView.attachCards(cards);
            }

            @Override
            public void failure(String msg) {
                // Any other failure only hides the loading indicator, so the user sees no error
                // text for this request.
                if (CheckLoginTimeOut.checkTimeOut(msg)) {
                    loginOut();
                } else {
                    mView.dismissLoading();
                }
            }
        });
    }

    @Override
    public void getUserInfo(IDataListener<UserInfo> infoIDataListener) {
        // With no logged-in user nothing happens at all. Otherwise the caller's listener gets the
        // result directly. This method never dismisses the loading indicator it shows, so the
        // caller has to do that.
        if(AppControl.getLoginUser()!=null){
            mView.showLoading();
            mModel.getUserInfo(infoIDataListener);
        }
    }

    @Override
    public void createOrder(String vehicleNo, String returnLocationNo,boolean disregard) {
        // An empty vehicle number fails at once with a message. The stored vehicleNo and disregard
        // fields keep their earlier values in that case.
        if (StringHelper.isEmpty(vehicleNo)) {
            mView.showMessage("车辆编号为空");
        } else {
            this.vehicleNo=vehicleNo;
            this.disregard=disregard;
            mView.showLoading();
            mModel.createOrder(vehicleNo, returnLocationNo,disregard, new IDataListener<String>() {
                @Override
                public void attach(String object) {
                    // Order of steps on success: the view gets the order string, loading is
                    // hidden, the same string is shown in the dialog, and then hideDialog(true)
                    // calls dismissAtTime(1000) instead of closing the dialog at once.
                    mView.attachOrder(object);
                    mView.dismissLoading();
                    showDialog(object);
                    hideDialog(true);
                }

                @Override
                public void failure(String msg) {
                    // After a timeout the view gets no order error, but loading is still dismissed
                    // and the dialog is closed straight away.
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        loginOut();
                    } else {
                        mView.attachOrderError(msg);
                    }
                    mView.dismissLoading();
                    hideDialog(false);
                }
            });
        }
    }

    @Override
    public void loginOut() {
        // Sends a broadcast with the action "logingchang" on the presenter's context. Whatever
        // receives that broadcast carries out the logout.
        getContext().sendBroadcast(new Intent("logingchang"));
    }

    @Override
    public void resetCreateOrder() {
        // Repeats the last createOrder call with its stored vehicle number and disregard flag, but
        // with an empty return location number.
        createOrder(vehicleNo,"",disregard);
    }

    public void showDialog(String msg) {
        TextView viewById = lDialog.getConvertView().findViewById(R.id.message);
        viewById.setText(msg);
        lDialog.show();
    }

    /**
     * With delayed set, the dialog is closed later through dismissAtTime(1000). Without it, the
     * dialog is dismissed now.
     */
    public void hideDialog(boolean delayed) {
        if (lDialog != null ) {
            if (delayed) {
                lDialog.dismissAtTime(1000);
            } else {
                lDialog.dismiss();
            }
        }
    }

}
