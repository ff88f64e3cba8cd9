/*
 * Mediates between the fee-detail view and its model. getPaymentDetail checks the order id, shows
 * a loading indicator, calls the model, and on reply either passes the detail to the view or
 * handles the error, closing the indicator in both cases.
 */
package cc.zensator.dalvenix.key.tld.ui.trip.details.cost;

import android.app.Activity;

import cc.zensator.dalvenix.key.tld.bean.PaymentDetail;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import dalvenix.zensator.cc.core.BasePresenter;
import dalvenix.zensator.cc.core.utils.StringHelper;

public class DetailsofChargesPresenterImpl extends BasePresenter<DetailsofChargesContract.DetailsofChargesView, DetailsofChargesContract.DetailsofChargesModel> implements DetailsofChargesContract.DetailsofChargesPresenter {
    public DetailsofChargesPresenterImpl(DetailsofChargesContract.DetailsofChargesView mView, Activity mContext) {
        super(mView, mContext);
    }

    @Override
    public void getPaymentDetail(String orderNumber) {
        // An empty id shows an error message and sends no request; the loading indicator is not
        // shown in that case.
        if (!StringHelper.isEmpty(orderNumber)) {
            mView.showLoading();
            mModel.getPaymentDetail(orderNumber, new IDataListener<PaymentDetail>() {
                @Override
                public void attach(PaymentDetail paymentDetail) {
                    mView.attachPaymentDetail(paymentDetail);
                    mView.dismissLoading();
                }

                @Override
                public void failure(String message) {
                    // A message that CheckLoginTimeOut recognises as a session timeout triggers
                    // loginOut instead of being displayed.
                    if (CheckLoginTimeOut.checkTimeOut(message)) {
                        loginOut();
                    } else {
                        mView.showMessage(message);
                    }
                    mView.dismissLoading();
                }
            });
        } else {
            mView.showMessage("订单id为空！");
        }
    }


    @Override
    protected void initModel() {
        // Supplies the mModel that getPaymentDetail calls.
        mModel = new DetailsofChargesModelImpl();
    }
}
