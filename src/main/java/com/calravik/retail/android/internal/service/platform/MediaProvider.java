package com.calravik.retail.android.internal.service.platform;

import android.graphics.Bitmap;

import com.calravik.retail.android.internal.util.Optional2;

/**
 * Gives cached notification media to the display code.
 */
public interface MediaProvider {

    Optional2<Bitmap> getImage(String url);
}
