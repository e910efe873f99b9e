package com.calravik.retail.android.internal.util;

import android.os.AsyncTask;
import android.os.Build;

public final class TaskExecutor {
    private TaskExecutor() {
    }

    /**
     * Runs the task on the shared thread pool, so it does not wait behind other AsyncTasks.
     */
    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        } else {
            task.execute(params);
        }
    }
}
