/*
 * Keeps the paging state for the wallet list (current page, page size 10 and phone) and turns each
 * request into a model call whose result goes back to the view. flowInfoFrist resets to page 0,
 * while flowNext increments and reuses the stored phone, so flowInfoFrist or flowInfo must run
 * first to set that phone. A failed later page steps the counter back so the same page is
 * requested again, and a failed first page is shown as an empty list. The loading dialog appears
 * only for the first request this presenter makes.
 */
package cc.zensator.dalvenix.key.tld.ui.wallet.details;

import android.app.Activity;

import cc.zensator.dalvenix.key.tld.bean.WalletDetails;
import cc.zensator.dalvenix.key.tld.internet.IDataArrayListener;

import java.util.List;

import dalvenix.zensator.cc.core.BasePresenter;

public class WalletDetailsPresenterImpl extends BasePresenter<WalletDetailsContract.WalletDetailsView, WalletDetailsContract.WalletDetailsModel> implements WalletDetailsContract.WalletDetailsPresenter {
    private WalletDetailsContract.WalletDetailsModel mModel;

    public WalletDetailsPresenterImpl(WalletDetailsContract.WalletDetailsView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        mModel = new WalletDetailsModelImpl();
    }

    @Override
    public void start() {

    }

    /**
     * 初始化页数
     */
    private int page;

    /**
     * 每页显示数量
     */
    private int size = 10;

    private String phone;

    /**
     * True only until the first flowInfo call, so only the initial request shows the loading
     * dialog. Refresh and load-more rely on the list's own indicators.
     */
    private boolean isShowloading = true;

    @Override
    public void flowInfo(int page, int size, String phone) {
        this.page = page;
        this.size = size;
        this.phone = phone;
        if (isShowloading) {
            mView.showLoading();
        }
        mModel.flowInfo(page, size, phone, new IDataArrayListener<List<WalletDetails>>() {
            @Override
            public void attach(List<WalletDetails> object) {
                // Responses arrive later on the main thread, so each callback checks mView before
                // using it.
                if (mView != null) {
                    mView.attachFlowInfos(object);
                    mView.dismissLoading();
                }
            }

            @Override
            public void attachNext(List<WalletDetails> object) {
                if (mView != null) {
                    mView.attachNextFlowInfos(object);
                    mView.dismissLoading();
                }
            }

            @Override
            public void failure(String msg) {
                if (mView != null) {
                    // This page is the argument captured by this call, not the field. A failure is
                    // therefore judged by the page that was actually requested, even if a later
                    // call has changed the field since.
                    if (page == 0) {
                        mView.attachFlowInfos(null);
                    } else {
                        // Stepping the field back undoes flowNext's increment. After a failed page
                        // 3 the field is 2 again, and the next flowNext asks for page 3.
                        WalletDetailsPresenterImpl.this.page--;
                        mView.loadError(msg);
                    }
                    mView.dismissLoading();
                }
            }
        });
        // Cleared after the first request is sent, so later requests skip showLoading. Every
        // callback still calls dismissLoading.
        isShowloading = false;
    }

    @Override
    public void flowNext() {
        this.page++;
        flowInfo(page, size, phone);
    }

    @Override
    public void flowInfoFrist(String phone) {
        this.page = 0;
        this.phone = phone;
        flowInfo(page, size, phone);
    }
}
