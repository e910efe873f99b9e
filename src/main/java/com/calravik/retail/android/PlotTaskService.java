/*
 * Bridges GCM Network Manager scheduling to the plugin. Each scheduled task run, and the task
 * re-initialization callback, becomes an explicit intent for PlotBroadcastHandler that is passed
 * to IntentDispatcher. Failures are logged, and where the scheduler expects a result they are
 * reported as RESULT_FAILURE.
 */
package com.calravik.retail.android;

import android.content.Intent;

import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.GcmTaskService;
import com.google.android.gms.gcm.TaskParams;
import com.calravik.retail.android.internal.util.ErrorLogger;

public final class PlotTaskService extends GcmTaskService {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            return super.onStartCommand(intent, flags, startId);
        } catch (Throwable t) {
            // ThreadDeath is rethrown so thread termination is not swallowed. Any other Throwable
            // from starting the service is logged and reported as a failure.
            if(t instanceof ThreadDeath) {
                throw (ThreadDeath) t;
            }
            ErrorLogger.log(this, "TaskService", "Failed to start TaskService.", t);
            return GcmNetworkManager.RESULT_FAILURE;
        }
    }

    @Override
    public int onRunTask(TaskParams params) {
        try {
            String tag = params.getTag();
            // The scheduled task becomes a "com.calravik.job-trigger" intent carrying the task
            // tag as "job-tag".
            Intent intent = new Intent("com.calravik.job-trigger", null, this, PlotBroadcastHandler.class);
            intent.putExtra("job-tag", tag);
            IntentDispatcher.dispatch("TaskService", this, intent);
            // RESULT_SUCCESS is returned as soon as dispatch returns without throwing.
            return GcmNetworkManager.RESULT_SUCCESS;
        } catch (Exception e) {
            ErrorLogger.log(this, "TaskService", "Failed to run scheduled task", e);
            return GcmNetworkManager.RESULT_FAILURE;
        }
    }

    @Override
    public void onInitializeTasks() {
        try {
            // Task initialization is delegated to the plugin as a
            // "com.calravik.job-initialize" intent.
            Intent intent = new Intent("com.calravik.job-initialize", null, this, PlotBroadcastHandler.class);
            IntentDispatcher.dispatch("TaskService", this, intent);
        } catch(Exception e) {
            ErrorLogger.log(this, "TaskService", "Failed to initialize tasks", e);
        }
    }
}
