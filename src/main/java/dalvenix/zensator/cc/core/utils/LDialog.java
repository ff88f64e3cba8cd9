/*
 * Wraps one platform dialog whose content is a layout inflated without a parent, together with a
 * main-thread handler for timed closing. CreateDailog must run before the other calls except
 * dismiss and dismissAtTime, since the rest use dialog or convertView without a null check.
 * dismiss and dismissAtTime each clear pending timers first, so only the latest timer can fire.
 */
package dalvenix.zensator.cc.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * A dialog that shows one layout as it is, on a transparent window.
 */
public class LDialog {

    private Dialog dialog;
    private View convertView;
    /**
     * Bound to the main looper, so the delayed dismiss runs on the UI thread whichever thread
     * schedules it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public LDialog() {
    }

    /**
     * cancelable: whether back and a touch outside close it.
     */
    public void CreateDailog(Context context, @LayoutRes int layoutRes, boolean cancelable) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated with a null parent, so no parent applies the size attributes of the layout's
        // root.
        convertView = LayoutInflater.from(context).inflate(layoutRes, null);
        dialog.setContentView(convertView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public View getConvertView() {
        return convertView;
    }

    public View getView(int id) {
        return convertView.findViewById(id);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Clears any pending timer, so a dialog closed here is not closed again later.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the dialog after the given milliseconds.
     */
    public void dismissAtTime(long millis) {
        handler.removeCallbacksAndMessages(null);
        // For example, dismissAtTime(2000) followed by dismissAtTime(500) closes at 500 ms,
        // because the first timer has been removed.
        handler.postDelayed(this::dismiss, millis);
    }
}
