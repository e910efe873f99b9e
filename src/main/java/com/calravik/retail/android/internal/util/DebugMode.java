package com.calravik.retail.android.internal.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The debug switch that the configuration's "debug" flag sets, kept across processes so that the
 * debug log provider can read it.
 */
public final class DebugMode {
    private static final String PREFERENCES = "_plotDebug";
    private static final String KEY_ENABLED = "enabled";

    private DebugMode() {
    }

    public static boolean isEnabled(Context context) {
        return preferences(context).getBoolean(KEY_ENABLED, false);
    }

    public static void setEnabled(Context context, boolean enabled) {
        preferences(context).edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
