package com.calravik.retail.android.internal.service;

import java.util.List;
import java.util.Map;

/**
 * The persistent log of events waiting for upload.
 */
public interface EventStore {

    /**
     * Stores an event and returns its row id.
     */
    long addEvent(String type, Map<String, ?> properties, long time);

    /**
     * The oldest stored events, at most limit of them.
     */
    List<Event> getEvents(int limit);

    void removeEvents(List<Event> events);

    final class Event {
        public final long id;
        public final String type;
        public final Map<String, String> properties;
        public final long time;

        public Event(long id, String type, Map<String, String> properties, long time) {
            this.id = id;
            this.type = type;
            this.properties = properties;
            this.time = time;
        }
    }
}
