/*
 * Parses a DASH manifest with a wrapped parser and then narrows it to the representations whose
 * content is stored offline. Each representation's initialization segment URI is looked up in the
 * OfflineStoreManager. Any hit becomes a RepresentationKey of its period, adaptation set and
 * representation indices. If at least one key is found, a copy holding only those representations
 * is returned; otherwise the parsed manifest is returned as is.
 */
package com.brightcove.player.dash;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.brightcove.player.edge.OfflineStoreManager;
import com.brightcove.player.util.MediaSourceUtil;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.RepresentationKey;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class OfflineDashManifestParser implements ParsingLoadable.Parser<DashManifest> {

    /**
     * Does the actual manifest parsing; its result is the input to the offline filter.
     */
    private final DashManifestParser wrappedManifestParser;
    private final OfflineStoreManager storeManager;

    public OfflineDashManifestParser(@NonNull DashManifestParser wrappedManifestParser,
                                     Context context) {
        this.wrappedManifestParser = wrappedManifestParser;
        // Fetched once from the context here and reused for every parse call.
        this.storeManager = OfflineStoreManager.getInstance(context);
    }

    @Override
    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        // First parse the incoming manifest.
        DashManifest manifest = wrappedManifestParser.parse(uri, inputStream);

        // Create a filter based on any offline assets.  If there are none we return the original
        // manifest unmodified.
        ArrayList<RepresentationKey> filter = createOfflineFilter(manifest);
        // An empty filter means nothing was found offline, so the full manifest is returned rather
        // than a copy with no representations in it.
        return !filter.isEmpty() ? manifest.copy(filter) : manifest;
    }

    /**
     * Create a set of {@link RepresentationKey} that describe what content has actually been
     * downloaded, based on the initialization segment of each representation.
     *
     * @param manifest the parsed manifest.
     * @return the keys of the downloaded representations.
     */
    private ArrayList<RepresentationKey> createOfflineFilter(DashManifest manifest) {
        int periodCount = manifest.getPeriodCount();

        ArrayList<RepresentationKey> keys = new ArrayList<>();
        for (int periodIndex = 0; periodIndex < periodCount; periodIndex++) {
            // Positions are counted by hand because the loops use for-each, and keys must match
            // the manifest's own indices.
            int adaptationSetIndex = 0;
            Period period = manifest.getPeriod(periodIndex);
            for (AdaptationSet adaptationSet : period.adaptationSets) {
                int representationIndex = 0;
                for (Representation representation : adaptationSet.representations) {
                    // The initialization segment's URI serves as the marker for whether a
                    // representation was downloaded.
                    String initializationPath =
                            MediaSourceUtil.findInitializationUri(representation).toString();
                    if (!TextUtils.isEmpty(initializationPath)) {
                        Uri initUri = Uri.parse(initializationPath);
                        // A non-null result means the store holds a local copy matching this
                        // initialization URI.
                        if (storeManager.findOfflineAssetUri(initUri) != null) {
                            // For example, if only the third representation of the second
                            // adaptation set in the first period is stored, the key is (0, 1, 2).
                            RepresentationKey key = new RepresentationKey(periodIndex,
                                    adaptationSetIndex, representationIndex);
                            keys.add(key);
                        }
                    }
                    // The index is advanced for every representation, downloaded or not, so that
                    // later keys keep their true positions.
                    representationIndex++;
                }
                // The index is also advanced for adaptation sets that have no downloaded
                // representations, for the same reason.
                adaptationSetIndex++;
            }
        }

        return keys;
    }
}
