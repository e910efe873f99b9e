// Stand-in for Twitter Kit's Media model (com.twitter.sdk.android.core.models), which no registry serves here.
package com.twitter.sdk.android.core.models;

/**
 * An uploaded media file and its id.
 */
public class Media {

    public final long mediaId;

    public Media(long mediaId) {
        this.mediaId = mediaId;
    }
}
