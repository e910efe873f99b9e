package com.calravik.retail.android.internal.service.platform;

import java.io.IOException;

/**
 * Fetches notification media into the media cache.
 */
public interface MediaSource {

    /**
     * Downloads the media at the url into the cache unless it is there already.
     */
    void load(String url) throws IOException;
}
