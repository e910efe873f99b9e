/*
 * Holds four image strings for a user — profile, avatar, share page and headshot — with value
 * equality over all four. User.getMainImageUrl returns the profile value.
 */
package com.aldanor.data.user;

import com.aldanor.cfutils.CFUtils;

import org.parceler.Parcel;

@Parcel
public class UserImage {

    protected String profile;
    protected String avatar;
    protected String share_page;
    protected String headshot;

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getShare_page() {
        return share_page;
    }

    public void setShare_page(String share_page) {
        this.share_page = share_page;
    }

    public String getHeadshot() {
        return headshot;
    }

    public void setHeadshot(String headshot) {
        this.headshot = headshot;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserImage userImage = (UserImage) o;

        // Equality compares all four strings through CFUtils.equalsData, so two images with the
        // same values match.
        return CFUtils.equalsData(profile, userImage.profile) &&
                CFUtils.equalsData(avatar, userImage.avatar) &&
                CFUtils.equalsData(share_page, userImage.share_page) && CFUtils.equalsData(headshot, userImage.headshot);
    }

    @Override
    public int hashCode() {
        // The hash uses the same four fields as equals, with multiplier 31, so equal images hash
        // alike. With only profile set, the result is profile.hashCode() multiplied by 29791,
        // which is 31 cubed.
        int result = profile != null ? profile.hashCode() : 0;
        result = 31 * result + (avatar != null ? avatar.hashCode() : 0);
        result = 31 * result + (share_page != null ? share_page.hashCode() : 0);
        result = 31 * result + (headshot != null ? headshot.hashCode() : 0);
        return result;
    }
}
