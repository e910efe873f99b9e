/*
 * Turns cached media into Bitmaps for display, giving an empty result for a null URL, an uncached
 * one, or a file that does not decode.
 */
package com.calravik.retail.android.internal.service.platform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calravik.retail.android.internal.service.platform.media.MediaCache;
import com.calravik.retail.android.internal.util.Optional2;
import com.calravik.retail.android.internal.util.Optionals;

import java.io.File;

/**
 * Decodes cached media; media that is not cached, or not an image, gives nothing.
 */
public final class DefaultMediaProvider implements MediaProvider {

    private final Context context;
    private final MediaCache cache;

    public DefaultMediaProvider(Context context, MediaCache cache) {
        this.context = context;
        this.cache = cache;
    }

    @Override
    public Optional2<Bitmap> getImage(String url) {
        // A null URL is answered without querying the cache.
        if (url == null || !cache.contains(url)) {
            return Optionals.none();
        }
        File file = cache.getFile(url);
        // decodeFile gives null for a missing file or data that is not an image, and ofNullable
        // turns that null into an empty result.
        return Optionals.ofNullable(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }
}
