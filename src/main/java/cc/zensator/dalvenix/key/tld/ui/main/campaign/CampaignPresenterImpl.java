/*
 * Presenter for the campaign list. It creates a CampaignModelImpl in initModel and passes the
 * model's results to the view. The first activities() call shows the view's loading indicator.
 * Later calls, such as pull-to-refresh, depend on the list's own refresh animation.
 */
package cc.zensator.dalvenix.key.tld.ui.main.campaign;

import android.app.Activity;

import cc.zensator.dalvenix.key.tld.bean.Campaign;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import java.util.List;

import dalvenix.zensator.cc.core.BasePresenter;

public class CampaignPresenterImpl extends BasePresenter<CampaignContract.CampaignView, CampaignContract.CampaignModel> implements CampaignContract.CampaignPresenter {

    private CampaignContract.CampaignModel mModel;
    /**
     * Starts as true and becomes false as soon as the first request is sent, whether or not that
     * request succeeds.
     */
    private boolean isShowloading = true;

    public CampaignPresenterImpl(CampaignContract.CampaignView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
        mModel = new CampaignModelImpl();
    }

    @Override
    public void start() {

    }

    @Override
    public void activities() {
        if (isShowloading) {
            mView.showLoading();
        }
        mModel.activities(new IDataListener<List<Campaign>>() {
            @Override
            public void attach(List<Campaign> object) {
                // The view may have gone away before the response arrives, so both callbacks skip
                // the view when mView is null.
                if (mView != null) {
                    mView.attachActivities(object);
                    mView.dismissLoading();
                }
            }

            @Override
            public void failure(String msg) {
                if (mView != null) {
                    mView.loadError(msg);
                    mView.dismissLoading();
                }
            }
        });
        // Set right after the request is sent, not when it completes, so a second call made before
        // the first reply also shows no loading indicator.
        isShowloading = false;
    }
}
