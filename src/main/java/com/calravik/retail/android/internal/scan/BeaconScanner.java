package com.calravik.retail.android.internal.scan;

/**
 * The beacon scan source.
 */
public interface BeaconScanner {

    void setListener(ScanListener listener);

    /**
     * True when the device can scan for beacons.
     */
    boolean isAvailable();

    /**
     * Runs one scan; its results go to the listener.
     */
    void scan();
}
