/*
 * A splash presenter that only passes its view and activity to the core base presenter and creates
 * no model in initModel.
 */
package cc.zensator.dalvenix.key.tld.ui.splash;

import android.app.Activity;

import dalvenix.zensator.cc.core.BasePresenter;

public class SplashPresenterImpl extends BasePresenter<SplashConstruct.SplashView, SplashConstruct.SplashModel> implements SplashConstruct.SplashPresenter {

    public SplashPresenterImpl(SplashConstruct.SplashView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {
    }

}
