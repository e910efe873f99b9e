// Stand-in for the Brightcove player SDK's OfflineStoreManager (com.brightcove.player.edge), which is
// not in the checkout. Plain: videos are never downloaded here, so the store holds no assets.
package com.brightcove.player.edge;

import android.content.Context;
import android.net.Uri;

/**
 * The store of videos downloaded for offline playback.
 */
public class OfflineStoreManager {

    private static OfflineStoreManager instance;

    private final Context context;

    private OfflineStoreManager(Context context) {
        this.context = context;
    }

    public static synchronized OfflineStoreManager getInstance(Context context) {
        if (instance == null) {
            instance = new OfflineStoreManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The local uri of the downloaded copy of the asset at the remote uri, or null if it was not
     * downloaded.
     */
    public Uri findOfflineAssetUri(Uri remoteUri) {
        return null;
    }
}
