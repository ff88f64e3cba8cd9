package com.meldavik.phoneface.common.executor;

import android.os.AsyncTask;

/**
 * Gives the executor the decode side runs its countdown with.
 */
public final class AsyncTaskExecManager {

    public AsyncTaskExecInterface build() {
        return new PoolAsyncTaskExec();
    }

    /**
     * Runs every task on the thread pool. A countdown task blocks for its whole timeout and a
     * restarted one waits for the cancelled one to leave, so they must not share the serial
     * executor.
     */
    private static final class PoolAsyncTaskExec implements AsyncTaskExecInterface {

        @Override
        @SuppressWarnings("unchecked")
        public <T> void execute(AsyncTask<T, ?, ?> task, T... args) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
        }
    }
}
