/*
 * Runs the update check for the about screen. It shows a loading indicator, asks the model for the
 * latest release, and on either outcome dismisses the indicator before passing the Update or the
 * error message on to the view.
 */
package cc.zensator.dalvenix.key.tld.ui.about;

import android.app.Activity;

import cc.zensator.dalvenix.key.tld.bean.Update;
import cc.zensator.dalvenix.key.tld.internet.IDataListener;

import dalvenix.zensator.cc.core.BasePresenter;

public class AboutPresenterImpl extends BasePresenter<AboutContract.AboutView, AboutContract.AboutModel> implements AboutContract.AboutPresenter {
    public AboutPresenterImpl(AboutContract.AboutView aboutView, Activity context) {
        super(aboutView, context);
    }

    @Override
    protected void initModel() {
        // Supplies the model that fetchUpdateVersion calls.
        mModel = new AboutModelImpl();
    }

    @Override
    public void fetchUpdateVersion() {
        // Both listener branches below dismiss this indicator first, so it is cleared on success
        // and on failure alike.
        mView.showLoading();
        mModel.fetchUpdateVersion(new IDataListener<Update>() {
            @Override
            public void attach(Update update) {
                mView.dismissLoading();
                // The Update is passed on unchecked; the view handles null and the version
                // comparison.
                mView.attachUpdateVersion(update);
            }

            @Override
            public void failure(String msg) {
                mView.dismissLoading();
                mView.showMessage(msg);
            }
        });
    }
}
