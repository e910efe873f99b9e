package com.calravik.retail.android.internal.util;

import android.content.Context;
import android.content.Intent;

/**
 * Names that are qualified with the app's package name, such as
 * "&lt;package&gt;.plot.FilterNotifications".
 */
public final class ActionNames {
    private ActionNames() {
    }

    public static String qualify(Context context, String suffix) {
        return context.getPackageName() + "." + suffix;
    }

    public static String forPackage(Context context, String suffix) {
        return qualify(context, suffix);
    }

    public static String getAction(Context context, String suffix) {
        return qualify(context, suffix);
    }

    /**
     * The number of receivers of this app for the open-notification action.
     */
    public static int getReceiverCount(Context context) {
        Intent intent = new Intent(getAction(context, "plot.OpenNotification"));
        intent.setPackage(context.getPackageName());
        return context.getPackageManager().queryBroadcastReceivers(intent, 0).size();
    }
}
