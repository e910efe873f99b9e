/*
 * Gathers the services and settings the beacon managers are built from and reads debug mode once,
 * at construction, to choose the scheduling intervals. isSupported runs a chain of checks, API
 * level, the periodic task class, Google Play services and a resolvable task service, and answers
 * false at the first one that fails.
 */
package com.calravik.retail.android.internal.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.calravik.retail.android.internal.Dispatcher;
import com.calravik.retail.android.internal.core.LocationCoordinator;
import com.calravik.retail.android.internal.service.AlarmScheduler;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.ConnectivityChecker;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.util.DebugMode;
import com.calravik.retail.android.internal.util.PermissionChecker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Collects what the beacon managers need and tells whether the job-based one can run here.
 */
public final class BeaconManagerBuilder {

    /**
     * Resolved against the app's own package in isSupported; the check passes only when a service
     * of this name is declared there.
     */
    static final String TASK_SERVICE = "com.calravik.retail.android.PlotTaskService";
    /**
     * The periodic task class of the GCM network manager; without it no task can be scheduled.
     */
    private static final String GCM_PERIODIC_TASK = "com.google.android.gms.gcm.PeriodicTask";

    /**
     * Milliseconds between two scheduled cycles; debug mode runs them more often.
     */
    private static final long INTERVAL = 15 * 60 * 1000;
    /**
     * 60000 ms, one minute, against 900000 ms, fifteen minutes, outside debug mode.
     */
    private static final long DEBUG_INTERVAL = 60 * 1000;

    public final Context context;
    public final Clock clock;
    public final AlarmScheduler alarmScheduler;
    public final ConnectivityChecker connectivity;
    public final KeyValueStore keyValueStore;
    public final Dispatcher dispatcher;
    public final ScanTimer timer;
    public final LocationCoordinator locationCoordinator;
    public final PermissionChecker permissions;
    public final boolean debugMode;
    public final long jobInterval;
    public final long alarmInterval;

    public BeaconManagerBuilder(Context context, Clock clock, AlarmScheduler alarmScheduler,
                                ConnectivityChecker connectivity, KeyValueStore keyValueStore, Dispatcher dispatcher,
                                ScanTimer timer, LocationCoordinator locationCoordinator,
                                PermissionChecker permissions) {
        this.context = context;
        this.clock = clock;
        this.alarmScheduler = alarmScheduler;
        this.connectivity = connectivity;
        this.keyValueStore = keyValueStore;
        this.dispatcher = dispatcher;
        this.timer = timer;
        this.locationCoordinator = locationCoordinator;
        this.permissions = permissions;
        // Read once; switching debug mode later does not change the intervals of an existing
        // builder.
        this.debugMode = DebugMode.isEnabled(context);
        this.jobInterval = debugMode ? DEBUG_INTERVAL : INTERVAL;
        // Both intervals follow the same choice, so jobs and alarms share one period.
        this.alarmInterval = debugMode ? DEBUG_INTERVAL : INTERVAL;
    }

    /**
     * The job-based manager needs the GCM network manager's periodic tasks, Google Play services and
     * the SDK's task service in the manifest.
     */
    public boolean isSupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return false;
        }
        try {
            // Loading by name tests for the class without a compile-time link; LinkageError also
            // covers a class that is present but fails to load or initialise.
            Class.forName(GCM_PERIODIC_TASK);
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
        try {
            // Any result other than SUCCESS rules the job-based manager out, and a runtime failure
            // of the check itself counts the same.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                    != ConnectionResult.SUCCESS) {
                return false;
            }
        } catch (RuntimeException | LinkageError e) {
            return false;
        }
        Intent service = new Intent().setClassName(context, TASK_SERVICE);
        // Flag 0 asks for no extra filtering; an empty result means no matching service is
        // declared.
        return !context.getPackageManager().queryIntentServices(service, 0).isEmpty();
    }
}
