/*
 * Holds the story image URL variants; Lombok generates the accessors, and the two CfImage methods
 * return rectangle_16_9_374 and square_640.
 */
package com.aldanor.data.story;

import android.support.annotation.Nullable;

import com.aldanor.data.CfImage;

import lombok.Data;

import org.parceler.Parcel;

@Data
@Parcel
public class StoryImage implements CfImage {

    protected String large;
    protected String mobile_large;
    protected String mobile_small;
    protected String rectangle_16_9_374;
    protected String rectangle_16_9_576;
    protected String square_1218;
    protected String square_640;
    protected String square_726;
    protected String square_750;
    protected String web_large;
    protected String web_small;

    /**
     * Each getter returns null when its chosen variant is absent; no other size is tried.
     */
    @Nullable
    @Override
    public String get16x9RatioImage() {
        return getRectangle_16_9_374();
    }

    @Nullable
    @Override
    public String getSquareImage() {
        return getSquare_640();
    }
}
