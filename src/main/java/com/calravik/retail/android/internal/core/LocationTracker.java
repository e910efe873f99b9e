/*
 * Handles five command actions: starting and stopping tracking, real and test location updates,
 * and mailing the debug log. Start and stop write the enabled flag, switch the location store's
 * updates, and send a session command that SessionTracker records. A location must pass the
 * enabled check and then LocationService. Only an accepted one becomes the store's last location,
 * gets logged, may be shown as a debug notification and reaches the listener. Mailing exports the
 * log file, shares it through a content URI and records a debug_log_sent event.
 */
package com.calravik.retail.android.internal.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import com.calravik.retail.android.internal.CommandHandler;
import com.calravik.retail.android.internal.ScopedResource;
import com.calravik.retail.android.internal.events.EventListener;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.EventStore;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.service.LogStore;
import com.calravik.retail.android.internal.service.Settings;
import com.calravik.retail.android.internal.service.platform.NotificationHelper;
import com.calravik.retail.android.internal.util.ActionNames;
import com.calravik.retail.android.internal.util.Commands;
import com.calravik.retail.android.internal.util.ErrorLogger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Starts and stops location tracking and processes the locations of the device, real and test
 * ones: each accepted location is stored, written to the debug log and passed to the listener.
 * Also mails the debug log.
 */
public final class LocationTracker implements CommandHandler {

    /**
     * DefaultCommandRouter routes its start commands with this same string, which this handler
     * lists in getNames.
     */
    public static final String ACTION_START = "com.calravik.internal.start_service";
    public static final String ACTION_STOP = "com.calravik.internal.stop_service";
    public static final String ACTION_TEST_LOCATION = "com.calravik.test_location";
    public static final String ACTION_LOCATION_UPDATE = "com.calravik.internal.location_update";
    public static final String ACTION_SEND_LOG = "com.calravik.sendlog";

    /**
     * Set after registration; null until then.
     */
    public EventListener listener;

    private final Context context;
    private final Clock clock;
    private final EventStore eventStore;
    private final LocationService locationService;
    private final KeyValueStore keyValueStore;
    private final LogStore logStore;
    private final NotificationHelper notificationHelper;
    private final LocationStore locationStore;

    public LocationTracker(Context context, Clock clock, EventStore eventStore, LocationService locationService,
                           KeyValueStore keyValueStore, LogStore logStore, NotificationHelper notificationHelper,
                           LocationStore locationStore) {
        this.context = context;
        this.clock = clock;
        this.eventStore = eventStore;
        this.locationService = locationService;
        this.keyValueStore = keyValueStore;
        this.logStore = logStore;
        this.notificationHelper = notificationHelper;
        this.locationStore = locationStore;
    }

    @Override
    public String[] getNames() {
        return new String[]{ACTION_START, ACTION_STOP, ACTION_TEST_LOCATION, ACTION_LOCATION_UPDATE, ACTION_SEND_LOG};
    }

    @Override
    public void handle(Intent intent, ScopedResource scope) {
        // An action matching none of the five branches falls through and does nothing.
        String action = intent.getAction();
        if (ACTION_START.equals(action)) {
            setEnabled(true);
        } else if (ACTION_STOP.equals(action)) {
            setEnabled(false);
        } else if (ACTION_TEST_LOCATION.equals(action) || ACTION_LOCATION_UPDATE.equals(action)) {
            // Both location actions carry the Location under the extra "location". An intent
            // without it is dropped, and only the test action marks the location as a test.
            Location location = intent.getParcelableExtra("location");
            if (location != null) {
                onLocation(location, ACTION_TEST_LOCATION.equals(action));
            }
        } else if (ACTION_SEND_LOG.equals(action)) {
            sendLog();
        }
    }

    private void setEnabled(boolean enabled) {
        // The store writes the flag through to the settings as well.
        keyValueStore.putBoolean(Settings.ENABLED, enabled);
        locationStore.setEnabled(enabled);
        logStore.log("LocationTracker", enabled ? "Plot enabled" : "Plot disabled");

        // Each switch is also reported as a session command carrying "start" or "stop" and the
        // time of the switch, which SessionTracker stores as a session event.
        Intent session = Commands.create(context, SessionTracker.ACTION_SESSION);
        session.putExtra("event", enabled ? "start" : "stop");
        session.putExtra("time", clock.currentTimeMillis());
        Commands.send(context, session);
        // Disabling removes any debug notification left from earlier locations; enabling leaves it
        // alone.
        if (!enabled) {
            notificationHelper.cancelDebugNotification();
        }
    }

    /**
     * Real locations count only while Plot is enabled; a test location always counts.
     */
    private void onLocation(Location location, boolean test) {
        // The stored flag defaults to false, so a real update that arrives before any start, or
        // after a stop, is dropped without being logged.
        if (!test && !keyValueStore.getBoolean(Settings.ENABLED, false)) {
            return;
        }
        // The service decides before anything is stored. A rejected location never replaces the
        // last location and never reaches the listener; it is only logged.
        if (!locationService.process(location, test)) {
            logStore.log("LocationTracker", "Location ignored: " + describe(location));
            return;
        }
        locationStore.setLastLocation(location);
        logStore.log("LocationTracker", (test ? "Test location: " : "Location: ") + describe(location));
        // The debug notification appears only while the debug setting is on, which
        // DefaultCommandRouter writes under this same key.
        if (keyValueStore.getBoolean("plot.debugEnabled", false)) {
            notificationHelper.showDebugNotification(test ? "Plot test location" : "Plot location",
                    describe(location));
        }
        // The public field is read once into a local, so the null check and the call use the same
        // listener even if the field is reassigned in between.
        EventListener current = listener;
        if (current != null) {
            current.onLocationChanged(location);
        }
    }

    private static String describe(Location location) {
        // Locale.US keeps the decimal point a dot on every device. For example, latitude 52.3702,
        // longitude 4.8952, accuracy 12.4 and provider gps give "52.370200, 4.895200 (accuracy 12
        // m, gps)".
        return String.format(Locale.US, "%.6f, %.6f (accuracy %.0f m, %s)", location.getLatitude(),
                location.getLongitude(), location.getAccuracy(), location.getProvider());
    }

    /**
     * Writes the gzipped debug log and offers it to a mail app, through DebugLogProvider.
     */
    private void sendLog() {
        File file;
        try {
            // When the export fails, the error is logged and nothing is shared or recorded.
            file = logStore.export();
        } catch (IOException e) {
            ErrorLogger.logException(context, "LocationTracker", "Failed to write debug log", e);
            return;
        }
        // The URI uses the qualified plot.debuglogprovider authority and the /gzip/ path, followed
        // by the exported file's name.
        Uri uri = Uri.parse("content://" + ActionNames.qualify(context, "plot.debuglogprovider") + "/gzip/"
                + file.getName());
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("application/x-gzip-compressed");
        send.putExtra(Intent.EXTRA_SUBJECT, "Plot debug log " + context.getPackageName());
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant lets the chosen app open the URI. The new-task flag is required when an
        // activity is started from a context that is not an activity.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(send, "Send Plot debug log");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            ErrorLogger.logError(context, "LocationTracker", "No app to send the debug log", e);
        }
        // The debug_log_sent event is recorded even when no app could take the chooser, since that
        // failure is caught above.
        Map<String, String> properties = new HashMap<>();
        properties.put("file", file.getName());
        eventStore.addEvent("debug_log_sent", properties, clock.currentTimeMillis());
    }
}
