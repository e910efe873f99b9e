/*
 * Turns a geotrigger-handling intent into a Batch and returns the handler's result through it.
 * getBatch restores the Geotrigger list from the intent extras, logs it, and records the optional
 * test id and whether the action is the one built for this app's package. The caller reads the
 * list with getGeotriggers and then calls markGeotriggersHandled once. That call either dispatches
 * an intent to PlotBroadcastHandler with the handled and full lists or, when a test id is present,
 * files the handled list with one of two receiver classes under that id.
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

public final class GeotriggerHandlerUtil {
    private GeotriggerHandlerUtil() {}

    /**
     * Provides a {@link Batch} from the given intent.
     *
     * @param intent your {@link GeotriggerHandlerReceiver}'s intent
     * @param context your {@link GeotriggerHandlerReceiver}'s context
     */
    public static Batch getBatch(Intent intent, Context context) {
        // The context is checked first because it is used for logging and is kept by the Batch for
        // the later dispatch.
        if (context == null) throw new NullPointerException("context");

        // Sets the class loader before any extra is read, so the Geotrigger parcelables can be
        // rebuilt with a loader that knows their class.
        intent.setExtrasClassLoader(Geotrigger.class.getClassLoader());

        final ArrayList<Geotrigger> geotriggers =
            new ArrayList<Geotrigger>();

        // Copies the extra into a fresh ArrayList owned by the Batch, casting each element back to
        // Geotrigger.
        for (Parcelable g : intent.<Geotrigger>getParcelableArrayListExtra("geotriggers")) {
            geotriggers.add((Geotrigger) g);
        }

        ErrorLogger.log(
                context,
                "GeotriggerHandlerUtil",
                String.format(Locale.US, "Received %d geotriggers for handling", geotriggers.size()));

        for (Geotrigger geotrigger : geotriggers) {
            ErrorLogger.log(
                    context,
                    "GeotriggerHandlerUtil",
                    "%s",
                    geotrigger.toString()
            );
        }

        // Only intents built for tests carry this id; when it is absent, the result later takes
        // the normal dispatch path.
        final Optional<String> testId = Optionals.ofNullable(intent.getStringExtra("testId"));
        // Decides which of the two test stores receives the result if this turns out to be a test
        // batch.
        final boolean fromBroadcastReceiver = isGeotriggerHandlerBroadcastReceiverIntent(context, intent);
        return new Batch(context, geotriggers, testId, fromBroadcastReceiver);
    }

    @Deprecated
    public static boolean isGeotriggerHandlerIntent(Intent intent) {
        // Matches a fixed action string rather than the one built from the app's package.
        return "com.calravik.retail.android.plot.HandleGeotriggers".equals(intent.getAction());
    }

    /**
     * Checks whether the intent carries this app's geotrigger handler broadcast action.
     */
    public static boolean isGeotriggerHandlerBroadcastReceiverIntent(Context context, Intent intent) {
        return ActionNames.forPackage(context, "plot.HandleGeotriggers").equals(intent.getAction());
    }

    public static final class Batch {
        private final ArrayList<Geotrigger> geotriggers;
        private final Optional<String> testId;
        private final boolean fromBroadcastReceiver;
        private final Context context;
        private boolean handled = false;

        private Batch(
                Context context,
                ArrayList<Geotrigger> geotriggers,
                Optional<String> testId,
                boolean fromBroadcastReceiver) {
            this.context = context;
            this.geotriggers = geotriggers;
            this.testId = testId;
            this.fromBroadcastReceiver = fromBroadcastReceiver;
        }

        /**
         * Returns a copy, so edits by the handler do not change the full list later sent as
         * geotriggersAll.
         */
        public final List<Geotrigger> getGeotriggers() {
            return new ArrayList<Geotrigger>(geotriggers);
        }

        /**
         * Marks the geotriggers whose actions were handled. Can be called only once per batch.
         *
         * @param geotriggers The geotriggers that you handled. This isn't necessarily the same collection
         *                 as the collection passed to your geotrigger handler.
         */
        public final void markGeotriggersHandled(List<Geotrigger> geotriggers) {
            // The flag is set before any work, so a second call throws even if the first one
            // failed partway.
            if (handled) {
                throw new IllegalStateException("Geotriggers already handled");
            }

            handled = true;

            final ArrayList<Geotrigger> geotriggersHandled;
            // A null argument counts as no geotriggers handled. An ArrayList is used as the same
            // object, while any other List is copied, because putParcelableArrayListExtra only
            // accepts an ArrayList.
            if (geotriggers == null) {
                geotriggersHandled = new ArrayList<Geotrigger>(0);
            } else if (geotriggers instanceof ArrayList) {
                //noinspection unchecked
                geotriggersHandled = (ArrayList<Geotrigger>) geotriggers;
            } else {
                geotriggersHandled = new ArrayList<Geotrigger>(geotriggers);
            }

            ErrorLogger.log(
                    context,
                    "GeotriggerHandlerUtil",
                    String.format("%s geotriggers passed", geotriggersHandled.size()));

            for (Geotrigger geotrigger : geotriggersHandled) {
                ErrorLogger.log(
                        context,
                        "GeotriggerHandlerUtil",
                        "%s",
                        geotrigger.toString()
                );
            }

            if (testId.isEmpty()) {
                // Not a test: pass the handled geotriggers on to Plot.
                Intent intent = new Intent(context, PlotBroadcastHandler.class);
                intent.setAction("com.calravik.internal.markGeotriggersHandled");
                intent.putParcelableArrayListExtra("geotriggersHandled", geotriggersHandled);
                intent.putParcelableArrayListExtra("geotriggersAll", this.geotriggers);
                IntentDispatcher.dispatch("GeotriggerHandlerUtil", context, intent);
            } else if (fromBroadcastReceiver) {
                // Test results are copied so the stored list is independent of the handler's list;
                // this branch is taken when the action was the package-scoped one.
                GeotriggerHandlerBroadcastReceiver.putTestedGeotriggers(testId.get(), new ArrayList<Geotrigger>(geotriggersHandled));

            } else {
                // This is for calling from within test code using a deprecated method
                // (Intent/IntentService based)
                GeotriggerHandlerReceiver.putTestedGeotriggers(testId.get(), new ArrayList<Geotrigger>(geotriggersHandled));
            }
        }
    }
}
