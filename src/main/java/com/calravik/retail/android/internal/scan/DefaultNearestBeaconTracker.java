package com.calravik.retail.android.internal.scan;

import com.calravik.retail.android.internal.util.Optional2;
import com.calravik.retail.android.internal.util.Optionals;

import java.util.List;

/**
 * The nearest beacon is the first of the latest scan, whose results come strongest signal first. A
 * scan that sees nothing clears it.
 */
public final class DefaultNearestBeaconTracker implements NearestBeaconTracker {

    private String nearest;
    private long time = -1;

    @Override
    public synchronized void update(List<String> beaconIds, long time) {
        if (time < this.time) {
            return;
        }
        this.time = time;
        this.nearest = beaconIds.isEmpty() ? null : beaconIds.get(0);
    }

    @Override
    public synchronized Optional2<String> getNearestBeacon() {
        return Optionals.ofNullable(nearest);
    }
}
