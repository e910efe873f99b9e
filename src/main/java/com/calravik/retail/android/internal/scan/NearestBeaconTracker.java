package com.calravik.retail.android.internal.scan;

import com.calravik.retail.android.internal.util.Optional2;

import java.util.List;

/**
 * Tracks the nearest beacon of the latest scans.
 */
public interface NearestBeaconTracker {

    void update(List<String> beaconIds, long time);

    Optional2<String> getNearestBeacon();
}
