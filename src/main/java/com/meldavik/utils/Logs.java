package com.meldavik.utils;

import android.util.Log;

/**
 * Log helpers of the face module; each writes one line to logcat under the given tag.
 */
public final class Logs {

    private Logs() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        // Log.e rejects a null message, which exception texts can be.
        Log.e(tag, String.valueOf(msg));
    }
}
