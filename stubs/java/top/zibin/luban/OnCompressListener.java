/*
 * Stand-in for the Luban image compression library (top.zibin.luban, not served): only the members
 * the app calls.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    /** Before compression starts (main thread). */
    void onStart();

    /** One compressed file, or the file itself when it was small enough (main thread). */
    void onSuccess(File file);

    /** Compression failed (main thread). */
    void onError(Throwable e);
}
