/*
 * IntentService-based handler for fired geotriggers, which subclasses implement through
 * handleGeotriggers. onHandleIntent runs on the service's worker thread and ignores intents not
 * meant for geotrigger handling. For the rest, it opens a logging scope, initializes the library
 * if needed, reads the batch from the intent and marks as handled only the geotriggers the
 * subclass returns. Test helpers build intents with mock geotriggers and a random testId, and
 * callers wait on a lock for results stored by putTestedGeotriggers. The test map and lock here
 * are separate from those in GeotriggerHandlerBroadcastReceiver.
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
 * Service that passes incoming geotriggers to {@link #handleGeotriggers(List)}.
 */
@Deprecated
public abstract class GeotriggerHandlerReceiver extends IntentService implements GeotriggerHandler {

    private static final Random random = new Random();
    private static final Map<String, List<Geotrigger>> testedGeotriggers = new HashMap<>(0);
    private static final Object lock = new Object();
    /**
     * Initialized to the service itself, so engine lookups and error logging use the service as
     * their context.
     */
    private Context context = this;

    public GeotriggerHandlerReceiver() {
        super("GeotriggerHandlerReceiver");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // Declared outside the try so the finally block can release the scope; it stays null when
        // the intent is rejected or the scope fails to open.
        ScopedResource handle = null;

        try {
            if (!GeotriggerHandlerUtil.isGeotriggerHandlerIntent(intent)) {
                // Intent is not for us
                return;
            }

            final HandlerHost engine = PlotEngine.getInstance(this.context);
            handle = engine.getLogger().startScope("GeotriggerHandler");

            Plot.initializeIfNeeded(context);
            GeotriggerHandlerUtil.Batch batch = GeotriggerHandlerUtil.getBatch(intent, this.context);

            List<Geotrigger> geotriggers = batch.getGeotriggers();
            List<Geotrigger> handledGeotriggers = handleGeotriggers(geotriggers);
            batch.markGeotriggersHandled(handledGeotriggers);
        } catch (Exception e) {
            // Errors are logged and not propagated out of onHandleIntent, and the finally block
            // still releases any open scope.
            ErrorLogger.log(this.context, "GeotriggerHandlerReceiver", "Unhandled exception in onHandleIntent", e);
        } finally {
            if (handle != null) {
                handle.release();
            }
        }
    }

    /**
     * Creates a test intent with the given mock geotriggers set as test objects.
     *
     * @param mockGeotriggers the mock geotriggers to set
     * @return test intent with mock geotriggers
     */
    public static Intent createTestHandlerIntent(List<Geotrigger> mockGeotriggers) {
        // The action string is fixed here, unlike the broadcast receiver's variant, which
        // qualifies it with the app context.
        Intent intent = new Intent("com.calravik.retail.android.plot.HandleGeotriggers");
        ArrayList<Geotrigger> geotriggers = new ArrayList<>(mockGeotriggers.size());

        for (Geotrigger mockGeotrigger : mockGeotriggers) {
            geotriggers.add(mockGeotrigger);
        }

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
            // Up to three one-second waits, each releasing the lock; an interrupt returns null,
            // and if nothing arrives the final lookup below returns null.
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

        synchronized (lock) {
            return testedGeotriggers.get(intent.getStringExtra("testId"));
        }
    }

    static void putTestedGeotriggers(String testId, List<Geotrigger> geotriggers) {
        synchronized (lock) {
            testedGeotriggers.put(testId, geotriggers);
            lock.notifyAll();
        }
    }

    public abstract List<Geotrigger> handleGeotriggers(List<Geotrigger> geotriggers);

}
