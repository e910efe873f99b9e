package com.brightcove.player.dash;

/**
 * Arithmetic helpers for the DASH parsers.
 */
public final class DashUtil {

    private DashUtil() {
    }

    /**
     * Divides and rounds up, for a denominator that is not a whole number: 9,000,000 divided by
     * 2,000,000.0 gives 5.
     */
    public static long ceilDivide(long numerator, double denominator) {
        return (long) Math.ceil(numerator / denominator);
    }
}
