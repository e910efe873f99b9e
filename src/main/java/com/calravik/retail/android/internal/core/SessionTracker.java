/*
 * Turns each session command into a "session" event whose single property is the command's event
 * name, stamped with the time the command carries.
 */
package com.calravik.retail.android.internal.core;

import android.content.Intent;

import com.calravik.retail.android.internal.CommandHandler;
import com.calravik.retail.android.internal.ScopedResource;
import com.calravik.retail.android.internal.service.EventStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Records the sessions of the SDK, such as Plot being started or stopped, as events for upload.
 */
public final class SessionTracker implements CommandHandler {

    public static final String ACTION_SESSION = "com.calravik.internal.session";

    private final EventStore eventStore;

    public SessionTracker(EventStore eventStore) {
        this.eventStore = eventStore;
    }

    @Override
    public String[] getNames() {
        return new String[]{ACTION_SESSION};
    }

    @Override
    public void handle(Intent intent, ScopedResource scope) {
        String event = intent.getStringExtra("event");
        // A command without an event name records nothing.
        if (event == null) {
            return;
        }
        // The sender's time is used so the event keeps the moment of the switch; without that
        // extra, the current time is taken.
        long time = intent.getLongExtra("time", System.currentTimeMillis());
        Map<String, String> properties = new HashMap<>();
        properties.put("event", event);
        eventStore.addEvent("session", properties, time);
    }
}
