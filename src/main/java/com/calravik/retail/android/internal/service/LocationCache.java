package com.calravik.retail.android.internal.service;

import android.location.Location;

import com.calravik.retail.android.internal.util.Optional2;

import java.util.List;

/**
 * The recent locations of the device.
 */
public interface LocationCache {

    void add(Location location);

    Optional2<Location> getLast();

    /**
     * Locations recorded at or after the given time, oldest first.
     */
    List<Location> getSince(long time);

    /**
     * Removes locations older than the given age in milliseconds.
     */
    void purge(long maxAgeMillis);
}
