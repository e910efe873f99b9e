// Stand-in for the Brightcove player SDK's EventEmitter (com.brightcove.player.event), which is not in the checkout.
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers events to the listeners registered for their type. {@link #emit(String)} calls the
 * listeners at once, on the caller's thread, in the order they were added; a listener may add or
 * remove listeners while it runs, which takes effect from the next emit.
 */
public class EventEmitter {

    private final Map<Integer, Registration> registrations = new LinkedHashMap<>();
    private final List<EventLogger> loggers = new ArrayList<>();
    private int nextToken = 1;

    /**
     * Adds a listener for the event type.
     *
     * @return a token for the registration.
     */
    public synchronized int on(String eventType, EventListener listener) {
        int token = nextToken++;
        registrations.put(token, new Registration(eventType, listener));
        return token;
    }

    /**
     * Adds a listener for the event type that is removed when it is first called.
     *
     * @return a token for the registration.
     */
    public synchronized int once(String eventType, EventListener listener) {
        final int token = nextToken;
        return on(eventType, event -> {
            synchronized (this) {
                registrations.remove(token);
            }
            listener.processEvent(event);
        });
    }

    /** Removes every listener. */
    public synchronized void off() {
        registrations.clear();
    }

    /** Emits an event of the type, with no properties, to its listeners. */
    public void emit(String eventType) {
        emit(eventType, new LinkedHashMap<>());
    }

    /** Emits an event of the type, with the properties, to its listeners. */
    public void emit(String eventType, Map<String, Object> properties) {
        Event event = new Event(eventType, properties);
        List<EventListener> listeners = new ArrayList<>();
        List<EventLogger> currentLoggers;
        synchronized (this) {
            for (Registration registration : registrations.values()) {
                if (registration.eventType.equals(eventType)) {
                    listeners.add(registration.listener);
                }
            }
            currentLoggers = new ArrayList<>(loggers);
        }
        for (EventLogger logger : currentLoggers) {
            logger.log(event);
        }
        for (EventListener listener : listeners) {
            listener.processEvent(event);
        }
    }

    synchronized void addLogger(EventLogger logger) {
        loggers.add(logger);
    }

    private static final class Registration {
        final String eventType;
        final EventListener listener;

        Registration(String eventType, EventListener listener) {
            this.eventType = eventType;
            this.listener = listener;
        }
    }
}
