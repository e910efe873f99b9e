// Stand-in for the pre-2.9 ExoPlayer DASH API that com.brightcove.player.dash builds on (the served
// ExoPlayer 2.14 API differs).
package com.google.android.exoplayer2.source.dash.manifest;

/**
 * A descriptor element of the manifest (for example Role or Accessibility).
 */
public final class Descriptor {

    public final String schemeIdUri;
    public final String value;
    public final String id;

    public Descriptor(String schemeIdUri, String value, String id) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.id = id;
    }
}
