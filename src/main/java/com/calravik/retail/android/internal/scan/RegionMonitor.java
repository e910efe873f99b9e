package com.calravik.retail.android.internal.scan;

import java.util.List;

/**
 * Beacon-region monitoring by the platform; region results go to the listener.
 */
public interface RegionMonitor {

    void setListener(ScanListener listener);

    /**
     * Monitors the regions of these beacons, replacing the ones monitored before.
     */
    void monitor(List<String> beaconIds);
}
