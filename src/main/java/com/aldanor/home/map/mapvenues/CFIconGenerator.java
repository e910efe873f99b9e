/*
 * Extends the maps IconGenerator with two size-bounded bitmap caches keyed by icon text, one for
 * selected icons and one for unselected ones. makeIcon(text, isCurItem) records the flag, and
 * makeIcon(text) records the text. The no-arg makeIcon uses both to return a cached bitmap, or to
 * render and store a new one.
 */
package com.aldanor.home.map.mapvenues;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.google.maps.android.ui.IconGenerator;

public class CFIconGenerator extends IconGenerator {
    private final LruCache<String, Bitmap> mYellowBitmapsCache;
    private final LruCache<String, Bitmap> mBlueBitmapsCache;

    private String mText;
    private boolean mItIsCurItem;

    public CFIconGenerator(Context context) {
        super(context);
        // Each cache gets an eighth of the heap limit in kilobytes; with a 256 MB limit, maxMemory
        // is 262144 KB and each cache holds up to 32768 KB.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;
        mYellowBitmapsCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
        mBlueBitmapsCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    @Override
    public Bitmap makeIcon(CharSequence text) {
        mText = (String) text;
        return super.makeIcon(mText);
    }

    public Bitmap makeIcon(CharSequence text, boolean isCurItem) {
        mItIsCurItem = isCurItem;
        return makeIcon(text);
    }

    @Override
    public Bitmap makeIcon() {
        Bitmap bitmap;
        // Null or empty text bypasses both caches and renders a fresh bitmap every time.
        if (mText != null && !mText.isEmpty()) {
            if (mItIsCurItem) {
                bitmap = mBlueBitmapsCache.get(mText);
            } else {
                bitmap = mYellowBitmapsCache.get(mText);
            }
            // On a cache miss the superclass renders the bitmap, which is stored under the same
            // text in the cache chosen by the flag.
            if (bitmap == null) {
                bitmap = super.makeIcon();
                if (mItIsCurItem) {
                    mBlueBitmapsCache.put(mText, bitmap);
                } else {
                    mYellowBitmapsCache.put(mText, bitmap);
                }
            }
        }
        else {
            bitmap = super.makeIcon();
        }
        return bitmap;
    }
}
