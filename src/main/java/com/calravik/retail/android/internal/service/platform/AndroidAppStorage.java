/*
 * Stores per-app strings by key in a private SharedPreferences file of fixed name, giving absence
 * as an empty Optional2.
 */
package com.calravik.retail.android.internal.service.platform;

import android.content.Context;
import android.content.SharedPreferences;

import com.calravik.retail.android.internal.service.AppStorage;
import com.calravik.retail.android.internal.util.Optional2;
import com.calravik.retail.android.internal.util.Optionals;

/**
 * Per-app values in the "_plotAppStorage" SharedPreferences.
 */
public final class AndroidAppStorage implements AppStorage {

    private final SharedPreferences preferences;

    public AndroidAppStorage(Context context) {
        this.preferences = context.getSharedPreferences("_plotAppStorage", Context.MODE_PRIVATE);
    }

    @Override
    public Optional2<String> get(String key) {
        // The null default turns a missing key into an empty result; a key stored with a
        // non-string type would make getString throw ClassCastException.
        return Optionals.ofNullable(preferences.getString(key, null));
    }

    @Override
    public void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the value.
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
