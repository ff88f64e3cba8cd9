/*
 * Base activity for screens driven by a presenter. onCreate sets a white status bar with dark
 * icons on API 23 and later, stores the activity as mContext and then asks the subclass to build
 * mPresenter through initPresenter. It provides the view side of the presenter contract with a
 * loading dialog that is created once and reused, plus short toasts for messages. onDestroy closes
 * any loading dialog and destroys the presenter.
 */
package dalvenix.zensator.cc.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import dalvenix.zensator.cc.core.utils.LLoadingDialog;
import dalvenix.zensator.cc.core.utils.StringHelper;
import dalvenix.zensator.cc.core.utils.T;

public abstract class BaseActivity<P extends Presenter> extends AppCompatActivity implements BaseView {
    /**
     * Assigned by subclasses in initPresenter and may stay null, which is why onDestroy checks it
     * before calling destroy.
     */
    protected P mPresenter;

    protected BaseActivity mContext;

    protected boolean getFullScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dark-icon flag SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, so devices below M keep
        // the default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//改变透明状态栏
            window.setStatusBarColor(getResources().getColor(android.R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//改变状态栏字体颜色
        }

        // mContext is set before initPresenter so the presenter can be built with this activity.
        mContext = this;
        initPresenter();

    }

    public abstract void initPresenter();

    /**
     * 是否检查网络
     **/
    protected boolean getCheckNetWork() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog is closed before the presenter is released so it does not outlive the
        // activity's window.
        dismissLoading();
        if (mPresenter != null) mPresenter.destroy();
    }

    public void startActivity(Class<? extends Activity> ActivityClass) {
        Intent intent = new Intent(this, ActivityClass);
        startActivity(intent);
    }

    public void startActivity(Class<? extends Activity> ActivityClass, Bundle b) {
        Intent intent = new Intent(this, ActivityClass);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Created on the first showLoading call and reused after that; it stays null if loading was
     * never shown.
     */
    LLoadingDialog loadingDialog = null;

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LLoadingDialog(mContext, R.layout.dialog_loading);
        }

        loadingDialog.showLoading(false);
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showMessage(String msg) {
        // Null or empty messages are ignored, and a message equal to exactly "401" is also dropped
        // without a toast.
        if (!StringHelper.isEmpty(msg)) {
            if (!msg.equals("401")) {
                T.showShort(msg);
            }
        }
    }
}
