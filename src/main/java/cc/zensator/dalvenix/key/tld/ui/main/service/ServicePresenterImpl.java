/*
 * Presenter for the service screen; it only forwards its view and activity to the base class and
 * builds no model.
 */
package cc.zensator.dalvenix.key.tld.ui.main.service;

import android.app.Activity;

import dalvenix.zensator.cc.core.BasePresenter;

public class ServicePresenterImpl extends BasePresenter<ServiceContract.ServiceView, ServiceContract.ServiceModel> implements ServiceContract.ServicePresenter {

    public ServicePresenterImpl(ServiceContract.ServiceView view, Activity context) {
        super(view, context);
    }

    @Override
    protected void initModel() {

    }
}
