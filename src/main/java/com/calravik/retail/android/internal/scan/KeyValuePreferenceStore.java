package com.calravik.retail.android.internal.scan;

import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.service.Settings;

/**
 * Scanning follows the enabled flag of Plot (Settings.ENABLED, never chosen counts as off). The last
 * answer is kept in the key-value store, so a change is also noticed across processes.
 */
public final class KeyValuePreferenceStore implements PreferenceStore {

    static final String SCANNING_ENABLED = "plot.scanningEnabled";

    private final KeyValueStore keyValueStore;
    private volatile ScanListener listener;

    public KeyValuePreferenceStore(KeyValueStore keyValueStore) {
        this.keyValueStore = keyValueStore;
    }

    @Override
    public void setListener(ScanListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isScanningEnabled() {
        boolean enabled = keyValueStore.getBoolean(Settings.ENABLED, false);
        boolean changed;
        synchronized (this) {
            changed = !keyValueStore.contains(SCANNING_ENABLED)
                    || keyValueStore.getBoolean(SCANNING_ENABLED, false) != enabled;
            if (changed) {
                keyValueStore.putBoolean(SCANNING_ENABLED, enabled);
            }
        }
        ScanListener current = listener;
        if (changed && current != null) {
            current.onScanSettingsChanged();
        }
        return enabled;
    }
}
