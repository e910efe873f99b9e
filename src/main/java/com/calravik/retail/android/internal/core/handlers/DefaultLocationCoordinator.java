/*
 * Keeps a cache of recent device locations and turns the ones not yet sent into a single upload
 * record. onLocation drops a fix that repeats the cached last one in both distance and time;
 * otherwise it adds the fix and passes the one-day age limit to purge. queueUpload reads a stored
 * watermark time, gathers the cached fixes after it, queues them as one JSON record and then moves
 * the watermark to the current clock time. Both methods are synchronized on the instance, so the
 * two never interleave.
 */
package com.calravik.retail.android.internal.core.handlers;

import android.location.Location;

import com.calravik.retail.android.internal.core.LocationCoordinator;
import com.calravik.retail.android.internal.service.AppStorage;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.HistoryStore;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.service.LocationCache;
import com.calravik.retail.android.internal.service.Settings;
import com.calravik.retail.android.internal.service.UploadQueue;
import com.calravik.retail.android.internal.util.Optional2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Caches the recent locations, drops repeats of the last one and queues the new ones for upload.
 */
public final class DefaultLocationCoordinator implements LocationCoordinator {

    /**
     * A location this close to the last one, this soon after it, adds nothing.
     */
    private static final float REPEAT_DISTANCE_METRES = 10;
    /**
     * 60 × 1000 = 60 000 ms, one minute. A fix is a repeat only when both this test and the
     * distance test hold.
     */
    private static final long REPEAT_MILLIS = 60 * 1000;
    /**
     * 24 × 60 × 60 × 1000 = 86 400 000 ms, one day, computed as a long.
     */
    private static final long MAX_CACHE_AGE_MILLIS = 24L * 60 * 60 * 1000;
    /**
     * AppStorage key of the watermark: the clock time of the last queued upload, kept as a decimal
     * string.
     */
    private static final String KEY_LAST_UPLOAD = "last_location_upload";

    private final LocationCache locationCache;
    private final UploadQueue uploadQueue;
    private final AppStorage appStorage;
    private final KeyValueStore keyValueStore;
    private final HistoryStore historyStore;
    private final Clock clock;

    public DefaultLocationCoordinator(LocationCache locationCache, UploadQueue uploadQueue, AppStorage appStorage,
                                      KeyValueStore keyValueStore, HistoryStore historyStore, Clock clock) {
        this.locationCache = locationCache;
        this.uploadQueue = uploadQueue;
        this.appStorage = appStorage;
        this.keyValueStore = keyValueStore;
        this.historyStore = historyStore;
        this.clock = clock;
    }

    @Override
    public synchronized boolean onLocation(Location location) {
        Optional2<Location> last = locationCache.getLast();
        // For example, a fix 8 m and 30 s from the last one is dropped, while 8 m and 90 s apart
        // is kept. The time difference counts in either direction.
        if (!last.isEmpty() && last.get().distanceTo(location) < REPEAT_DISTANCE_METRES
                && Math.abs(location.getTime() - last.get().getTime()) < REPEAT_MILLIS) {
            // False tells the caller the fix was a repeat and the cache is unchanged.
            return false;
        }
        locationCache.add(location);
        locationCache.purge(MAX_CACHE_AGE_MILLIS);
        return true;
    }

    @Override
    public Optional2<Location> getLastLocation() {
        return locationCache.getLast();
    }

    @Override
    public synchronized int queueUpload() {
        long since;
        try {
            // A missing key reads as "0", and an unparsable value also falls back to 0, so either
            // way the whole cache from time 1 on is asked for.
            since = Long.parseLong(appStorage.get(KEY_LAST_UPLOAD).getOrElse("0"));
        } catch (NumberFormatException e) {
            since = 0;
        }
        // The +1 moves the bound one millisecond past the stored watermark.
        List<Location> locations = locationCache.getSince(since + 1);
        if (locations.isEmpty()) {
            // With nothing new, the watermark stays where it is and 0 is returned.
            return 0;
        }
        JSONArray array = new JSONArray();
        // Read once, so the record's time and the new watermark are the same value.
        long now = clock.currentTimeMillis();
        try {
            for (Location location : locations) {
                array.put(new JSONObject()
                        .put("latitude", location.getLatitude())
                        .put("longitude", location.getLongitude())
                        .put("accuracy", location.getAccuracy())
                        .put("time", location.getTime()));
            }
            // All fixes go into one "locations" record, along with the last notification time and
            // the enabled setting, which is false when unset.
            uploadQueue.add("locations", new JSONObject()
                    .put("locations", array)
                    .put("lastNotification", historyStore.getLastNotificationTime())
                    .put("enabled", keyValueStore.getBoolean(Settings.ENABLED, false))
                    .put("time", now));
        } catch (JSONException e) {
            // On a JSON failure nothing is stored, so the watermark is unchanged and the same
            // fixes are gathered on the next call.
            return 0;
        }
        // The watermark moves only after the record was queued, and it takes this call's clock
        // time.
        appStorage.put(KEY_LAST_UPLOAD, String.valueOf(now));
        // The count of fixes put in the record.
        return locations.size();
    }
}
