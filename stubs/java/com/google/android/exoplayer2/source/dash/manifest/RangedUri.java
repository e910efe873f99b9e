// Stand-in for the pre-2.9 ExoPlayer DASH API that com.brightcove.player.dash builds on (the served
// ExoPlayer 2.14 API differs).
package com.google.android.exoplayer2.source.dash.manifest;

import android.net.Uri;

import java.net.URI;

/**
 * A byte range of the resource at a uri, which may be relative to the representation's base url.
 * A length of -1 means to the end of the resource.
 */
public final class RangedUri {

    public final long start;
    public final long length;
    private final String referenceUri;

    public RangedUri(String referenceUri, long start, long length) {
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }

    /** The uri, resolved against the base uri. */
    public Uri resolveUri(String baseUri) {
        if (baseUri == null || baseUri.isEmpty()) {
            return Uri.parse(referenceUri);
        }
        return Uri.parse(URI.create(baseUri).resolve(referenceUri).toString());
    }
}
