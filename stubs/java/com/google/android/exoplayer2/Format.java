// Stand-in for the pre-2.9 ExoPlayer DASH API that com.brightcove.player.dash builds on (the served
// ExoPlayer 2.14 API differs).
package com.google.android.exoplayer2;

/**
 * The format of one media stream.
 */
public final class Format {

    public final String id;
    public final String containerMimeType;
    public final int width;
    public final int height;
    public final float frameRate;
    public final int channelCount;
    public final int sampleRate;
    public final int bitrate;
    public final String language;
    public final String codecs;

    public Format(String id, String containerMimeType, int width, int height, float frameRate,
                  int channelCount, int sampleRate, int bitrate, String language, String codecs) {
        this.id = id;
        this.containerMimeType = containerMimeType;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.bitrate = bitrate;
        this.language = language;
        this.codecs = codecs;
    }
}
