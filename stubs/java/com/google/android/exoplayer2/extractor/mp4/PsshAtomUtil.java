// Stand-in for the pre-2.9 ExoPlayer DASH API that com.brightcove.player.dash builds on (the served
// ExoPlayer 2.14 API differs).
package com.google.android.exoplayer2.extractor.mp4;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * Reads PSSH boxes: 32-bit size, type "pssh", version and flags, then the 16-byte DRM system id.
 */
public final class PsshAtomUtil {

    private static final int TYPE_PSSH = 0x70737368;

    private PsshAtomUtil() {
    }

    /** The system id of the PSSH box, or null if the data is not a whole PSSH box. */
    public static UUID parseUuid(byte[] atom) {
        if (atom == null || atom.length < 28) {
            return null;
        }
        ByteBuffer buffer = ByteBuffer.wrap(atom);
        int size = buffer.getInt();
        if (size != atom.length || buffer.getInt() != TYPE_PSSH) {
            return null;
        }
        buffer.getInt();
        return new UUID(buffer.getLong(), buffer.getLong());
    }
}
