/*
 * Holds the image URL strings for a chef on top of the ImageCF sizes, as a Parceler @Parcel type
 * with Lombok generating equals, hashCode and toString.
 */
package com.aldanor.data.chef;

import android.support.annotation.Nullable;

import com.aldanor.data.imagecf.ImageCF;

import org.parceler.Parcel;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode(callSuper = true)
@ToString
@Parcel
public class ImageChef extends ImageCF {

    protected String profile;
    protected String avatar;
    protected String share_page;
    protected String square_48;
    protected String headshot;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHeadshot(String headshot) {
        this.headshot = headshot;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setShare_page(String share_page) {
        this.share_page = share_page;
    }

    public void setSquare_48(String square_48) {
        this.square_48 = square_48;
    }

    public String getProfile() {
        return this.profile;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getShare_page() {
        return this.share_page;
    }

    public String getHeadshot() { return this.headshot; }

    /**
     * For a chef the square image is the profile URL, not square_48. It is null when profile was
     * never set.
     */
    @Nullable
    @Override
    public String getSquareImage() {
        return getProfile();
    }

    public String getSquare_48() {
        return this.square_48;
    }

}
