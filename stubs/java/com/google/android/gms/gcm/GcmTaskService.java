// Stand-in for play-services-gcm's GcmTaskService, which no registry serves here.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Service that runs scheduled tasks. A start intent with the task-ready action and a "tag"
 * extra runs {@link #onRunTask(TaskParams)} on a worker thread; one with the initialize action
 * calls {@link #onInitializeTasks()} so that the tasks can be scheduled again.
 */
public abstract class GcmTaskService extends Service {

    private static final String ACTION_TASK_READY = "com.google.android.gms.gcm.ACTION_TASK_READY";
    private static final String ACTION_INITIALIZE = "com.google.android.gms.gcm.SERVICE_ACTION_INITIALIZE";
    private static final String EXTRA_TAG = "tag";

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public abstract int onRunTask(TaskParams params);

    public void onInitializeTasks() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (ACTION_INITIALIZE.equals(action)) {
            onInitializeTasks();
            stopSelf(startId);
        } else if (ACTION_TASK_READY.equals(action)) {
            final TaskParams params = new TaskParams(intent.getStringExtra(EXTRA_TAG));
            mExecutor.execute(() -> {
                onRunTask(params);
                stopSelf(startId);
            });
        } else {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        mExecutor.shutdown();
        super.onDestroy();
    }
}
