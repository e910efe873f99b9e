package com.calravik.retail.android.internal.scan;

/**
 * The preferences that govern scanning; the listener hears of each change.
 */
public interface PreferenceStore {

    void setListener(ScanListener listener);

    /**
     * Whether scans may run now. The listener is told when the answer differs from the last one.
     */
    boolean isScanningEnabled();
}
