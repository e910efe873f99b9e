/*
 * Turns an error report into an "error" event with string properties and hands the write to the
 * dispatcher, so the caller's thread never touches the event store. A failure of that write goes
 * to Logcat only.
 */
package com.calravik.retail.android.internal.service.database;

import android.util.Log;

import com.calravik.retail.android.internal.Dispatcher;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.ErrorNotifier;
import com.calravik.retail.android.internal.service.EventStore;
import com.calravik.retail.android.internal.tasks.Task;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Records each error as an "error" event for upload. The write runs on the dispatcher, since it goes
 * through the database.
 */
public final class EventErrorNotifier implements ErrorNotifier {

    private static final String TAG = "EventErrorNotifier";

    private final EventStore eventStore;
    private final Dispatcher dispatcher;
    private final Clock clock;

    public EventErrorNotifier(EventStore eventStore, Dispatcher dispatcher, Clock clock) {
        this.eventStore = eventStore;
        this.dispatcher = dispatcher;
        this.clock = clock;
    }

    @Override
    public void notifyError(String tag, String message, Throwable error) {
        // The time is taken now rather than when the task runs, so the event carries the moment of
        // the error even if the dispatcher is busy.
        final long time = clock.currentTimeMillis();
        // LinkedHashMap keeps the properties in the order they were added: tag, message, then the
        // exception fields.
        final Map<String, String> properties = new LinkedHashMap<>();
        properties.put("tag", tag);
        properties.put("message", message);
        // Without a throwable the event holds only tag and message.
        if (error != null) {
            properties.put("exception", error.getClass().getName());
            properties.put("exceptionMessage", error.getMessage());
            properties.put("stackTrace", Log.getStackTraceString(error));
        }
        dispatcher.execute(new Task() {
            @Override
            public void run() {
                try {
                    eventStore.addEvent("error", properties, time);
                } catch (RuntimeException e) {
                    // Reporting this through ErrorLogger would come back here, so Logcat only.
                    Log.w(TAG, "Could not store error event", e);
                }
            }
        });
    }
}
