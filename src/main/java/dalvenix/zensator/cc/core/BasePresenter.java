/*
 * Base presenter that holds the view strongly and the activity weakly. The constructor stores both
 * and then calls initModel so the subclass can create mModel. destroy tears down the model and
 * drops the view, so both fields are null afterwards.
 */
package dalvenix.zensator.cc.core;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.StringRes;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends BaseView, M extends Model> implements Presenter {

    protected V mView;
    protected Reference<Activity> mContext;
    protected M mModel;

    public BasePresenter(V view, Activity context) {
        // A weak reference lets a finished activity be garbage collected even while this presenter
        // is still reachable.
        mContext = new WeakReference<>(context);
        mView = view;
        // Called from the superclass constructor, so the subclass's own field initializers have
        // not run yet when initModel executes.
        initModel();
    }

    protected abstract void initModel();

    protected void showMessage(@StringRes int msg) {
        // The message is only shown while the activity is still reachable, which avoids a null
        // Activity after it has been collected.
        if (isContextAlive()) {
            mView.showMessage(getContext().getString(msg));
        }
    }

    public void loginOut() {
        // Sends a broadcast with this action string and then finishes the current activity.
        getContext().sendBroadcast(new Intent("logingchang"));
        getContext().finish();
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
        if (mModel != null) {
            mModel.destroy();
            mModel = null;
        }
        if (mView != null) {
            mView = null;
        }
    }

    protected boolean isContextAlive() {
        return mContext.get() != null;
    }

    protected Activity getContext() {
        return mContext.get();
    }

}
