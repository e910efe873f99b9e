/*
 * Exposes optional URLs for a square image and a 16:9 image.
 */
package com.aldanor.data;

import android.support.annotation.Nullable;

public interface CfImage {
    @Nullable String getSquareImage();
    @Nullable String get16x9RatioImage();
}
