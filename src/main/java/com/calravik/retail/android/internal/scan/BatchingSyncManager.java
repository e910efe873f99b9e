package com.calravik.retail.android.internal.scan;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects the beacons of the scans since the last delivery and hands them over as one batch, in
 * the order they were first seen, with the time of the last scan.
 */
public final class BatchingSyncManager implements SyncManager {

    private final Set<String> pending = new LinkedHashSet<>();
    private long lastTime = -1;
    private boolean scanned;
    private volatile ScanListener listener;

    @Override
    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void add(List<String> beaconIds, long time) {
        pending.addAll(beaconIds);
        lastTime = Math.max(lastTime, time);
        scanned = true;
    }

    @Override
    public void flush() {
        List<String> batch;
        long time;
        synchronized (this) {
            if (!scanned) {
                return;
            }
            batch = new ArrayList<>(pending);
            time = lastTime;
            pending.clear();
            scanned = false;
        }
        ScanListener current = listener;
        if (current != null) {
            current.onScanResults(batch, time);
        }
    }
}
