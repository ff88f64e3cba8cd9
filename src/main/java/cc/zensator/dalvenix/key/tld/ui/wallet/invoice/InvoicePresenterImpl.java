/*
 * Loads the invoice amount when a user is logged in and shows a loading dialog around the request.
 * If CheckLoginTimeOut.checkTimeOut accepts the failure message, loginOut broadcasts the action
 * "logingchang" and opens MainActivity. Any other failure message is shown to the user. The dialog
 * is dismissed in every case.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.invoice;

import android.app.Activity;
import android.content.Intent;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import dalvenix.zensator.cc.core.BasePresenter;

public class InvoicePresenterImpl extends BasePresenter<InvoiceContract.InvoiceView, InvoiceContract.InvoiceModel> implements InvoiceContract.InvoicePresenter {
    private InvoiceContract.InvoiceModel mMode;

    public InvoicePresenterImpl(InvoiceContract.InvoiceView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        mMode = new InvoiceModelImpl();
    }

    @Override
    public void start() {

    }

    @Override
    public void getInvoiceAmount() {
        // When AppControl.getLoginUser() returns null, nothing is requested and no loading dialog
        // appears.
        if (AppControl.getLoginUser() != null) {
            mView.showLoading();
            mMode.getInvoiceAmount(new IDataListener<String>() {
                @Override
                public void attach(String object) {
                    mView.attachAmount(object);
                    mView.dismissLoading();
                }

                @Override
                public void failure(String msg) {
                    // On an expired login the failure message is not shown, and the user is sent
                    // to MainActivity instead.
                    if (CheckLoginTimeOut.checkTimeOut(msg)) {
                        InvoicePresenterImpl.this.loginOut();
                    } else {
                        mView.showMessage(msg);
                    }
                    // Dismissed in both branches, so the dialog opened before the request is
                    // always closed once a failure arrives.
                    mView.dismissLoading();
                }
            });
        }
    }

    /**
     * 过期 退出登录
     */
    @Override
    public void loginOut() {
        // Components registered for this action string are notified of the logout, and
        // MainActivity is then started.
        getContext().sendBroadcast(new Intent("logingchang"));
        getContext().startActivity(new Intent(getContext(), MainActivity.class));
    }
}
