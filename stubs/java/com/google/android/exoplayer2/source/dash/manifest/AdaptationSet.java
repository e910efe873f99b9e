// Stand-in for the pre-2.9 ExoPlayer DASH API that com.brightcove.player.dash builds on (the served
// ExoPlayer 2.14 API differs).
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.Collections;
import java.util.List;

/**
 * A set of interchangeable representations of one media type.
 */
public class AdaptationSet {

    public final int id;
    public final List<Representation> representations;

    public AdaptationSet(int id, List<Representation> representations) {
        this.id = id;
        this.representations = Collections.unmodifiableList(representations);
    }
}
