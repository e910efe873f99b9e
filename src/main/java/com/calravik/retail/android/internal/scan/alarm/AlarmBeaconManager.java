/*
 * Keeps one chain of scan alarms alive. The constructor sets the first alarm only when no matching
 * PendingIntent is pending, and each alarm reaches the single command handler, which calls
 * onAlarm. onAlarm sets the next alarm in a finally block. The PendingIntent built by alarm
 * identifies the chain, so the FLAG_NO_CREATE lookup and the FLAG_UPDATE_CURRENT replacement both
 * refer to the same alarm. The scan itself is left to runScanCycle of the base class, which
 * receives the connectivity state and the debug flag.
 */
package com.calravik.retail.android.internal.scan.alarm;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.calravik.retail.android.internal.CommandHandler;
import com.calravik.retail.android.internal.Dispatcher;
import com.calravik.retail.android.internal.ScopedResource;
import com.calravik.retail.android.internal.core.LocationCoordinator;
import com.calravik.retail.android.internal.scan.BaseBeaconManager;
import com.calravik.retail.android.internal.scan.ScanTimer;
import com.calravik.retail.android.internal.service.AlarmScheduler;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.ConnectivityChecker;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.util.Commands;
import com.calravik.retail.android.internal.util.ErrorLogger;
import com.calravik.retail.android.internal.util.PermissionChecker;

import java.util.Collections;
import java.util.List;

/**
 * Runs the scan cycle from AlarmManager alarms that reach PlotBroadcastHandler. Each cycle queues the
 * recent locations, hands over the collected beacons when a network is up (alarms carry no network
 * condition), starts a scan and sets the next alarm. While Plot is disabled a cycle does nothing but
 * set the next alarm, so the cycles resume by themselves once Plot is enabled again.
 */
public final class AlarmBeaconManager extends BaseBeaconManager {

    public static final String ACTION_SCAN_ALARM = "com.calravik.internal.scan_alarm";
    private static final String TAG = "AlarmBeaconManager";
    /**
     * Together with the intent built from ACTION_SCAN_ALARM, this request code identifies the
     * chain's PendingIntent. With a different code the FLAG_NO_CREATE lookup would miss an alarm
     * that is already pending, and a second chain could start.
     */
    private static final int REQUEST_CODE = 0x5343;

    private final AlarmScheduler alarmScheduler;
    private final ConnectivityChecker connectivity;
    private final LocationCoordinator locationCoordinator;
    private final boolean debugMode;
    /**
     * Delay in milliseconds from one alarm to the next, handed to AlarmScheduler.schedule, which
     * replaces any pending alarm for the same operation.
     */
    private final long alarmInterval;
    private final List<CommandHandler> handlers;

    public AlarmBeaconManager(Context context, Clock clock, AlarmScheduler alarmScheduler,
                              ConnectivityChecker connectivity, KeyValueStore keyValueStore, ScanTimer timer,
                              Dispatcher dispatcher, LocationCoordinator locationCoordinator,
                              PermissionChecker permissions,
                              boolean debugMode, long alarmInterval) {
        super(context, clock, dispatcher, keyValueStore, timer, permissions);
        this.alarmScheduler = alarmScheduler;
        this.connectivity = connectivity;
        this.locationCoordinator = locationCoordinator;
        this.debugMode = debugMode;
        this.alarmInterval = alarmInterval;
        // The only handler maps the scan alarm action to onAlarm; the intent's contents and the
        // scope are not used.
        this.handlers = Collections.<CommandHandler>singletonList(new CommandHandler() {
            @Override
            public String[] getNames() {
                return new String[]{ACTION_SCAN_ALARM};
            }

            @Override
            public void handle(Intent intent, ScopedResource scope) {
                onAlarm();
            }
        });
        // The first alarm is set unless one is already pending from an earlier process.
        if (alarm(PendingIntent.FLAG_NO_CREATE) == null) {
            scheduleNext();
        }
    }

    /**
     * Returns the alarm's PendingIntent built with the given flags; with FLAG_NO_CREATE it returns
     * null when none exists, which the constructor relies on. From API 23 FLAG_IMMUTABLE is added,
     * so no holder of the PendingIntent can fill in or change its intent.
     */
    private PendingIntent alarm(int flags) {
        Intent intent = Commands.create(context, ACTION_SCAN_ALARM);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, REQUEST_CODE, intent, flags);
    }

    private void scheduleNext() {
        alarmScheduler.schedule(alarm(PendingIntent.FLAG_UPDATE_CURRENT), alarmInterval);
    }

    /**
     * The finally block sets the next alarm on every path: the early return while scanning is
     * disabled, a normal cycle, and an exception thrown by queueUpload or runScanCycle, which
     * still propagates after the alarm is set.
     */
    void onAlarm() {
        try {
            if (!preferenceStore.isScanningEnabled()) {
                return;
            }
            // Locations are queued whatever the network state; only runScanCycle receives the
            // online flag, and the debug log reports the queued count, the flag and whether a scan
            // started.
            int queued = locationCoordinator.queueUpload();
            boolean online = connectivity.isConnected();
            boolean scanned = runScanCycle(online, debugMode);
            if (debugMode) {
                ErrorLogger.log(context, TAG, "Alarm: %d locations queued, online %s, scan %s", queued, online,
                        scanned);
            }
        } finally {
            scheduleNext();
        }
    }

    @Override
    public List<CommandHandler> getHandlers() {
        return handlers;
    }
}
