package com.calravik.retail.android.internal.util;

import android.content.Context;

/**
 * Defaults used when no configuration could be loaded.
 */
public final class AutoStartDefaults {
    private AutoStartDefaults() {
    }

    /**
     * Whether debug logging is on without a configuration: only in a debuggable build.
     */
    public static boolean get(Context context) {
        return DebugUtils.isDebuggable(context);
    }
}
