/*
 * Writes debug lines to Logcat, gated by a flag read once in the constructor, so a later change of
 * the stored setting only affects loggers created afterwards. The map overload appends the values
 * as JSON text from the storage helper.
 */
package com.calravik.retail.android.internal.service.platform;

import android.util.Log;

import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.service.Logger;
import com.calravik.retail.android.internal.service.StorageHelper;

import java.util.Map;

/**
 * Logs to Logcat. Debug lines appear only when the "plot.debugEnabled" setting was on when the logger
 * was created.
 */
public final class DefaultLogger implements Logger {

    public static final String DEBUG_ENABLED = "plot.debugEnabled";

    private final StorageHelper storageHelper;
    private final boolean debugEnabled;

    public DefaultLogger(StorageHelper storageHelper, KeyValueStore keyValueStore) {
        this.storageHelper = storageHelper;
        // Read once, defaulting to off when the key was never set.
        this.debugEnabled = keyValueStore.getBoolean(DEBUG_ENABLED, false);
    }

    @Override
    public void debug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }

    @Override
    public void debug(String tag, String message, Map<String, ?> values) {
        if (debugEnabled) {
            // The values are serialised only when debug is on, so disabled logging does no JSON
            // work.
            Log.d(tag, message + " " + storageHelper.toJson(values));
        }
    }
}
