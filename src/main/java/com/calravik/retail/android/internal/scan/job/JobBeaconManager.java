/*
 * Routes both job actions through one command handler. The initialize action stores its time under
 * JOBS_INITIALIZED and then runs the scan job; the trigger action passes the job-tag extra to
 * onJob. onJob accepts only TAG_SCAN, does nothing while scanning is disabled, records each run
 * under LAST_JOB and calls runScanCycle with online set to true and debug set to false.
 */
package com.calravik.retail.android.internal.scan.job;

import android.content.Context;
import android.content.Intent;

import com.calravik.retail.android.internal.CommandHandler;
import com.calravik.retail.android.internal.Dispatcher;
import com.calravik.retail.android.internal.ScopedResource;
import com.calravik.retail.android.internal.scan.BaseBeaconManager;
import com.calravik.retail.android.internal.scan.ScanTimer;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.util.ErrorLogger;
import com.calravik.retail.android.internal.util.PermissionChecker;

import java.util.Collections;
import java.util.List;

/**
 * Runs the scan cycle from the periodic tasks of PlotTaskService, which arrive as
 * "com.calravik.job-trigger" with the task's tag in "job-tag". The network condition belongs to the
 * task, so a cycle always hands over the collected beacons. "com.calravik.job-initialize" comes when
 * the tasks must be set up again; it records the time and runs a cycle at once.
 */
public final class JobBeaconManager extends BaseBeaconManager {

    public static final String ACTION_JOB_TRIGGER = "com.calravik.job-trigger";
    public static final String ACTION_JOB_INITIALIZE = "com.calravik.job-initialize";
    public static final String EXTRA_JOB_TAG = "job-tag";
    public static final String TAG_SCAN = "plot.scan";
    static final String JOBS_INITIALIZED = "plot.jobsInitialized";
    /**
     * Start time of the latest scan job, absent before the first run; onJob reads it with -1 as
     * the default.
     */
    static final String LAST_JOB = "plot.lastJob";
    private static final String TAG = "JobBeaconManager";

    private final long jobInterval;
    private final List<CommandHandler> handlers;

    public JobBeaconManager(Context context, Dispatcher dispatcher, KeyValueStore keyValueStore, Clock clock,
                            ScanTimer timer, PermissionChecker permissions, long jobInterval) {
        super(context, clock, dispatcher, keyValueStore, timer, permissions);
        this.jobInterval = jobInterval;
        this.handlers = Collections.<CommandHandler>singletonList(new CommandHandler() {
            @Override
            public String[] getNames() {
                return new String[]{ACTION_JOB_TRIGGER, ACTION_JOB_INITIALIZE};
            }

            @Override
            public void handle(Intent intent, ScopedResource scope) {
                // Any action other than initialize is handled as a trigger; a missing tag extra
                // arrives as null, fails the TAG_SCAN check and is logged as unknown.
                if (ACTION_JOB_INITIALIZE.equals(intent.getAction())) {
                    onInitialize();
                } else {
                    onJob(intent.getStringExtra(EXTRA_JOB_TAG));
                }
            }
        });
    }

    /**
     * The time is stored before the job runs, so it is recorded even when scanning is disabled and
     * onJob returns early.
     */
    void onInitialize() {
        keyValueStore.putLong(JOBS_INITIALIZED, clock.currentTimeMillis());
        onJob(TAG_SCAN);
    }

    void onJob(String tag) {
        if (!TAG_SCAN.equals(tag)) {
            ErrorLogger.log(context, TAG, "Unknown job tag: %s", tag);
            return;
        }
        if (!preferenceStore.isScanningEnabled()) {
            return;
        }
        long now = clock.currentTimeMillis();
        // LAST_JOB is read before it is overwritten so the log can show the gap between runs.
        // Example: runs at 1,000,000 and 1,900,000 log 900000 ms, and the very first run logs -1.
        long last = keyValueStore.getLong(LAST_JOB, -1L);
        keyValueStore.putLong(LAST_JOB, now);
        // online is passed as true, so the collected beacons are handed over on every job.
        boolean scanned = runScanCycle(true, false);
        ErrorLogger.log(context, TAG, "Job %s after %d ms, scan %s", tag, last < 0 ? -1 : now - last, scanned);
    }

    @Override
    public List<CommandHandler> getHandlers() {
        return handlers;
    }
}
