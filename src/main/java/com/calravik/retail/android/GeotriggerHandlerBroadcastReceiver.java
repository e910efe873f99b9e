/*
 * Base receiver that apps extend to handle fired geotriggers. onReceive filters intents, opens a
 * logging scope on the engine and hands the intent to a new thread. There, HandlerTask initializes
 * the library if needed, reads the batch carried by the intent, passes its geotriggers to the
 * subclass and reports the returned ones as handled. The static test helpers build intents that
 * carry mock geotriggers under a random testId. A static map guarded by one lock lets a caller
 * wait for the results stored by putTestedGeotriggers.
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
 * Listens for incoming geotriggers that need to be handled by the client.
 **/
public abstract class GeotriggerHandlerBroadcastReceiver extends BroadcastReceiver {

    private static final Random random = new Random();
    /**
     * Shared by all instances and keyed by testId; this class only adds and reads entries.
     */
    private static final Map<String, List<Geotrigger>> testedGeotriggers = new HashMap<>(0);
    private static final Object lock = new Object();

    /**
     * Set to the application context on each onReceive and exposed to subclasses through
     * getContext; it is null before the first broadcast.
     */
    private Context context = null;

    /**
     * Implement this method to handle the fired geotriggers.
     *
     * @param geotriggers the geotriggers that fired and need to be handled
     * @return the geotriggers that have been handled
     */
    public abstract List<Geotrigger> handleGeotriggers(List<Geotrigger> geotriggers);

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();

        if (!GeotriggerHandlerUtil.isGeotriggerHandlerBroadcastReceiverIntent(context, intent)) {
            // Intent is not for us
            return;
        }

        final HandlerHost engine = PlotEngine.getInstance(this.context);
        // The scope is opened on the receiving thread and released in HandlerTask's finally block,
        // so it stays open until the worker finishes.
        final ScopedResource resource = engine.getLogger().startScope("GeotriggerHandler");

        // Handling runs off the receiving thread, and onReceive returns as soon as the worker
        // starts.
        Thread worker = new Thread(new HandlerTask(this.context, resource, intent));
        worker.start();
    }

    final class HandlerTask implements Runnable {
        private Context context;
        private ScopedResource handle;
        private Intent intent;

        public HandlerTask(Context context, ScopedResource handle, Intent intent) {
            this.context = context;
            this.handle = handle;
            this.intent = intent;
        }

        @Override
        public final void run() {
            // The inner finally releases the scope even when handling throws, and the outer catch
            // then logs the exception instead of letting it end the thread.
            try {
                try {
                    Plot.initializeIfNeeded(context);

                    GeotriggerHandlerUtil.Batch batch = GeotriggerHandlerUtil.getBatch(intent, context);

                    List<Geotrigger> geotriggers = batch.getGeotriggers();
                    List<Geotrigger> handledGeotriggers = handleGeotriggers(geotriggers);
                    // Only the list returned by the subclass is marked handled; geotriggers left
                    // out of it are not.
                    batch.markGeotriggersHandled(handledGeotriggers);
                } finally {
                    if (handle != null) {
                        handle.release();
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(context, "GeotriggerHandlerReceiver", "Unhandled exception in onReceive", e);
            }
        }
    }


    /**
     * Creates a test intent with the given mock geotriggers set as test objects.
     *
     * @param mockGeotriggers the mock geotriggers to set
     * @return test intent with mock geotriggers
     */
    public static Intent createTestHandlerIntent(Context context, List<Geotrigger> mockGeotriggers) {
        String action = ActionNames.qualify(context, "plot.HandleGeotriggers");

        Intent intent = new Intent(action);
        ArrayList<Geotrigger> geotriggers = new ArrayList<>(mockGeotriggers.size());

        for (Geotrigger mockGeotrigger : mockGeotriggers) {
            geotriggers.add(mockGeotrigger);
        }

        // A random id from 0 to Integer.MAX_VALUE - 1 ties this intent to the results later stored
        // under the same testId by putTestedGeotriggers.
        intent.putExtra("testId", Integer.toString(random.nextInt(Integer.MAX_VALUE)));
        intent.putParcelableArrayListExtra("geotriggers", geotriggers);
        return intent;
    }

    /**
     * Returns the geotriggers for the test intent.
     *
     * @param intent the test intent
     * @return geotriggers for the test intent
     */
    public static List<Geotrigger> getTestedGeotriggersForIntent(Intent intent) {
        synchronized (lock) {
            // Waits up to three one-second intervals. Each wait releases the lock so
            // putTestedGeotriggers can store results and notify, and an interrupt returns null.
            for (int i = 0; i < 3; ++i) {
                List<Geotrigger> handledGeotriggers = testedGeotriggers.get(intent.getStringExtra("testId"));
                if (handledGeotriggers != null) {
                    return handledGeotriggers;
                }

                try {
                    lock.wait(1000L);
                } catch (InterruptedException e) {
                    return null;
                }
            }
        }

        // One last lookup after the third wait catches results stored during it; otherwise the
        // result is null.
        synchronized (lock) {
            return testedGeotriggers.get(intent.getStringExtra("testId"));
        }
    }

    static void putTestedGeotriggers(String testId, List<Geotrigger> geotriggers) {
        synchronized (lock) {
            testedGeotriggers.put(testId, geotriggers);
            // notifyAll wakes every waiting caller, and each one rechecks the map for its own
            // testId.
            lock.notifyAll();
        }
    }

    protected Context getContext() {
        return context;
    }
}
