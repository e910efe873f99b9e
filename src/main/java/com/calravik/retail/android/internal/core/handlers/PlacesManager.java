/*
 * Handles the sync commands and receives location, region and scan callbacks. Raw scans, and
 * locations while enabled, are pushed into the event buffer. When the buffer or the sync manager
 * flushes, scans come back through onScanResults and update the nearest beacon, the proximity
 * sessions and the stored nearest beacon id. The deliveringBatch flag tells these two kinds of
 * onScanResults call apart, so it is set around every call into the buffer or sync manager and
 * cleared in a finally block. A sync command flushes both, ends idle sessions and syncs;
 * quick-sync and push-token commands record an event and then sync.
 */
package com.calravik.retail.android.internal.core.handlers;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.calravik.retail.android.internal.CommandHandler;
import com.calravik.retail.android.internal.Dispatcher;
import com.calravik.retail.android.internal.ScopedResource;
import com.calravik.retail.android.internal.core.EventBuffer;
import com.calravik.retail.android.internal.core.SyncScheduler;
import com.calravik.retail.android.internal.events.EventListener;
import com.calravik.retail.android.internal.scan.BeaconScanner;
import com.calravik.retail.android.internal.scan.LocationEventSource;
import com.calravik.retail.android.internal.scan.NearestBeaconTracker;
import com.calravik.retail.android.internal.scan.PreferenceStore;
import com.calravik.retail.android.internal.scan.ScanListener;
import com.calravik.retail.android.internal.scan.SyncManager;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.EventStore;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.service.LocationCache;
import com.calravik.retail.android.internal.service.Logger;
import com.calravik.retail.android.internal.service.NetworkClient;
import com.calravik.retail.android.internal.service.Settings;
import com.calravik.retail.android.internal.tasks.Task;
import com.calravik.retail.android.internal.util.Optional2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The hub of places: beacons and locations. Raw beacon scans are buffered and come back in batches
 * from the sync manager; a batch updates the nearest beacon and the proximity sessions. Locations
 * are cached. Syncs, scheduled ones and the quick syncs a push message asks for, run here.
 */
public final class PlacesManager implements CommandHandler, EventListener, ScanListener {

    /**
     * Action names handled here, returned by getNames together with the scheduler's sync action.
     */
    public static final String ACTION_QUICK_SYNC = "plot.internal.gcm_service";
    public static final String ACTION_PUSH_TOKEN_REFRESH = "plot.internal.gcm_refresh";

    /**
     * Set by the engine once the region handler exists.
     */
    public RegionEventHandler regionEventHandler;

    private final SessionReporter sessionReporter;
    private final BeaconScanner beaconScanner;
    private final NearestBeaconTracker nearestBeaconTracker;
    private final SyncManager syncManager;
    private final NetworkClient networkClient;
    private final EventBuffer eventBuffer;
    private final SyncScheduler syncScheduler;
    private final KeyValueStore keyValueStore;
    private final Clock clock;
    private final EventStore eventStore;
    private final LocationCache locationCache;
    private final Optional2<LocationEventSource> locationEvents;
    private final Logger logger;
    private final PreferenceStore preferenceStore;
    private final Dispatcher dispatcher;
    private final Context context;

    /**
     * True while the buffer hands its scans to the sync manager: the scans that come back then are
     * the batch, not new raw scans.
     */
    private boolean deliveringBatch;

    public PlacesManager(SessionReporter sessionReporter, BeaconScanner beaconScanner,
                         NearestBeaconTracker nearestBeaconTracker, SyncManager syncManager,
                         NetworkClient networkClient, EventBuffer eventBuffer, SyncScheduler syncScheduler,
                         KeyValueStore keyValueStore, Clock clock, EventStore eventStore, LocationCache locationCache,
                         Optional2<LocationEventSource> locationEvents, Logger logger,
                         PreferenceStore preferenceStore, Dispatcher dispatcher, Context context) {
        this.sessionReporter = sessionReporter;
        this.beaconScanner = beaconScanner;
        this.nearestBeaconTracker = nearestBeaconTracker;
        this.syncManager = syncManager;
        this.networkClient = networkClient;
        this.eventBuffer = eventBuffer;
        this.syncScheduler = syncScheduler;
        this.keyValueStore = keyValueStore;
        this.clock = clock;
        this.eventStore = eventStore;
        this.locationCache = locationCache;
        this.locationEvents = locationEvents;
        this.logger = logger;
        this.preferenceStore = preferenceStore;
        this.dispatcher = dispatcher;
        this.context = context;
    }

    @Override
    public String[] getNames() {
        // handle acts on these three actions and does nothing for any other.
        return new String[]{SyncScheduler.ACTION_SYNC, ACTION_QUICK_SYNC, ACTION_PUSH_TOKEN_REFRESH};
    }

    @Override
    public void handle(Intent intent, ScopedResource scope) {
        String action = intent.getAction();
        // Read once, so the events and the session ending of one command share a time.
        long now = clock.currentTimeMillis();
        if (SyncScheduler.ACTION_SYNC.equals(action)) {
            // The buffer is flushed first, so the session records its scans cause are queued
            // before syncNow runs.
            flushBuffer();
            // Scans the sync manager collected by other paths are delivered before the sync too.
            deliveringBatch = true;
            try {
                syncManager.flush();
            } finally {
                deliveringBatch = false;
            }
            // Ending comes after both flushes, so a beacon seen in the delivered scans already has
            // a fresh lastSeen and is not ended.
            sessionReporter.endStaleSessions(now);
            // The result is only logged; a failed sync is not retried here.
            boolean synced = syncScheduler.syncNow();
            logger.debug("PlacesManager", synced ? "Sync done" : "Sync failed");
        } else if (ACTION_QUICK_SYNC.equals(action)) {
            Map<String, String> properties = new HashMap<>();
            Serializable data = intent.getSerializableExtra("data");
            // Data that is absent or not a Map leaves the event with no properties. Keys and
            // values become strings, so a null becomes "null".
            if (data instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) data).entrySet()) {
                    properties.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            eventStore.addEvent("quick_sync", properties, now);
            // Unlike the scheduled sync, a quick sync neither flushes the sync manager nor ends
            // idle sessions.
            flushBuffer();
            syncScheduler.syncNow();
        } else if (ACTION_PUSH_TOKEN_REFRESH.equals(action)) {
            // The server learns of the new push registration with the next sync.
            eventStore.addEvent("push_token_refresh", new HashMap<String, String>(), now);
            // Nothing is flushed first; only the new event is added before the sync.
            syncScheduler.syncNow();
        }
    }

    /**
     * Every buffer flush goes through here, so the scans it hands back count as a batch.
     */
    private void flushBuffer() {
        deliveringBatch = true;
        // The finally clears the flag even if flush throws. If the flag were left set, every later
        // raw scan would skip the buffer and be handled as a batch.
        try {
            eventBuffer.flush();
        } finally {
            deliveringBatch = false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every location is cached, but it enters the buffer only while the enabled setting is on,
        // which is false when unset.
        locationCache.add(location);
        if (keyValueStore.getBoolean(Settings.ENABLED, false)) {
            // The flag is set here too, so scans the buffer hands back while taking the location
            // are handled as a batch.
            deliveringBatch = true;
            try {
                eventBuffer.addLocation(location);
            } finally {
                deliveringBatch = false;
            }
        }
    }

    @Override
    public void onRegionEvent(String regionId, boolean entered, long time) {
        Map<String, String> properties = new HashMap<>();
        properties.put("region", regionId);
        properties.put("entered", String.valueOf(entered));
        // Recorded with the region id and the entered flag as strings, and stamped with the
        // event's time rather than the clock.
        eventStore.addEvent("region", properties, time);
        logger.debug("PlacesManager", (entered ? "Entered " : "Left ") + regionId);
    }

    @Override
    public void onScanResults(List<String> beaconIds, long time) {
        if (!deliveringBatch) {
            // A raw scan: it comes back with its batch once the buffer flushes.
            deliveringBatch = true;
            try {
                eventBuffer.addScan(beaconIds, time);
            } finally {
                deliveringBatch = false;
            }
            return;
        }
        // Batch path: the tracker is updated first, so getNearestBeacon below reflects this batch.
        nearestBeaconTracker.update(beaconIds, time);
        sessionReporter.onBeaconsSeen(beaconIds, time);
        // Ended with the batch's time rather than the clock, so sessions idle since earlier
        // batches can close here, between syncs.
        sessionReporter.endStaleSessions(time);
        Optional2<String> nearest = nearestBeaconTracker.getNearestBeacon();
        // With no nearest beacon, the stored id is left as it was, not cleared.
        if (!nearest.isEmpty()) {
            keyValueStore.putString("nearest_beacon", nearest.get());
        }
    }

    /**
     * With scanning allowed again and a scanner on the device, a scan runs at once.
     */
    @Override
    public void onScanSettingsChanged() {
        logger.debug("PlacesManager", "Scan settings changed");
        if (preferenceStore.isScanningEnabled() && beaconScanner.isAvailable()) {
            // The scan is handed to the dispatcher as a task instead of running inside this
            // callback.
            dispatcher.execute(new Task() {
                @Override
                public void run() {
                    beaconScanner.scan();
                }
            });
        }
    }
}
