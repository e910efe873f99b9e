// Stand-in for the pre-2.9 ExoPlayer DASH API that com.brightcove.player.dash builds on (the served
// ExoPlayer 2.14 API differs).
package com.google.android.exoplayer2;

/**
 * Constants.
 */
public final class C {

    /** A time or duration that is not known. */
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;

    public static final long MICROS_PER_SECOND = 1000000L;

    private C() {
    }
}
