// Stand-in for the pre-2.9 ExoPlayer DASH API that com.brightcove.player.dash builds on (the served
// ExoPlayer 2.14 API differs).
package com.google.android.exoplayer2.source.dash.manifest;

import com.google.android.exoplayer2.Format;

/**
 * One encoding of the content of an adaptation set.
 */
public class Representation {

    public final Format format;
    public final String baseUrl;
    private final SegmentBase segmentBase;

    public Representation(Format format, String baseUrl, SegmentBase segmentBase) {
        this.format = format;
        this.baseUrl = baseUrl;
        this.segmentBase = segmentBase;
    }

    /** The initialization segment, or null if there is none. */
    public RangedUri getInitializationUri() {
        return segmentBase == null ? null : segmentBase.getInitialization(this);
    }
}
