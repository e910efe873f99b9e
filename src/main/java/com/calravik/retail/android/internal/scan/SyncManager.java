package com.calravik.retail.android.internal.scan;

import java.util.List;

/**
 * Collects scan results and delivers them in batches to the listener.
 */
public interface SyncManager {

    void setListener(ScanListener listener);

    void add(List<String> beaconIds, long time);

    /**
     * Delivers what was collected since the last delivery.
     */
    void flush();
}
