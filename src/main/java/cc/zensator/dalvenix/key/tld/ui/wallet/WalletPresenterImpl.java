/*
 * Loads user info for the wallet screen: refreshInfo shows a loading state and asks the model, and
 * either outcome hides that state again, after passing the info to the view or reporting the
 * error. A login-timeout error instead sends the user back to the main screen through loginOut.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet;

import android.app.Activity;
import android.content.Intent;

import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.MainActivity;
import cc.zensator.dalvenix.key.tld.utils.CheckLoginTimeOut;

import dalvenix.zensator.cc.core.BasePresenter;

public class WalletPresenterImpl extends BasePresenter<WalletContract.WalletView, WalletContract.WalletModel> implements WalletContract.WalletPresenter {

    private WalletContract.WalletModel mModel ;

    public WalletPresenterImpl(WalletContract.WalletView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        // This is the only place mModel is set, so refreshInfo depends on this having run first.
        mModel = new WalletModelImpl();
    }

    @Override
    public void start() {

    }

    @Override
    public void refreshInfo() {
        mView.showLoading();
        mModel.refreshInfo(new IDataListener<UserInfo>() {
            @Override
            public void attach(UserInfo object) {
                // The result may arrive after the screen is gone; a null context means there is
                // nothing left to update.
                if(null == getContext())
                    return;

                mView.attachInfo(object);
                mView.dismissLoading();
            }

            @Override
            public void failure(String msg) {
                if(null == getContext())
                    return;

                // checkTimeOut decides from the error text alone whether the session has expired.
                if (CheckLoginTimeOut.checkTimeOut(msg)) {//登录超时  需重新登录
                    loginOut();
                } else {
                    mView.showMessage(msg);
                }
                mView.dismissLoading();
            }
        });
    }

    @Override
    public void loginOut(){
        // Broadcasts the "logingchang" action before opening MainActivity.
        getContext().sendBroadcast(new Intent("logingchang"));
        getContext().startActivity(new Intent(getContext(), MainActivity.class));
    }
}
