/*
 * Holds eleven image-variant strings as a Parcel-serializable CfImage whose Lombok accessors back
 * the interface methods: rectangle_16_9_374 serves as the 16:9 image and medium as the square one.
 */
package com.aldanor.data.imagecf;

import android.support.annotation.Nullable;

import com.aldanor.data.CfImage;

import org.parceler.Parcel;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(of = "large")
@Parcel
public class ImageCF implements CfImage {

    protected String large;
    protected String medium;
    protected String rectangle_16_9_374;
    protected String rectangle_16_9_576;
    protected String small;
    protected String square_170;
    protected String square_260;
    protected String square_374;
    protected String tiny;
    protected String web_large;
    protected String web_small;


    @Override
    public @Nullable String get16x9RatioImage() {
        return getRectangle_16_9_374();
    }

    @Override
    public @Nullable String getSquareImage() {
        return getMedium();
    }
}
