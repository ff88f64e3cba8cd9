package dalvenix.zensator.cc.core.utils;

import android.util.Log;

/**
 * Log with the library's tag.
 */
public class L {

    private static final String TAG = "core";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
