/*
 * Declares the view, presenter and model roles for the wallet details list. flowInfoFrist resets
 * to page 0 and flowNext advances one page. The model hands page 0 to the listener's attach and
 * higher pages to attachNext, which the presenter forwards to attachFlowInfos or
 * attachNextFlowInfos.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.details;

import cc.zensator.dalvenix.key.tld.bean.WalletDetails;
import cc.zensator.dalvenix.key.tld.internet.IDataArrayListener;

import java.util.List;

import dalvenix.zensator.cc.core.BaseView;
import dalvenix.zensator.cc.core.Model;
import dalvenix.zensator.cc.core.Presenter;

public interface WalletDetailsContract {
    interface WalletDetailsView extends BaseView {

        void attachFlowInfos(List<WalletDetails> wallets);

        void attachNextFlowInfos(List<WalletDetails> wallets);

        void loadError(String msg);
    }

    interface WalletDetailsPresenter extends Presenter {

        void flowInfo(int page, int size, String phone);

        void flowNext();

        void flowInfoFrist(String phone);

    }

    interface WalletDetailsModel extends Model {

        void flowInfo(int page, int size, String phone, IDataArrayListener<List<WalletDetails>> listener);
    }

}
