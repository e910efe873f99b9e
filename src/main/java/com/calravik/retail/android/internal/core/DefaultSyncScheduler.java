/*
 * Runs one sync pass and chains the next. syncNow uploads three capped batches in turn, then
 * downloads and stores the trigger definitions and broadcasts so that their handler loads them.
 * Any upload or JSON failure stops the remaining steps and books a retry; success books the next
 * regular sync. scheduleSync either queues the pass on the dispatcher or sets a wakeup alarm that
 * sends ACTION_SYNC back, and cancel clears that alarm.
 */
package com.calravik.retail.android.internal.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.calravik.retail.android.internal.Dispatcher;
import com.calravik.retail.android.internal.model.TriggerDefinition;
import com.calravik.retail.android.internal.service.ApiEndpoint;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.EventStore;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.service.NetworkClient;
import com.calravik.retail.android.internal.service.TrackingStore;
import com.calravik.retail.android.internal.service.UploadQueue;
import com.calravik.retail.android.internal.tasks.Task;
import com.calravik.retail.android.internal.util.Commands;
import com.calravik.retail.android.internal.util.ErrorLogger;

import org.json.JSONException;

import java.io.IOException;
import java.util.List;

/**
 * Syncs with the server: uploads the stored events, the upload queue and the tracking records,
 * then downloads the trigger definitions. The next sync is set with an alarm; after a failure, such
 * as having no network, it is retried sooner.
 */
public final class DefaultSyncScheduler implements SyncScheduler {

    /**
     * Channel names passed to the endpoint with the two request batches.
     */
    public static final String CHANNEL_UPLOADS = "uploads";
    public static final String CHANNEL_TRACKING = "tracking";
    private static final long SYNC_INTERVAL_MILLIS = 6 * 60 * 60 * 1000;
    /**
     * Beacon regions monitored by the platform need the current definitions sooner.
     */
    private static final long REGION_SYNC_INTERVAL_MILLIS = 60 * 60 * 1000;
    private static final long RETRY_MILLIS = 15 * 60 * 1000;
    /**
     * Each list is capped per pass; anything beyond waits for the next scheduled sync.
     */
    private static final int BATCH_SIZE = 100;
    private static final String KEY_LAST_SYNC = "last_sync";
    private static final String KEY_LAST_SYNC_FAILURE = "last_sync_failure";

    private final Dispatcher dispatcher;
    private final UploadQueue uploadQueue;
    private final TrackingStore trackingStore;
    private final EventStore eventStore;
    private final ApiEndpoint apiEndpoint;
    private final Clock clock;
    private final KeyValueStore keyValueStore;
    private final boolean hasRegionMonitor;
    private final Context context;

    public DefaultSyncScheduler(Dispatcher dispatcher, UploadQueue uploadQueue, TrackingStore trackingStore,
                                EventStore eventStore, ApiEndpoint apiEndpoint, Clock clock,
                                KeyValueStore keyValueStore, boolean hasRegionMonitor, Context context) {
        this.dispatcher = dispatcher;
        this.uploadQueue = uploadQueue;
        this.trackingStore = trackingStore;
        this.eventStore = eventStore;
        this.apiEndpoint = apiEndpoint;
        this.clock = clock;
        this.keyValueStore = keyValueStore;
        this.hasRegionMonitor = hasRegionMonitor;
        this.context = context;
    }

    /**
     * Request code 1 and the same ACTION_SYNC command give an equal PendingIntent on each call,
     * which lets cancel find the alarm that scheduleSync set.
     */
    private PendingIntent syncIntent() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 23) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, 1, Commands.create(context, ACTION_SYNC), flags);
    }

    /**
     * A delay of zero or less runs the sync on the dispatcher instead of waiting for an alarm.
     */
    @Override
    public void scheduleSync(long delayMillis) {
        // Example: scheduleSync(0) syncs as soon as the dispatcher reaches the task;
        // scheduleSync(RETRY_MILLIS) sets an alarm 15 minutes after the clock's now.
        if (delayMillis <= 0) {
            dispatcher.execute(new Task() {
                @Override
                public void run() {
                    syncNow();
                }
            });
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // RTC_WAKEUP wakes the device at that wall-clock time; an alarm set for an equal
            // PendingIntent replaces the earlier one, so only the latest schedule stands.
            alarmManager.set(AlarmManager.RTC_WAKEUP, clock.currentTimeMillis() + delayMillis, syncIntent());
        }
    }

    @Override
    public void cancel() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(syncIntent());
        }
    }

    @Override
    public boolean syncNow() {
        // Without a stored public token nothing is uploaded and no next sync or retry is set.
        String token = keyValueStore.getString("public_token", null);
        if (token == null) {
            return false;
        }
        long now = clock.currentTimeMillis();
        try {
            List<EventStore.Event> events = eventStore.getEvents(BATCH_SIZE);
            if (!events.isEmpty()) {
                apiEndpoint.uploadEvents(token, events);
                // Events are removed only after the upload returns; an exception leaves them for
                // the next pass.
                eventStore.removeEvents(events);
            }

            List<NetworkClient.Request> uploads = uploadQueue.peek(BATCH_SIZE);
            if (!uploads.isEmpty()) {
                try {
                    apiEndpoint.uploadRequests(token, CHANNEL_UPLOADS, uploads);
                } catch (IOException e) {
                    // The batch is reported as failed before the exception goes on to the outer
                    // handler, which books the retry; on success the batch is removed.
                    uploadQueue.failed(uploads);
                    throw e;
                }
                uploadQueue.remove(uploads);
            }

            List<NetworkClient.Request> tracking = trackingStore.peek(BATCH_SIZE);
            if (!tracking.isEmpty()) {
                try {
                    apiEndpoint.uploadRequests(token, CHANNEL_TRACKING, tracking);
                } catch (IOException e) {
                    trackingStore.failed(tracking);
                    throw e;
                }
                trackingStore.remove(tracking);
            }

            // Reached only after every non-empty batch has uploaded, so a failed upload also
            // postpones the trigger download.
            List<TriggerDefinition> definitions = apiEndpoint.fetchTriggers(token);
            keyValueStore.putString(KEY_DOWNLOADED_TRIGGERS, TriggerDefinition.toJson(definitions));
            // The broadcast comes after the JSON is stored, because its handler reads the
            // definitions from the key-value store.
            Commands.send(context, Commands.create(context, ACTION_TRIGGERS_UPDATED));

            keyValueStore.putLong(KEY_LAST_SYNC, now);
            // Example: a success at 12:00 with a region monitor books the next sync for 13:00, and
            // without one for 18:00.
            scheduleSync(hasRegionMonitor ? REGION_SYNC_INTERVAL_MILLIS : SYNC_INTERVAL_MILLIS);
            return true;
        } catch (IOException e) {
            ErrorLogger.log(context, "SyncScheduler", "Sync failed, retrying later", e);
        } catch (JSONException e) {
            ErrorLogger.logException(context, "SyncScheduler", "Failed to store trigger definitions", e);
        }
        // Both failure kinds end here: the failure time is stored and a retry alarm 15 minutes out
        // replaces any pending one.
        keyValueStore.putLong(KEY_LAST_SYNC_FAILURE, now);
        scheduleSync(RETRY_MILLIS);
        return false;
    }
}
