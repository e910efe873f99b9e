/*
 * Persists the last scan's beacon ids as one comma-joined string, plus its time, in the shared
 * key-value store.
 */
package com.calravik.retail.android.internal.scan;

import android.text.TextUtils;

import com.calravik.retail.android.internal.service.KeyValueStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The seen beacons in the key-value store, comma-separated.
 */
public final class KeyValueBeaconStore implements BeaconStore {

    static final String SEEN = "plot.seenBeacons";
    static final String SEEN_TIME = "plot.seenBeaconsTime";

    private final KeyValueStore keyValueStore;

    public KeyValueBeaconStore(KeyValueStore keyValueStore) {
        this.keyValueStore = keyValueStore;
    }

    private List<String> read(String key) {
        String value = keyValueStore.getString(key, "");
        // String.split on an empty string yields one empty element, so the empty value is checked
        // first and read as an empty list; each call returns a new modifiable list.
        return value.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(value.split(",")));
    }

    @Override
    public List<String> getSeenBeacons() {
        return read(SEEN);
    }

    @Override
    public void setSeenBeacons(List<String> beaconIds, long time) {
        keyValueStore.putString(SEEN, TextUtils.join(",", beaconIds));
        keyValueStore.putLong(SEEN_TIME, time);
    }

    @Override
    public long getLastSeenTime() {
        // -1 means no scan result was ever stored.
        return keyValueStore.getLong(SEEN_TIME, -1L);
    }
}
