/*
 * Fetches the user info for the wallet by passing the request to a HomeModelImpl, which is created
 * on first use, reused across refreshes and destroyed along with this model.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet;

import cc.zensator.dalvenix.key.tld.bean.UserInfo;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;
import cc.zensator.dalvenix.key.tld.ui.main.HomeModelImpl;

import dalvenix.zensator.cc.core.BaseModel;

public class WalletModelImpl extends BaseModel implements WalletContract.WalletModel {

    private HomeModelImpl homeModel ;

    @Override
    public void refreshInfo(IDataListener<UserInfo> listener) {
        // The lock keeps the lazy creation and the destroy from interleaving when they are called
        // from different threads.
        synchronized (this) {
            if(null == homeModel)
                homeModel = new HomeModelImpl();
            homeModel.getUserInfo(listener);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        synchronized (this) {
            if(null != homeModel)
                homeModel.destroy();
        }
    }
}
