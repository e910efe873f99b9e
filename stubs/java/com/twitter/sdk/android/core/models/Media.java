// Stand-in for Twitter Kit's Media model (com.twitter.sdk.android.core.models), which no registry serves here.
package com.twitter.sdk.android.core.models;

/**
 * An uploaded media file; {@link #a} is its id (the name the app reads).
 */
public class Media {

    public final long a;

    public Media(long mediaId) {
        a = mediaId;
    }
}
