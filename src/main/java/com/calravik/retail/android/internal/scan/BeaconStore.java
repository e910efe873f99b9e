package com.calravik.retail.android.internal.scan;

import java.util.List;

/**
 * The beacons seen by the last scan.
 */
public interface BeaconStore {

    List<String> getSeenBeacons();

    void setSeenBeacons(List<String> beaconIds, long time);

    long getLastSeenTime();
}
