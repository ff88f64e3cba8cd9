/*
 * Starts an AsyncTask with its typed arguments through a pluggable implementation.
 */
package com.meldavik.phoneface.common.executor;

import android.os.AsyncTask;

public interface AsyncTaskExecInterface {
    <T> void execute(AsyncTask<T, ?, ?> task, T... args);
}
