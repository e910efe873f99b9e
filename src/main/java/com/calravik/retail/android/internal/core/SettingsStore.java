package com.calravik.retail.android.internal.core;

import com.calravik.retail.android.internal.util.Optional2;

/**
 * The persistent enabled flag and cooldown. Empty means never chosen.
 */
public interface SettingsStore {
    Optional2<Boolean> getEnabled();

    Optional2<Long> getCooldown();

    void setCooldown(long cooldown);
}
