/*
 * Location copy whose getTime always reports the current wall-clock time, whatever the source
 * location carried.
 */
package com.calravik.retail.android;

import android.location.Location;

public class MockedLocation extends Location {
    public MockedLocation(Location l) {
        super(l);
    }

    public MockedLocation(String provider) {
        super(provider);
    }

    @Override
    public long getTime() {
        return System.currentTimeMillis();
    }
}
