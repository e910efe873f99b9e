// Stand-in for the Brightcove player SDK's MediaSourceUtil (com.brightcove.player.util), which is
// not in the checkout. Plain: no Brightcove-specific DASH role is told apart here.
package com.brightcove.player.util;

import android.net.Uri;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;

/**
 * Helpers for the DASH media sources.
 */
public final class MediaSourceUtil {

    private MediaSourceUtil() {
    }

    /**
     * The role flag of a Role element's value, added to the main-role flag. No role value is
     * known here, so it is 0.
     */
    public static int getBrightcoveRoleFlag(String roleValue) {
        return 0;
    }

    /**
     * The uri of the representation's initialization segment, resolved against its base url;
     * {@link Uri#EMPTY} if it has none.
     */
    public static Uri findInitializationUri(Representation representation) {
        RangedUri initialization = representation.getInitializationUri();
        return initialization == null ? Uri.EMPTY : initialization.resolveUri(representation.baseUrl);
    }
}
