// Stand-in for the pre-2.9 ExoPlayer DASH API that com.brightcove.player.dash builds on (the served
// ExoPlayer 2.14 API differs).
package com.google.android.exoplayer2.util;

public final class MimeTypes {

    public static final String VIDEO_MP4 = "video/mp4";

    private MimeTypes() {
    }
}
