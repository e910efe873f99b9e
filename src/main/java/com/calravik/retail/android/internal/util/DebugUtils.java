/*
 * Two checks on the running app: whether it is marked debuggable, and whether a content provider
 * is registered under the package-qualified debug log authority.
 */
package com.calravik.retail.android.internal.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class DebugUtils {
    private DebugUtils() {
    }

    public static boolean isDebuggable(Context context) {
        // Read from the installed app's info, so it follows the manifest's debuggable attribute.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * True when the app registers DebugLogProvider under "&lt;package&gt;.plot.debuglogprovider".
     */
    public static boolean hasDebugLogProvider(Context context) {
        String authority = ActionNames.qualify(context, "plot.debuglogprovider");
        // resolveContentProvider returns null when no provider holds the authority.
        return context.getPackageManager().resolveContentProvider(authority, 0) != null;
    }
}
