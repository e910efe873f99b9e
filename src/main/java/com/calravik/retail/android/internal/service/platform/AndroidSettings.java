/*
 * Persists the enabled flag and the cooldown in a named private SharedPreferences file, under key
 * constants inherited from Settings. Getters check contains first, so a stored false or 0 comes
 * back as a present value, and only a key never written reads as empty.
 */
package com.calravik.retail.android.internal.service.platform;

import android.content.Context;
import android.content.SharedPreferences;

import com.calravik.retail.android.internal.service.Settings;
import com.calravik.retail.android.internal.util.Optional2;
import com.calravik.retail.android.internal.util.Optionals;
import com.calravik.retail.android.internal.util.Some;

/**
 * The settings in SharedPreferences. A key that was never written reads as empty.
 */
public final class AndroidSettings implements Settings {

    private final SharedPreferences preferences;

    public AndroidSettings(Context context, String prefsName) {
        this.preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    @Override
    public Optional2<Boolean> getEnabled() {
        if (!preferences.contains(ENABLED)) {
            return Optionals.none();
        }
        // The false default is never used, as contains was checked; a key stored under another
        // type would throw ClassCastException.
        return new Some<>(preferences.getBoolean(ENABLED, false));
    }

    @Override
    public void setEnabled(boolean enabled) {
        // apply makes the value visible to later reads at once and saves it to disk in the
        // background.
        preferences.edit().putBoolean(ENABLED, enabled).apply();
    }

    @Override
    public Optional2<Long> getCooldown() {
        if (!preferences.contains(COOLDOWN)) {
            return Optionals.none();
        }
        // As with the flag, a stored 0 is returned as present, not as empty.
        return new Some<>(preferences.getLong(COOLDOWN, 0L));
    }

    @Override
    public void setCooldown(long cooldown) {
        preferences.edit().putLong(COOLDOWN, cooldown).apply();
    }
}
