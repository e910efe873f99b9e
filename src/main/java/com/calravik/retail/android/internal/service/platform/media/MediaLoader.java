/*
 * Fetches a url's media into the MediaCache unless it is already there, then purges old entries.
 * load opens an HTTP connection with 15-second connect and read timeouts and accepts only 2xx
 * responses. It streams the body through MediaCache.put and disconnects in a finally block,
 * whether the load succeeds or fails.
 */
package com.calravik.retail.android.internal.service.platform.media;

import android.content.Context;

import com.calravik.retail.android.internal.service.platform.MediaSource;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads notification media over HTTP into the cache.
 */
public final class MediaLoader implements MediaSource {

    private static final int TIMEOUT = 15000;

    private final MediaCache cache;
    private final Context context;

    public MediaLoader(MediaCache cache, Context context) {
        this.cache = cache;
        this.context = context;
    }

    @Override
    public void load(String url) throws IOException {
        // Null, empty and already-cached urls return without any network access, so loading the
        // same url twice downloads it once.
        if (url == null || url.isEmpty() || cache.contains(url)) {
            return;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            int code = connection.getResponseCode();
            // Any status outside 200–299, such as 304 or 404, fails the load before anything is
            // written to the cache.
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                cache.put(url, in);
            }
            // Each download also clears out media that has grown old.
            cache.purge(System.currentTimeMillis());
        } finally {
            connection.disconnect();
        }
    }
}
