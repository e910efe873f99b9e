package com.calravik.retail.android.internal.service;

import com.calravik.retail.android.internal.core.SettingsStore;

/**
 * The settings kept in the "_plotSettings" preferences: the enabled flag and the cooldown.
 */
public interface Settings extends SettingsStore {

    /**
     * The key of the enabled flag, in the preferences and in the KeyValueStore.
     */
    String ENABLED = "enabled";

    /**
     * The key of the cooldown, in the preferences and in the KeyValueStore.
     */
    String COOLDOWN = "cooldown";

    void setEnabled(boolean enabled);
}
