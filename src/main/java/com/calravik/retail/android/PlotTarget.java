package com.calravik.retail.android;

import com.calravik.retail.android.internal.util.Optional2;

/**
 * A {@link PlotInterface} that also reads and writes the stored cooldown directly.
 */
interface PlotTarget extends PlotInterface {
    Optional2<Long> getCooldownPeriod();

    void setCooldown(long cooldownPeriod);
}
