package com.calravik.retail.android.internal.events;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives location and region events.
 */
public interface EventListener {
    /**
     * A new location of the device, real or a test location.
     */
    void onLocationChanged(Location location);

    /**
     * The device entered (entered=true) or left a monitored region at the given time.
     */
    void onRegionEvent(String regionId, boolean entered, long time);

    /**
     * Forwards every event to each listener of the list, in list order.
     */
    final class Composite implements EventListener {
        private final List<EventListener> listeners;

        public Composite(List<EventListener> listeners) {
            this.listeners = new ArrayList<>(listeners);
        }

        @Override
        public void onLocationChanged(Location location) {
            for (EventListener listener : listeners) {
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onRegionEvent(String regionId, boolean entered, long time) {
            for (EventListener listener : listeners) {
                listener.onRegionEvent(regionId, entered, time);
            }
        }
    }
}
