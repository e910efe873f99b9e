/*
 * Parses a notification-filter intent into a Batch and returns the filter's choice through it.
 * getBatch restores the FilterableNotification list, logs it, and records the optional test id and
 * whether the action is the package-scoped one. Callers read the list with getNotifications and
 * call sendNotifications once. That call either sends PlotBroadcastHandler an intent with the
 * selected and full lists, or stores the selected list under the test id in
 * NotificationFilterBroadcastReceiver or NotificationFilterReceiver.
 */
package com.calravik.retail.android;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.calravik.retail.android.internal.util.ActionNames;
import com.calravik.retail.android.internal.util.ErrorLogger;
import com.calravik.retail.android.internal.util.Optional;
import com.calravik.retail.android.internal.util.Optionals;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class NotificationFilterUtil {
    private NotificationFilterUtil() {}

    /**
     * Provides a {@link com.calravik.retail.android.NotificationFilterUtil.Batch} from the given intent.
     *
     * @param intent your {@link com.calravik.retail.android.NotificationFilterBroadcastReceiver}'s intent
     * @param context your {@link com.calravik.retail.android.NotificationFilterBroadcastReceiver}'s context
     */
    public static Batch getBatch(Intent intent, Context context) {
        if (context == null) throw new NullPointerException("context");

        // Set before any extras are read, so the FilterableNotification parcelables can be rebuilt
        // with a loader that knows their class.
        intent.setExtrasClassLoader(FilterableNotification.class.getClassLoader());

        final ArrayList<FilterableNotification> notifications =
            new ArrayList<FilterableNotification>();

        // Copied into a fresh ArrayList that the Batch owns.
        for (Parcelable n : intent.<FilterableNotification>getParcelableArrayListExtra("notifications")) {
            notifications.add((FilterableNotification) n);
        }

        ErrorLogger.log(
                context,
                "NotificationFilterUtil",
                String.format(Locale.US, "Received %d notifications for filtering", notifications.size())
        );

        for (FilterableNotification notification : notifications) {
            ErrorLogger.log(
                    context,
                    "NotificationFilterUtil",
                    "%s",
                    notification.toString()
            );
        }

        // Only test intents carry this id; without it the result goes to Plot.
        final Optional<String> testId = Optionals.ofNullable(intent.getStringExtra("testId"));
        // Chooses between the two receiver classes' test stores.
        final boolean fromBroadcastReceiver = isNotificationFilterBroadcastReceiverIntent(context, intent);
        return new Batch(context, notifications, testId, fromBroadcastReceiver);
    }

    @Deprecated
    public static boolean isNotificationFilterIntent(Intent intent) {
        // Matches the fixed action used by the deprecated service.
        return "com.calravik.retail.android.plot.FilterNotifications".equals(intent.getAction());
    }

    /**
     * Checks whether the intent carries this app's notification filter broadcast action.
     */
    public static boolean isNotificationFilterBroadcastReceiverIntent(Context context, Intent intent) {
        return ActionNames.forPackage(context, "plot.FilterNotifications").equals(intent.getAction());
    }

    public static final class Batch {
        /**
         * The list as received; it is only ever copied, never changed, and is sent as
         * notificationsAll.
         */
        private final ArrayList<FilterableNotification> notifications;
        private final Optional<String> testId;
        private final boolean fromBroadcastReceiver;
        private final Context context;
        /**
         * Becomes true on the first sendNotifications call and never goes back.
         */
        private boolean handled = false;

        private Batch(
                Context context,
                ArrayList<FilterableNotification> notifications,
                Optional<String> testId,
                boolean fromBroadcastReceiver) {
            this.context = context;
            this.notifications = notifications;
            this.testId = testId;
            this.fromBroadcastReceiver = fromBroadcastReceiver;
        }

        public final List<FilterableNotification> getNotifications() {
            // A copy, so the filter may change it without touching the original list.
            return new ArrayList<FilterableNotification>(notifications);
        }

        public final void sendNotifications(List<FilterableNotification> notifications) {
            if (handled) {
                throw new IllegalStateException("Notifications already sent");
            }

            // Set before any work, so a second call throws even if the first one failed partway.
            handled = true;

            final ArrayList<FilterableNotification> notificationsSelected;
            // Null means no notifications were selected. An ArrayList is used as the same object,
            // while other List types are copied, because the later calls need an ArrayList.
            if (notifications == null) {
                notificationsSelected = new ArrayList<FilterableNotification>(0);
            } else if (notifications instanceof ArrayList) {
                //noinspection unchecked
                notificationsSelected = (ArrayList<FilterableNotification>) notifications;
            } else {
                notificationsSelected = new ArrayList<FilterableNotification>(notifications);
            }

            // Logs the size; for example, two selected notifications give "2 notifications
            // passed".
            ErrorLogger.log(
                    context,
                    "NotificationFilterUtil",
                    String.format("%s notifications passed", notificationsSelected.size())
            );

            for (FilterableNotification notification : notificationsSelected) {
                ErrorLogger.log(
                        context,
                        "NotificationFilterUtil",
                        "%s",
                        notification.toString()
                );
            }

            if (testId.isEmpty()) {
                // Not a test: pass the selected notifications on to Plot.
                Intent intent = new Intent("com.calravik.internal.showNotifications", null, context, PlotBroadcastHandler.class);
                // Both lists go in as fresh copies, so the intent holds neither the caller's list
                // nor the batch's.
                intent.putParcelableArrayListExtra("notificationsSelected", new ArrayList<FilterableNotification>(notificationsSelected));
                intent.putParcelableArrayListExtra("notificationsAll", new ArrayList<FilterableNotification>(this.notifications));
                IntentDispatcher.dispatch("NotificationFilterUtil", context, intent);
            } else if (fromBroadcastReceiver) {
                // Tests get a copy of the selection under their id, which wakes any reader waiting
                // in that receiver class.
                NotificationFilterBroadcastReceiver.storeTestedNotifications(testId.get(), new ArrayList<FilterableNotification>(notificationsSelected));
            } else {
                // This is for calling from within test code using a deprecated method
                // (Intent/IntentService based)
                NotificationFilterReceiver.storeTestedNotifications(testId.get(), new ArrayList<FilterableNotification>(notificationsSelected));
            }

        }
    }
}
