/*
 * Fetches one page of wallet entries for a phone number from the API service. The network call
 * runs on the IO scheduler and results are delivered on the Android main thread. Success is routed
 * by page number, and errors pass on only the error message text.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.details;

import cc.zensator.dalvenix.key.tld.AppControl;
import cc.zensator.dalvenix.key.tld.bean.WalletDetails;
import cc.zensator.dalvenix.key.tld.internet.IDataArrayListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.zensator.cc.core.BaseModel;
import dalvenix.zensator.cc.core.net.model.BaseObserver;
import dalvenix.zensator.cc.core.net.model.BaseResponseModel;

public class WalletDetailsModelImpl extends BaseModel implements WalletDetailsContract.WalletDetailsModel {


    @Override
    public void flowInfo(int page, int size, String phone, IDataArrayListener<List<WalletDetails>> listener) {
        Observable<BaseResponseModel<List<WalletDetails>>> baseResponseModelObservable = AppControl.getApiControlService().flowInfo(page, size, phone);
        baseResponseModelObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddObserver(new BaseObserver<List<WalletDetails>>() {
                    @Override
                    protected void onAttachSuccess(List<WalletDetails> wallets) {
                        // Any page above 0 counts as a continuation to append, and page 0 (or a
                        // negative page) counts as a fresh list. For example, page 1 reaches
                        // attachNext and the activity appends it, while page 0 reaches attach and
                        // replaces the list.
                        if (page > 0) {
                            listener.attachNext(wallets);
                        } else {
                            listener.attach(wallets);
                        }
                    }

                    @Override
                    protected void onAttachError(BaseResponseModel.ModeErrorMessage msg) {
                        listener.failure(msg.getErrmsg());
                    }
                }));
    }
}
