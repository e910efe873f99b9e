/*
 * Deprecated IntentService form of the notification filter. onHandleIntent runs on the service's
 * worker thread and accepts only the fixed action. For a matching intent it opens a logger scope,
 * initializes Plot, builds a batch, filters it through the subclass and sends the result. Its test
 * helpers keep their own static map of results by test id and their own lock, separate from the
 * broadcast-receiver version.
 */
package com.calravik.retail.android;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.calravik.retail.android.internal.ScopedResource;
import com.calravik.retail.android.internal.util.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * @deprecated Register a BroadcastReceiver and use {@link com.calravik.retail.android.NotificationFilterBroadcastReceiver}
 *
 * Used to filter or modify the list of notifications that is to be sent to the user.
 *
 * All intents that have the action com.calravik.retail.android.plot.FilterNotifications will be passed to your NotificationFilter.
 *
 * <p>Manifest:</p>
 *
 * <pre>
 * &lt;application ...>

 * 	...
 *
 * 	&lt;service android:name=".MyNotificationFilterReceiver" android:exported="false">
 * 		&lt;intent-filter>
 * 			&lt;action android:name="com.calravik.retail.android.plot.FilterNotifications" />
 * 		&lt;/intent-filter>
 * 	&lt;/service>
 *
 * 	...
 *
 * &lt;/application>
 * </pre>
 */
@Deprecated
public abstract class NotificationFilterReceiver extends IntentService implements NotificationFilter {
    private static final Random random = new Random();
    private static final Map<String, List<FilterableNotification>> testedNotifications =
        new HashMap<String, List<FilterableNotification>>(0);
    private static final Object lock = new Object();

    /**
     * The service itself serves as the context.
     */
    private Context context = this;

    /**
     * To be implemented, to filter notifications.
     */
    public abstract List<FilterableNotification> filterNotifications(List<FilterableNotification> notifications);

    public NotificationFilterReceiver() {
        // IntentService uses this name for its worker thread.
        super("NotificationFilterReceiver");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Stays null for ignored intents, so the finally block only releases a scope that was
        // opened.
        ScopedResource scopedBLEScanner = null;

        try {
            if (!NotificationFilterUtil.isNotificationFilterIntent(intent)) {
                // Intent not handled, so return
                return;
            }

            scopedBLEScanner =
                PlotEngine
                    .getInstance(this.context)
                    .getLogger()
                    .startScope(
                        "NotificationFilter"
                    );

            Plot.initializeIfNeeded(this.context);

            NotificationFilterUtil.Batch
                batch = NotificationFilterUtil.getBatch(intent, this.context);

            final List<FilterableNotification> mutatedNotifications =
                filterNotifications(batch.getNotifications());

            // sendNotifications routes test results to this class when the batch was not flagged
            // as coming from the package-scoped action.
            batch.sendNotifications(mutatedNotifications);
        } catch (Exception e) {
            ErrorLogger.logError(
                this.context,
                "NotificationFilterReceiver",
                "Unhandled exception in onHandleIntent",
                e
            );
        } finally {
            if (scopedBLEScanner != null) {
                scopedBLEScanner.release();
            }
        }
    }

    public static Intent createTestFilterIntent(List<FilterableNotification> notifications) {
        final Intent result = new Intent();

        // A fixed action that isNotificationFilterIntent accepts, independent of the app's
        // package.
        final String action =
            "com.calravik.retail.android.plot.FilterNotifications";

        result.setAction(action);

        ArrayList<FilterableNotification> notificationList = new ArrayList<FilterableNotification>(notifications.size());

        for (FilterableNotification f : notifications) {
            notificationList.add(f);
        }

        // A random decimal id from 0 to Integer.MAX_VALUE - 1, used to find the result later.
        result.putExtra("testId", Integer.toString(random.nextInt(Integer.MAX_VALUE)));
        result.putParcelableArrayListExtra("notifications", notificationList);
        return result;
    }

    public static List<FilterableNotification> getTestedNotificationsForIntent(Intent i) {
        // Up to three checks, with a wait of at most 1000 ms after each miss that a store's
        // notifyAll cuts short, so roughly three seconds at most before giving up. An interrupt
        // returns null.
        synchronized (lock) {
            for (int j = 0; j < 3; j++) {
                final List<FilterableNotification> result =
                    testedNotifications.get(i.getStringExtra("testId"));

                if (result != null) {
                    return result;
                }

                try {
                    lock.wait(1000);
                } catch (InterruptedException e) {
                    return null;
                }
            }
        }

        // Final check after the last wait; returns null if nothing arrived.
        synchronized (lock) {
            return testedNotifications.get(i.getStringExtra("testId"));
        }
    }

    static void storeTestedNotifications(String testId, List<FilterableNotification> notifications) {
        synchronized (lock) {
            // Overwrites any earlier result for the id and wakes all waiters.
            testedNotifications.put(testId, notifications);
            lock.notifyAll();
        }
    }
}
