/*
 * Fragment counterpart of the base activity. onCreate caches the host activity as mContext and
 * calls the initPresenter hook, which does nothing by default. onCreateView inflates the layout id
 * returned by createContentViewResources into mView and then runs the init hook. The loading
 * dialog needs a host and only appears while the fragment is visible. onDestroy closes the dialog
 * and destroys the presenter before the framework teardown.
 */
package dalvenix.zensator.cc.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dalvenix.zensator.cc.core.utils.LLoadingDialog;
import dalvenix.zensator.cc.core.utils.T;

public abstract class BaseFragment<P extends Presenter> extends Fragment implements BaseView {

    /**
     * Captured in onCreate. The null checks in the loading methods cover calls made before that
     * point.
     */
    public Activity mContext;
    protected P mPresenter;
    protected View mView;

    protected abstract int createContentViewResources();

    public void initPresenter() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(createContentViewResources(), container, false);
        // init runs after mView is assigned, so overrides can look up child views through mView.
        init(savedInstanceState);
        return mView;
    }

    public void startActivity(Class<? extends Activity> ActivityClass) {
        Intent intent = new Intent(mContext, ActivityClass);
        startActivity(intent);
    }

    public void startActivity(Class<? extends Activity> ActivityClass, Bundle b) {
        Intent intent = new Intent(mContext, ActivityClass);
        intent.putExtras(b);
        startActivity(intent);
    }

    public void init(Bundle savedInstanceState) {
    }

    LLoadingDialog loadingDialog = null;

    @Override
    public void showLoading() {
        if (mContext != null) {
            if (loadingDialog == null) {
                loadingDialog = new LLoadingDialog(mContext, R.layout.dialog_loading);
            }

            // The dialog object is still created while the fragment is hidden, but it is only
            // shown when isVisible is true, so a call while hidden shows nothing.
            if (isVisible()) {
                loadingDialog.showLoading(false);
            }
        }
    }

    @Override
    public void dismissLoading() {
        // Dismissing works whether or not the fragment is still visible, so onDestroy closes it too.
        if (mContext != null && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Unlike the activity version, this passes every message to the toast without filtering
        // empty text or "401".
        T.showShort(msg);
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        if (mPresenter != null) mPresenter.destroy();
        // Cleanup runs before super.onDestroy, while mContext and the dialog are still usable.
        super.onDestroy();
    }

}
