package dalvenix.zensator.cc.core.utils;

import android.content.Context;
import android.support.annotation.LayoutRes;

/**
 * The loading indicator of a screen, built once from the given layout.
 */
public class LLoadingDialog {

    private final LDialog dialog = new LDialog();

    public LLoadingDialog(Context context, @LayoutRes int layoutRes) {
        dialog.CreateDailog(context, layoutRes, false);
    }

    public void showLoading(boolean cancelable) {
        dialog.setCancelable(cancelable);
        if (!dialog.getDialog().isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
