// Stand-in for the pre-2.9 ExoPlayer DASH API that com.brightcove.player.dash builds on (the served
// ExoPlayer 2.14 API differs).
package com.google.android.exoplayer2.drm;

import java.util.UUID;

/**
 * DRM initialization data.
 */
public final class DrmInitData {

    private DrmInitData() {
    }

    /** The initialization data of one DRM scheme. */
    public static final class SchemeData {

        public final UUID uuid;
        public final String type;
        public final String mimeType;
        public final byte[] data;
        public final boolean requiresSecureDecryption;

        public SchemeData(UUID uuid, String type, String mimeType, byte[] data,
                          boolean requiresSecureDecryption) {
            this.uuid = uuid;
            this.type = type;
            this.mimeType = mimeType;
            this.data = data;
            this.requiresSecureDecryption = requiresSecureDecryption;
        }
    }
}
