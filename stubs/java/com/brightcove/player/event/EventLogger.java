// Stand-in for the Brightcove player SDK's EventLogger (com.brightcove.player.event), which is not in the checkout.
package com.brightcove.player.event;

import android.util.Log;

/**
 * Writes every event of an {@link EventEmitter} to the log under the given tag; verbose logging
 * includes the event's properties.
 */
public class EventLogger {

    private final boolean verbose;
    private final String tag;

    public EventLogger(EventEmitter eventEmitter, boolean verbose, String tag) {
        this.verbose = verbose;
        this.tag = tag;
        eventEmitter.addLogger(this);
    }

    void log(Event event) {
        if (verbose) {
            Log.v(tag, event.getType() + " " + event.properties);
        } else {
            Log.d(tag, event.getType());
        }
    }
}
