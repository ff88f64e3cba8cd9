/*
 * Runs the status check for the view: it shows a loading indicator, calls the model, and dismisses
 * the indicator on either outcome. It then forwards a parsed status or shows the failure message.
 */
package cc.zensator.dalvenix.key.tld.ui.userinfo.result;

import android.app.Activity;

import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BasePresenter;

public class SubmitResultsPresenterImpl extends BasePresenter<SubmitResultsContract.SubmitResultsView, SubmitResultsContract.SubmitResultsModel> implements SubmitResultsContract.SubmitResultsPresenter {
    public SubmitResultsPresenterImpl(SubmitResultsContract.SubmitResultsView mView, Activity mContext) {
        super(mView, mContext);
    }

    @Override
    protected void initModel() {
        // Supplies the model that isFactValidate uses through mModel.
        mModel = new SubmitResultsModelImpl();
    }

    @Override
    public void isFactValidate() {
        //这里使用的的功能是获取认证状态的功能
        mView.showLoading();
        mModel.isFactValidate(new IDataListener<Object>() {
            @Override
            public void attach(Object object) {
                mView.dismissLoading();
                // The payload's string form must be a plain integer; "2" becomes 2, while "2.0"
                // would throw NumberFormatException.
                mView.attachIsFactValidateSuccessful(Integer.parseInt(object.toString()));
            }

            @Override
            public void failure(String failureMsg) {
                // Dismissing loading before the message keeps the indicator from staying on screen
                // after a failure.
                mView.dismissLoading();
                mView.showMessage(failureMsg);
            }
        });
    }
}
