// Stand-in for the pre-2.9 ExoPlayer DASH API that com.brightcove.player.dash builds on (the served
// ExoPlayer 2.14 API differs).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * A load whose data is parsed into an object.
 */
public final class ParsingLoadable<T> {

    private ParsingLoadable() {
    }

    /** Parses the loaded data. */
    public interface Parser<T> {

        T parse(Uri uri, InputStream inputStream) throws IOException;
    }
}
