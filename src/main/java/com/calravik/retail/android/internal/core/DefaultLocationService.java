/*
 * Decides whether a location is accepted and stores each accepted one as a single event. A real
 * fix must pass an age check, which a build flag can turn off, and then a cooldown check against
 * the last acceptance time; a test location skips both. Every acceptance, test or not, writes its
 * time to the key-value store, where the next call's cooldown check reads it, so instances sharing
 * that store share the cooldown.
 */
package com.calravik.retail.android.internal.core;

import android.location.Location;
import android.text.TextUtils;

import com.calravik.retail.android.BuildConfig;
import com.calravik.retail.android.internal.scan.BeaconStore;
import com.calravik.retail.android.internal.service.AppInfo;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.EventStore;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.util.Optional2;

import java.util.HashMap;
import java.util.Map;

/**
 * Records accepted locations as "location" events with the SDK and app versions and the beacons
 * seen last. A real location is rejected when it was taken too long ago or within the cooldown of
 * the last accepted one.
 */
public final class DefaultLocationService implements LocationService {

    /**
     * A fix older than this is stale.
     */
    private static final long MAX_LOCATION_AGE_MILLIS = 10 * 60 * 1000;
    private static final String KEY_LAST_LOCATION_TIME = "last_location_time";

    private final EventStore eventStore;
    private final BeaconStore beaconStore;
    private final AppInfo appInfo;
    private final KeyValueStore keyValueStore;
    private final Clock clock;
    private final String sdkVersion;
    /**
     * Empty means no cooldown applies; a present value is compared directly with a difference in
     * milliseconds.
     */
    private final Optional2<Integer> cooldown;

    public DefaultLocationService(EventStore eventStore, BeaconStore beaconStore, AppInfo appInfo,
                                  KeyValueStore keyValueStore, Clock clock, String sdkVersion,
                                  Optional2<Integer> cooldown) {
        this.eventStore = eventStore;
        this.beaconStore = beaconStore;
        this.appInfo = appInfo;
        this.keyValueStore = keyValueStore;
        this.clock = clock;
        this.sdkVersion = sdkVersion;
        this.cooldown = cooldown;
    }

    @Override
    public boolean process(Location location, boolean test) {
        long now = clock.currentTimeMillis();
        if (!test) {
            // Example: now 12:11:00 and fix time 12:00:00 give 660000 ms, above 600000, so the fix
            // is rejected without touching the stored time.
            if (!BuildConfig.DISABLE_LOCATION_CREATION_TIME_CHECK
                    && now - location.getTime() > MAX_LOCATION_AGE_MILLIS) {
                return false;
            }
            // -1 marks that no location has been accepted yet, so the first one never meets the
            // cooldown.
            long last = keyValueStore.getLong(KEY_LAST_LOCATION_TIME, -1L);
            if (!cooldown.isEmpty() && last >= 0 && now - last < cooldown.get()) {
                return false;
            }
        }
        // Stored before the event is built, and for test locations too, so a test location also
        // starts a new cooldown window.
        keyValueStore.putLong(KEY_LAST_LOCATION_TIME, now);

        Map<String, String> properties = new HashMap<>();
        properties.put("latitude", String.valueOf(location.getLatitude()));
        properties.put("longitude", String.valueOf(location.getLongitude()));
        properties.put("accuracy", String.valueOf(location.getAccuracy()));
        properties.put("provider", String.valueOf(location.getProvider()));
        properties.put("locationTime", String.valueOf(location.getTime()));
        properties.put("test", String.valueOf(test));
        properties.put("sdkVersion", sdkVersion);
        properties.put("appVersion", appInfo.getAppVersionName());
        properties.put("beacons", TextUtils.join(",", beaconStore.getSeenBeacons()));
        // The event carries the acceptance time; the fix's own time travels as locationTime.
        eventStore.addEvent("location", properties, now);
        return true;
    }
}
