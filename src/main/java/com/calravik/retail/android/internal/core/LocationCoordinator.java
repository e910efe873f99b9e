package com.calravik.retail.android.internal.core;

import android.location.Location;

import com.calravik.retail.android.internal.util.Optional2;

/**
 * Keeps the recent locations of the device and decides which are worth processing and uploading.
 */
public interface LocationCoordinator {
    /**
     * Records the location. False when it adds nothing to the last one (same place, shortly after),
     * so it need not be processed again.
     */
    boolean onLocation(Location location);

    Optional2<Location> getLastLocation();

    /**
     * Queues the locations recorded since the last upload; returns how many were queued.
     */
    int queueUpload();
}
