package com.calravik.retail.android.internal.scan;

import com.calravik.retail.android.internal.service.Clock;

/**
 * Decides when the next scan may run: a scan may start once the cooldown since the last one has passed.
 */
public final class ScanTimer {

    private final Clock clock;
    private final int cooldownMillis;
    private long lastScan = -1;

    public ScanTimer(Clock clock, int cooldownMillis) {
        this.clock = clock;
        this.cooldownMillis = cooldownMillis;
    }

    public synchronized boolean canScan() {
        return lastScan < 0 || clock.currentTimeMillis() - lastScan >= cooldownMillis;
    }

    /**
     * Records a scan starting now; returns false, and records nothing, when the cooldown has not passed.
     */
    public synchronized boolean tryStart() {
        if (!canScan()) {
            return false;
        }
        lastScan = clock.currentTimeMillis();
        return true;
    }

    public synchronized long getNextScanTime() {
        return lastScan < 0 ? clock.currentTimeMillis() : lastScan + cooldownMillis;
    }

    public int getCooldown() {
        return cooldownMillis;
    }
}
