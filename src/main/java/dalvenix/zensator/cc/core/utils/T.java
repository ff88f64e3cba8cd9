package dalvenix.zensator.cc.core.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts without a Context at the call site: the application context is handed in once at
 * start.
 */
public class T {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void showShort(String msg) {
        if (sContext != null) {
            Toast.makeText(sContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
