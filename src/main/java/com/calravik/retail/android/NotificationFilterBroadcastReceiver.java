/*
 * Abstract receiver that hands a batch of notifications to the subclass's filterNotifications off
 * the main thread and passes the result on. onReceive keeps the application context, opens a
 * logger scope and starts a ReceiverTask thread. That thread checks the package-scoped action,
 * builds the batch, filters it, sends the result and releases the scope. For tests,
 * createTestFilterIntent tags an intent with a random id, storeTestedNotifications files the
 * result under that id, and getTestedNotificationsForIntent waits for it, all through one static
 * map and lock.
 */
package com.calravik.retail.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calravik.retail.android.internal.ScopedResource;
import com.calravik.retail.android.internal.util.ActionNames;
import com.calravik.retail.android.internal.util.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Used to filter or modify the list of notifications that is to be sent to the user.
 *
 * All intents that have the action <i>&lt;your applications package name&gt;</i>.plot.FilterNotifications will be passed to your NotificationFilter.
 *
 * {@link #filterNotifications(List)} is called on a background thread.
 *
 * <p>Manifest:</p>
 *
 * <pre>
 * &lt;application ...>
 * 	...
 *
 * 	&lt;receiver android:name=".MyNotificationFilterReceiver" android:exported="false">
 * 		&lt;intent-filter>
 * 			&lt;action android:name="<i>&lt;your package name&gt;</i>.plot.FilterNotifications" />
 * 		&lt;/intent-filter>
 * 	&lt;/receiver>
 *
 * 	...
 * &lt;/application>
 * </pre>
 */
public abstract class NotificationFilterBroadcastReceiver extends BroadcastReceiver {
    private static final Random random = new Random();
    /**
     * Filtered results keyed by test id; reading an entry does not remove it.
     */
    private static final Map<String, List<FilterableNotification>> testedNotifications =
        new HashMap<String, List<FilterableNotification>>(0);
    /**
     * Guards the map and is the monitor that storing uses to wake waiting readers.
     */
    private static final Object lock = new Object();

    private Context context = null;

    /**
     * To be implemented, to filter notifications.
     */
    public abstract List<FilterableNotification> filterNotifications(List<FilterableNotification> notifications);

    /**
     * Returns the application context that the receiver was last called with.
     */
    protected Context getContext() {
        return this.context;
    }

    @Override
    public final void onReceive(Context context, final Intent intent) {
        final ReceiverTask r;
        // The application context is kept because the task uses it on another thread after
        // onReceive has returned.
        this.context = context.getApplicationContext();

        // The scope is opened here and released in the task's finally block, so it spans the
        // background work.
        final ScopedResource scopedBLEScanner =
            PlotEngine
                .getInstance(this.context)
                .getLogger()
                .startScope(
                    "NotificationFilter"
                );

        r = new ReceiverTask(this.context , scopedBLEScanner, intent);

        // onReceive returns at once; filtering runs on a new thread for each broadcast.
        new Thread(r).start();
    }

    public static Intent createTestFilterIntent(Context context, List<FilterableNotification> notifications) {
        final String action =
            ActionNames.forPackage(
                context,
                "plot.FilterNotifications"
            );

        final Intent result = new Intent(action);

        // putParcelableArrayListExtra needs an ArrayList, so the list is copied into one whatever
        // its type.
        ArrayList<FilterableNotification> notificationList = new ArrayList<FilterableNotification>(notifications.size());

        for (FilterableNotification f : notifications) {
            notificationList.add(f);
        }

        // The id is a random number from 0 to Integer.MAX_VALUE - 1 written in decimal; for
        // example, 42 becomes "42".
        result.putExtra("testId", Integer.toString(random.nextInt(Integer.MAX_VALUE)));
        result.putParcelableArrayListExtra("notifications", notificationList);

        return result;
    }

    public static List<FilterableNotification> getTestedNotificationsForIntent(Intent i) {
        // Checks up to three times, waiting at most 1000 ms after each miss. wait releases the
        // lock so a store can run, and that store's notifyAll ends the wait early. An interrupt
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

        // One last check after the third wait; null means nothing was stored for this id.
        synchronized (lock) {
            return testedNotifications.get(i.getStringExtra("testId"));
        }
    }

    static void storeTestedNotifications(String testId, List<FilterableNotification> notifications) {
        synchronized (lock) {
            // A second store under the same id replaces the first; every waiter wakes and rechecks
            // its own id.
            testedNotifications.put(testId, notifications);
            lock.notifyAll();
        }
    }

    /**
     * An inner class, so run can call the enclosing receiver's filterNotifications.
     */
    private final class ReceiverTask implements Runnable {
        private Context context;
        private ScopedResource scopedBLEScanner;
        private Intent intent;

        public ReceiverTask(Context c, ScopedResource scopedBLEScanner, Intent i) {
            this.context = c;
            this.scopedBLEScanner = scopedBLEScanner;
            this.intent = i;
        }

        @Override
        public final void run() {
            try {
                // Intents with any other action are ignored, though the scope is still released.
                if (NotificationFilterUtil.isNotificationFilterBroadcastReceiverIntent(this.context, this.intent)) {
                    Plot.initializeIfNeeded(this.context);

                    NotificationFilterUtil.Batch
                        batch =
                        NotificationFilterUtil
                            .getBatch(
                                this.intent,
                                this.context
                            );

                    final List<FilterableNotification> mutatedNotifications =
                        filterNotifications(
                            batch.getNotifications()
                        );

                    batch.sendNotifications(mutatedNotifications);
                }
            } catch (Exception e) {
                // Every exception is logged and swallowed, so the thread ends normally.
                ErrorLogger.logError(
                        this.context,
                        "NotificationFilterReceiver",
                        "Unhandled exception in onReceive",
                        e
                );
            } finally {
                if (this.scopedBLEScanner != null) {
                    this.scopedBLEScanner.release();
                }
            }
        }
    }
}
