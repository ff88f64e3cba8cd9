/*
 * Coordinates the appointment order screen: it shows a pay type choice sheet and sends the create
 * order request through the model. Results come back through an IDataListener and are forwarded to
 * the view, with a loading indicator shown for the duration of the request. Failure messages are
 * first checked for a login timeout, which triggers loginOut instead of an error display.
 */
package cc.zensator.dalvenix.key.tld.ui.appointment;

import android.app.Activity;

import cc.zensator.dalvenix.key.tld.R;
import cc.zensator.dalvenix.key.tld.adapter.PayBaseAdapter;
import cc.zensator.dalvenix.key.tld.bean.PayItem;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import java.util.ArrayList;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.dialog.ActionSheetDialog;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class AppointmentOrderPresenterImpl extends BasePresenter<AppointmentOrderContract.AppointmentOrderView, AppointmentOrderContract.AppointmentOrderModel> implements AppointmentOrderContract.AppointmentOrderPresenter {
    private PayBaseAdapter payBaseAdapter;
    /**
     * Name of the last chosen pay item; it starts equal to the name of the first item in the list
     * built by selectPayType.
     */
    private String payType="微信";
    public AppointmentOrderPresenterImpl(AppointmentOrderContract.AppointmentOrderView mView, Activity mContext) {
        super(mView, mContext);
    }

    /**
     * Built lazily on the first selectPayType call and reused afterwards, so list positions stay
     * stable between calls.
     */
    ArrayList<PayItem> payItems;

    ActionSheetDialog mPayTypeSheetDialog;


    private AppointmentOrderContract.AppointmentOrderModel mModel;

    @Override
    protected void initModel() {
        // createOrder relies on mModel being set here, since it has no null check of its own.
        this.mModel = new AppointmentOrderModelImpl();
    }

    @Override
    public void selectPayType() {
        if (payItems == null) {
            payItems = new ArrayList<>();
            payItems.add(new PayItem("微信", R.mipmap.order_wchat));
            payItems.add(new PayItem("支付宝", R.mipmap.order_alipay));
            payItems.add(new PayItem("余额", R.mipmap.order_wallet));
        }
        payBaseAdapter = new PayBaseAdapter(payItems, getContext());
        // The sheet dialog is created once and reused on later calls.
        if (mPayTypeSheetDialog == null) {
            mPayTypeSheetDialog = new ActionSheetDialog(getContext(), payBaseAdapter, null);
        }
        mPayTypeSheetDialog.isTitleShow(false);
        // The click listener is set again on each call, replacing the previous one. The position
        // indexes payItems, so picking position 1 selects the second entry built above.
        mPayTypeSheetDialog.setOnOperItemClickL((parent, view, position, id) -> {
            mPayTypeSheetDialog.dismiss();
            PayItem payItem = payItems.get(position);
            payType = payItem.getName();
            mView.attachPayType(payItem);
        });
        mPayTypeSheetDialog.show();
    }

    @Override
    public void createOrder(String vehicleNo, String returnLocationNo, boolean disregard) {
        // An empty vehicle number stops here before showLoading, so there is no loading indicator
        // to dismiss.
        if (StringHelper.isEmpty(vehicleNo)) {
            mView.showMessage("车辆编号为空");
            return;
        }
        mView.showLoading();
        mModel.createOrder(vehicleNo, returnLocationNo, disregard, new IDataListener<String>() {
            @Override
            public void attach(String object) {
                // On success the view gets the model's message first, and the loading indicator is
                // removed afterwards.
                mView.attachOrder(object);
                mView.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                // If the message signals a login timeout, the user is logged out and failureOrder
                // is not called. In both branches the loading indicator is dismissed afterwards.
                if (CheckLoginTimeOut.checkTimeOut(msg)) {
                    loginOut();
                } else {
                    mView.failureOrder(msg);
                }
                mView.dismissLoading();
            }
        });
    }
}
