/*
 * Shows short custom-layout toasts through one shared Toast. Each call inflates toast_layout and
 * sets the message. It then cancels any toast still showing from an earlier call and shows a fresh
 * one. showToast centres the toast. showToastBgWrite uses a white background with black text and
 * places the toast a third of the screen height from the top.
 */
package cc.zensator.dalvenix.key.tld.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cc.zensator.dalvenix.key.tld.R;

public class CToast {

    /**
     * Both methods share this field, so a new message cancels the previous toast instead of
     * queuing behind it.
     */
    private static Toast toastStart;

    /**
     * Points at the text view of the most recently inflated layout; each call replaces it.
     */
    private static TextView mTextView;

    public static void showToast(Context context, String s) {

        View toast = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        mTextView = toast.findViewById(R.id.message);
        mTextView.setText(s);

        if (toastStart == null) {
            toastStart = new Toast(context);
        } else {
            toastStart.cancel();
            toastStart = new Toast(context);
        }
        //设置Toast显示的位置，默认是在下方显示的。

        // 获取屏幕高度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getHeight();

        toastStart.setGravity(Gravity.CENTER, 0, 0);

        //设置Toast显示的时间，默认的有LENGTH_SHORT 和 LENGTH_LONG
        toastStart.setDuration(Toast.LENGTH_SHORT);
        //将layout view 添加到 Toast 的 view 中
        toastStart.setView(toast);
        //将 Toast 显示出来
        toastStart.show();
    }


    public static void showToastBgWrite(Context context, String s) {

        View toast = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        // Only this variant changes the background and text colour; showToast keeps the layout's
        // own.
        toast.setBackgroundResource(R.drawable.shape_toast_white);
        mTextView = toast.findViewById(R.id.message);
        mTextView.setTextColor(Color.parseColor("#000000"));
        mTextView.setText(s);

        if (toastStart == null) {
            toastStart = new Toast(context);
        } else {
            toastStart.cancel();
            toastStart = new Toast(context);
        }
        //设置Toast显示的位置，默认是在下方显示的。

        // 获取屏幕高度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int height = wm.getDefaultDisplay().getHeight();

        // Example: on a display 1920 pixels high, the toast sits 640 pixels below the top edge.
        toastStart.setGravity(Gravity.TOP, 0, height/3);

        //设置Toast显示的时间，默认的有LENGTH_SHORT 和 LENGTH_LONG
        toastStart.setDuration(Toast.LENGTH_SHORT);
        //将layout view 添加到 Toast 的 view 中
        toastStart.setView(toast);
        //将 Toast 显示出来
        toastStart.show();
    }
}
