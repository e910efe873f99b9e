/*
 * Passes location and region callbacks straight to the TriggerStore, and turns beacon scans into
 * region events by comparing each scan's beacon set with the set stored from the previous scan.
 * Each beacon that appears yields an entered event and each one that disappears yields a left
 * event, both stamped with the scan time; the new set then replaces the stored one. On a change of
 * scan settings, the stored set is handed to the region monitor, if there is one.
 */
package com.calravik.retail.android.internal.core.handlers;

import android.location.Location;

import com.calravik.retail.android.internal.core.TriggerStore;
import com.calravik.retail.android.internal.events.EventListener;
import com.calravik.retail.android.internal.scan.RegionMonitor;
import com.calravik.retail.android.internal.scan.ScanListener;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.util.Optional2;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Turns locations, region events and beacon scans into trigger checks. The beacons of the last scan
 * are kept in the KeyValueStore, not in this object, because the engine builds two instances: a
 * beacon that appears is a region entered, one that disappears a region left.
 */
public final class RegionEventHandler implements EventListener, ScanListener {

    /**
     * Stored as a JSON array of beacon ids, for example ["b1","b2"].
     */
    private static final String KEY_BEACONS_IN_RANGE = "beacons_in_range";

    private final Optional2<RegionMonitor> regionMonitor;
    private final KeyValueStore keyValueStore;
    private final TriggerStore triggerStore;

    public RegionEventHandler(Optional2<RegionMonitor> regionMonitor, KeyValueStore keyValueStore,
                              TriggerStore triggerStore) {
        this.regionMonitor = regionMonitor;
        this.keyValueStore = keyValueStore;
        this.triggerStore = triggerStore;
    }

    @Override
    public void onLocationChanged(Location location) {
        triggerStore.onLocation(location);
    }

    @Override
    public void onRegionEvent(String regionId, boolean entered, long time) {
        triggerStore.onRegionEvent(regionId, entered, time);
    }

    @Override
    public synchronized void onScanResults(List<String> beaconIds, long time) {
        Set<String> previous = readBeacons();
        // Duplicates in beaconIds collapse into one. For example, with previous {a,b}, a scan of
        // [b,c,c] gives entered c and left a, and then {b,c} is stored.
        Set<String> current = new HashSet<>(beaconIds);
        for (String beacon : current) {
            if (!previous.contains(beacon)) {
                triggerStore.onRegionEvent(beacon, true, time);
            }
        }
        for (String beacon : previous) {
            if (!current.contains(beacon)) {
                triggerStore.onRegionEvent(beacon, false, time);
            }
        }
        // Written after the events, so the next scan compares against this one. An empty scan
        // sends a left event for each stored beacon and stores [].
        keyValueStore.putString(KEY_BEACONS_IN_RANGE, new JSONArray(current).toString());
    }

    /**
     * With new scan settings the platform monitors the beacons in range again.
     */
    @Override
    public void onScanSettingsChanged() {
        // With no monitor this does nothing.
        if (!regionMonitor.isEmpty()) {
            regionMonitor.get().monitor(new ArrayList<>(readBeacons()));
        }
    }

    private Set<String> readBeacons() {
        Set<String> beacons = new HashSet<>();
        try {
            // With no stored value the set is empty, so the first scan reports every beacon as
            // entered.
            JSONArray array = new JSONArray(keyValueStore.getString(KEY_BEACONS_IN_RANGE, "[]"));
            for (int i = 0; i < array.length(); i++) {
                beacons.add(array.getString(i));
            }
        } catch (JSONException e) {
            // A corrupt value is removed, and the beacons read before the failure are returned,
            // possibly none.
            keyValueStore.remove(KEY_BEACONS_IN_RANGE);
        }
        return beacons;
    }
}
