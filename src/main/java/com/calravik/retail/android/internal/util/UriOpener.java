/*
 * Starts an activity for an opened notification, chosen by its handler type and its trimmed data.
 * Landing pages and app links need non-empty data; any other type, or empty data, falls back to
 * the app's launch intent. A missing target or a missing activity is logged through ErrorLogger
 * instead of being thrown.
 */
package com.calravik.retail.android.internal.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calravik.retail.android.FilterableNotification;
import com.calravik.retail.android.LandingPageActivity;
import com.calravik.retail.android.NotificationTrigger;

/**
 * Opens what an opened notification points to: a landing page in LandingPageActivity, an app link
 * as a view of its URI, and otherwise the app itself. The URI is the notification's data.
 */
public final class UriOpener {
    private UriOpener() {
    }

    public static void open(Context context, FilterableNotification notification) {
        if (notification == null) {
            return;
        }
        // Null data becomes empty, and trimming means "  " also counts as empty, which sends the
        // notification to the launch-intent fallback.
        String data = notification.getData() == null ? "" : notification.getData().trim();
        String handlerType = notification.getHandlerType();
        Intent intent;
        if (NotificationTrigger.HANDLER_TYPE_LANDING_PAGE.equals(handlerType) && !data.isEmpty()) {
            intent = new Intent(context, LandingPageActivity.class);
            intent.setData(Uri.parse(data));
        } else if (NotificationTrigger.HANDLER_TYPE_APP_LINK.equals(handlerType) && !data.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data));
        } else {
            // getLaunchIntentForPackage returns null when the app has no launcher activity; the
            // check below logs that case.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        if (intent == null) {
            ErrorLogger.logError(context, "UriOpener", "Nothing to open for " + notification);
            return;
        }
        // NEW_TASK is needed because the context may not be an activity, for example the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Raised when no installed activity handles the intent, such as an app link with a
            // scheme nothing claims.
            ErrorLogger.logError(context, "UriOpener", "No activity to open " + intent.getData(), e);
        }
    }
}
