package com.calravik.retail.android.internal;

import com.calravik.retail.android.internal.tasks.Task;

/**
 * Queues tasks for background execution.
 */
public interface TaskExecutor {
    void execute(Task task);
}
