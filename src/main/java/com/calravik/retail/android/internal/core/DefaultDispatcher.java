package com.calravik.retail.android.internal.core;

import android.content.Context;

import com.calravik.retail.android.internal.Dispatcher;
import com.calravik.retail.android.internal.service.database.PlotDatabase;
import com.calravik.retail.android.internal.tasks.Task;
import com.calravik.retail.android.internal.util.ErrorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs the engine's tasks one at a time, in the order they come, on one background thread. The
 * first task opens the database; the initialization listeners are told once it is open. A task
 * that throws is logged and does not stop the tasks after it.
 */
public final class DefaultDispatcher implements Dispatcher {

    private final Context context;
    private final ExecutorService executor;
    private final List<InitializationListener> listeners = new ArrayList<>();
    private boolean initialized;

    public DefaultDispatcher(final PlotDatabase database, Context context) {
        this.context = context;
        this.executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "PlotDispatcher");
                thread.setDaemon(true);
                return thread;
            }
        });
        execute(new Task() {
            @Override
            public void run() {
                // Opening the database creates or migrates its tables.
                database.getWritableDatabase();
                List<InitializationListener> toNotify;
                synchronized (listeners) {
                    initialized = true;
                    toNotify = new ArrayList<>(listeners);
                    listeners.clear();
                }
                for (InitializationListener listener : toNotify) {
                    notifyListener(listener);
                }
            }
        });
    }

    @Override
    public void execute(final Task task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    ErrorLogger.logException(context, "Dispatcher", "Task failed", t);
                }
            }
        });
    }

    /**
     * A listener added after initialization is told at once, on the dispatcher's thread.
     */
    @Override
    public void addInitializationListener(final InitializationListener listener) {
        synchronized (listeners) {
            if (!initialized) {
                listeners.add(listener);
                return;
            }
        }
        execute(new Task() {
            @Override
            public void run() {
                notifyListener(listener);
            }
        });
    }

    private void notifyListener(InitializationListener listener) {
        try {
            listener.onInitialized();
        } catch (RuntimeException e) {
            ErrorLogger.logException(context, "Dispatcher", "Initialization listener failed", e);
        }
    }
}
