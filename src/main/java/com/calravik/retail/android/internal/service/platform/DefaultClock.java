/*
 * Gives wall-clock milliseconds since the epoch, which jump when the device time is changed.
 */
package com.calravik.retail.android.internal.service.platform;

import com.calravik.retail.android.internal.service.Clock;

public final class DefaultClock implements Clock {

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
