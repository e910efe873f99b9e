package com.calravik.retail.android.internal.core;

import android.location.Location;

/**
 * Turns locations of the device into stored events.
 */
public interface LocationService {
    /**
     * Records the location. False when it is rejected: too old, or within the cooldown of the last
     * accepted one. A test location is never rejected.
     */
    boolean process(Location location, boolean test);
}
