/*
 * Shows and clears a single debug notification through the NotificationManager passed to the
 * constructor. On API 26 and later, showDebugNotification first creates a low-importance channel
 * and builds the notification on it. Older versions use the channel-less builder. Both methods do
 * nothing when the manager is null, and cancelDebugNotification removes whatever the show method
 * last posted.
 */
package com.calravik.retail.android.internal.service.platform;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Posts the SDK's debug notifications on their own channel, under one fixed id so that each replaces
 * the previous one.
 */
public final class SystemNotificationHelper implements NotificationHelper {

    /**
     * Package-private channel id; on API 26+ the builder must name a channel, and this one is
     * created on every show.
     */
    static final String DEBUG_CHANNEL = "plot_debug";
    private static final int DEBUG_ID = 0x706c6f74;

    private final Context context;
    private final NotificationManager notificationManager;

    public SystemNotificationHelper(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.notificationManager = notificationManager;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void showDebugNotification(String title, String text) {
        if (notificationManager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so
            // repeating this on each show is harmless.
            notificationManager.createNotificationChannel(
                    new NotificationChannel(DEBUG_CHANNEL, "Plot debug", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, DEBUG_CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // A small icon is required, so an app that declares no icon (value 0) gets the platform's
        // info icon instead; BigTextStyle lets long text expand, and auto-cancel dismisses the
        // notification on tap.
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .setAutoCancel(true);
        notificationManager.notify(DEBUG_ID, builder.build());
    }

    @Override
    public void cancelDebugNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(DEBUG_ID);
        }
    }
}
