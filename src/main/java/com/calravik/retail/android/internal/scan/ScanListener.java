package com.calravik.retail.android.internal.scan;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the results of beacon scans and changes of the scan settings.
 */
public interface ScanListener {

    /**
     * The ids of the beacons seen by a scan that ended at the given time; empty when none was seen.
     */
    void onScanResults(List<String> beaconIds, long time);

    /**
     * The scan preferences changed.
     */
    void onScanSettingsChanged();

    /**
     * Forwards every call to each listener of the list, in list order.
     */
    final class Composite implements ScanListener {

        private final List<ScanListener> listeners;

        public Composite(List<ScanListener> listeners) {
            this.listeners = new ArrayList<>(listeners);
        }

        @Override
        public void onScanResults(List<String> beaconIds, long time) {
            for (ScanListener listener : listeners) {
                listener.onScanResults(beaconIds, time);
            }
        }

        @Override
        public void onScanSettingsChanged() {
            for (ScanListener listener : listeners) {
                listener.onScanSettingsChanged();
            }
        }
    }
}
