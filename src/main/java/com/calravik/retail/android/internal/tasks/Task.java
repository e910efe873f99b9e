package com.calravik.retail.android.internal.tasks;

/**
 * A unit of work for a TaskExecutor.
 */
public interface Task extends Runnable {
    @Override
    void run();
}
