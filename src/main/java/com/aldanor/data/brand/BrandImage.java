/*
 * Holds three image strings for a Brand, and Brand.getMainImageUrl uses web_large.
 * BrandImage$$Parcelable accesses these protected fields directly, so they must stay visible
 * within this package.
 */
package com.aldanor.data.brand;

import org.parceler.Parcel;

@Parcel
@SuppressWarnings({"unused", "WeakerAccess"})
public class BrandImage {
    protected String square_640;
    protected String web_large;
    protected String web_small;

    public String getSquare_640() {
        return square_640;
    }

    public void setSquare_640(String square_640) {
        this.square_640 = square_640;
    }

    public String getWeb_large() {
        return web_large;
    }

    public void setWeb_large(String web_large) {
        this.web_large = web_large;
    }

    public String getWeb_small() {
        return web_small;
    }

    public void setWeb_small(String web_small) {
        this.web_small = web_small;
    }
}
