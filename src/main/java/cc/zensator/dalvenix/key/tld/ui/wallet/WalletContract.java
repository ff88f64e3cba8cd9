/*
 * Defines the wallet screen's MVP parts: the presenter's refreshInfo asks the model for user info
 * through an IDataListener, and the result is pushed to the view with attachInfo.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet;

import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface WalletContract {

    interface WalletView extends BaseView {
        void attachInfo(UserInfo info);
    }

    interface WalletPresenter extends Presenter {
        void refreshInfo();
    }

    interface WalletModel extends Model {
        void refreshInfo(IDataListener<UserInfo> listener);
    }
}
