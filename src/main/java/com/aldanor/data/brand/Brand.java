/*
 * A parcelable model shown by BrandProfileActivity and reported to analytics as a DEAL, carrying
 * text fields, an image and a subscription flag. Its expiry and ordering both rest on apply_by.
 * isExpired parses it through CFDateManager and compares it with the current time in the same
 * zone. compareTo uses that result to put open brands ahead of expired ones before falling back to
 * the apply_by text.
 */
package com.aldanor.data.brand;

import android.support.annotation.NonNull;

import com.aldanor.analytics.AnalyticObject;
import com.aldanor.analytics.entities.AnalyticObjectType;
import com.aldanor.cfutils.CFDateManager;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.data.SaveLikeShare;
import com.aldanor.data.ShareObject;
import com.aldanor.detail_screens.brandprofile.BrandProfileActivity;

import org.joda.time.DateTime;
import org.parceler.Parcel;

import timber.log.Timber;

@SuppressWarnings({"unused", "WeakerAccess"})
@Parcel
public class Brand extends ShareObject implements AnalyticObject, SaveLikeShare, Comparable<Brand>{


    // Brand$$Parcelable reads and assigns these fields directly, so they must stay visible within
    // this package.
    protected String title;
    protected String subtitle;
    protected String description;
    protected String reward;
    protected String apply_by;
    protected BrandImage image;
    protected boolean subscribed;

    public Brand() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Class getActivityClass() {
        return BrandProfileActivity.class;
    }

    @Override
    public String getActivityMainDataExtrasTag() {
        return "com.aldanor.detail_screens.brandprofile.BrandProfileActivity.EXTRAS.brand";
    }

    @Override
    public String getMainDataId() {
        return getId();
    }

    @Override
    public String getMainImageUrl() {
        // A missing image yields an empty string rather than null, but a present image with no
        // web_large still gives null.
        return (image == null) ? "" : image.getWeb_large();
    }

    @Override
    public String getMainTitle() {
        return getTitle();
    }

    @Override
    public boolean isBookmarked() {
        return false;
    }

    @Override
    public void setBookmarked(boolean bookmarked) {

    }

    @Override
    public boolean isRecommended() {
        return false;
    }

    @Override
    public void setRecommended(boolean recommended) {

    }

    @Override
    public int getLikeCount() {
        return 0;
    }

    @Override
    public int getLikeCategory() {
        return 0;
    }

    @Override
    public void setLikeCategory(int i) {

    }

    @Override
    public int getLikeCategoryNextThreshold() {
        return 0;
    }

    @Override
    public int getLikeCategoryPreviousThreshold() {
        return 0;
    }

    @Override
    public String getStringLikeCount() {
        return "";
    }

    @Override
    public void setLikeCount(int i) {

    }

    @Override
    public boolean isPrevBookmarked() {
        return false;
    }

    @Override
    public void setPrevBookmarked(boolean b) {

    }

    @Override
    public void like(String s, boolean b) {

    }

    @Override
    public void save(String s, String s1) {

    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getApply_by() {
        return apply_by;
    }

    public void setApply_by(String apply_by) {
        this.apply_by = apply_by;
    }

    public BrandImage getImage() {
        return image;
    }

    public void setImage(BrandImage image) {
        this.image = image;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public boolean isExpired(){
        // A null or empty apply_by is logged as an error and counted as expired, so compareTo
        // groups such brands with the expired ones.
        if (StringHelper.isNullOrEmpty(apply_by)) {
            Timber.e("Apply by cannot be null, %s", this);
            return true;
        } else {
            DateTime publishDate = CFDateManager.getJodaDateFromStringUpdateDate(apply_by);
            // The current time is requested for the zone ID of the parsed date, so both sides of
            // isBefore share a time zone.
            DateTime currentTime = CFDateManager.getCurrentDate(publishDate.getZone().getID());
            // A deadline strictly before now is expired; one equal to now still counts as open.
            return publishDate.isBefore(currentTime);
        }
    }

    @NonNull
    @Override
    public AnalyticObject getAnalyticObject() {
        return this;
    }

    @NonNull
    @Override
    public AnalyticObjectType getAnalyticType() {
        return AnalyticObjectType.DEAL;
    }

    @Override
    public int compareTo(Brand another) {
        if (apply_by == null) apply_by = "";
        if (another != null) {
            // Open brands come first: with this open and another expired the result is -1, and the
            // reverse case gives 1.
            if (!isExpired() && another.isExpired()) return -1;
            if (isExpired() && !another.isExpired()) return 1;
            // When both share an expiry state, apply_by strings compare in reverse: with this "A"
            // and another "B", "B".compareTo("A") is positive, so this sorts after the other.
            if (another.getApply_by() != null ) return another.getApply_by().compareTo(apply_by);
        }
        return "".compareTo(apply_by);
    }
}
