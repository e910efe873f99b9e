/*
 * A Picasso transformation that shrinks a bitmap whose longer side exceeds 2000 px until that side
 * is exactly 2000 px, keeping the aspect ratio. For example, 4000x3000 scales by 0.5 to 2000x1500.
 * Smaller bitmaps pass through unchanged.
 */
package com.aldanor.cfutils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.squareup.picasso.Transformation;

public class ScaleTransform implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth = 2000;

        int targetSize = Math.max(source.getWidth(), source.getHeight());

        if (targetSize > targetWidth) {

            float scale = (float) targetWidth/ targetSize;

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);

            Bitmap result = Bitmap.createBitmap(source, 0, 0,
                    source.getWidth(),
                    source.getHeight(),
                    matrix, true);

            // createBitmap may return the source itself. Picasso expects the source to be recycled
            // only when a different bitmap is returned.
            if (result != source) {
                source.recycle();
            }
            return result;

        } else {
            return source;
        }

    }

    @Override
    public String key() {
        return "circle";
    }
}
