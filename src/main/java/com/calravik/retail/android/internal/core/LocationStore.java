package com.calravik.retail.android.internal.core;

import android.location.Location;

import com.calravik.retail.android.internal.util.Optional2;

/**
 * The current location and whether location updates are on.
 */
public interface LocationStore {
    Optional2<Location> getLastLocation();

    void setLastLocation(Location location);

    boolean isEnabled();

    /**
     * Stores the enabled flag and starts or stops the platform's location updates accordingly.
     */
    void setEnabled(boolean enabled);

    /**
     * Starts the location updates when enabled; they arrive as "com.calravik.internal.location_update".
     */
    void startUpdates();

    void stopUpdates();
}
