/*
 * Builds and posts a system notification for a FilterableNotification and returns the id it was
 * posted under. The id comes from the notification's id and match id; it is both the notify id, so
 * reposting the same pair replaces the earlier notification, and the request code of the open
 * PendingIntent. A notification that already carries a Notification is posted as it is, only
 * gaining an open intent if it has none. Otherwise one is built on the fixed channel, with icon
 * and colour fallbacks and a big-picture or big-text style.
 */
package com.calravik.retail.android.internal.service.platform;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;

import com.calravik.retail.android.FilterableNotification;
import com.calravik.retail.android.internal.service.ConnectivityChecker;
import com.calravik.retail.android.internal.service.StateStore;
import com.calravik.retail.android.internal.util.ActionNames;

/**
 * Posts notifications with NotificationManager. Opening one sends the "&lt;package&gt;.plot.OpenNotification"
 * broadcast with the notification in the extra "notification" to the app's receiver, or, when the app has
 * none, to the SDK's OpenUriReceiver.
 */
public final class NotificationStateStore implements StateStore {

    public static final String CHANNEL_ID = "plot_notifications";
    /**
     * A channel name equal to this marker is treated like null and gets the default name
     * "Notifications".
     */
    static final String NO_CHANNEL_NAME = "*NULL*";
    private static final String OPEN_URI_RECEIVER = "com.calravik.retail.android.OpenUriReceiver";

    private final Context context;
    private final NotificationManager notificationManager;
    private final ConnectivityChecker connectivity;

    public NotificationStateStore(Context context, NotificationManager notificationManager,
                                  ConnectivityChecker connectivity) {
        this.context = context;
        this.notificationManager = notificationManager;
        this.connectivity = connectivity;
    }

    static int notificationId(FilterableNotification notification) {
        // The separator keeps pairs apart that would join to the same text, such as "ab" with "c"
        // and "a" with "bc".
        return (notification.getId() + "|" + notification.getMatchId()).hashCode();
    }

    private String appName() {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        // A null label falls back to the package name.
        return label != null ? label.toString() : context.getPackageName();
    }

    private PendingIntent openIntent(FilterableNotification notification, int id) {
        Intent intent = new Intent(ActionNames.getAction(context, "plot.OpenNotification"));
        // When the app has receivers, the broadcast is limited to its package so they receive it;
        // otherwise it is addressed by class name to OpenUriReceiver.
        if (ActionNames.getReceiverCount(context) > 0) {
            intent.setPackage(context.getPackageName());
        } else {
            intent.setComponent(new ComponentName(context.getPackageName(), OPEN_URI_RECEIVER));
        }
        intent.putExtra("notification", notification);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so a repost carries the latest notification; FLAG_IMMUTABLE exists from
        // API 23.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, id, intent, flags);
    }

    @Override
    @SuppressWarnings("deprecation")
    public int show(FilterableNotification notification, int smallIcon, int accentColor, String channelName,
                    Bitmap image) {
        int id = notificationId(notification);
        Notification built = notification.getNotification();
        if (built == null) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created on every show; calling again with the same id keeps the
                // channel and can update only its name.
                String name = channelName == null || NO_CHANNEL_NAME.equals(channelName) ? "Notifications"
                        : channelName;
                notificationManager.createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
            // The notification's own icon and colour win over the configured ones.
            int icon = notification.getNotificationSmallIcon() != 0 ? notification.getNotificationSmallIcon()
                    : smallIcon != 0 ? smallIcon : context.getApplicationInfo().icon;
            int color = notification.getNotificationAccentColor() != 0 ? notification.getNotificationAccentColor()
                    : accentColor;
            builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                    .setContentTitle(appName())
                    .setContentText(notification.getMessage())
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
            // A colour of 0 counts as unset, so none is applied.
            if (color != 0) {
                builder.setColor(color);
            }
            // With an image it serves as both large icon and expanded picture; without one, the
            // expanded view shows the full message.
            if (image != null) {
                builder.setLargeIcon(image)
                        .setStyle(new Notification.BigPictureStyle().bigPicture(image));
            } else {
                builder.setStyle(new Notification.BigTextStyle().bigText(notification.getMessage()));
            }
            builder.setContentIntent(openIntent(notification, id));
            built = builder.build();
        } else if (built.contentIntent == null) {
            // A prebuilt notification keeps its own content intent; only a missing one is filled
            // in, with the same request code.
            built.contentIntent = openIntent(notification, id);
        }
        // Posting under an id already shown replaces that notification.
        notificationManager.notify(id, built);
        return id;
    }
}
