/*
 * Model for a record received from the server. It holds location, creation and update times,
 * score, bookmark and recommendation flags, like count and like-category thresholds, and a
 * canonical path that Gson reads from the canonical_path key. It fulfils ListableEntity and
 * SaveLikeShare with plain field accessors. The list and detail hooks (activity class, extras tag,
 * image URL, title, second line) return null here, and like and save do nothing. The @Parcel
 * annotation pairs it with DataFromServer$$Parcelable, which reads and writes these protected
 * fields directly, so a new field is parceled only once it is added there too.
 */
package com.aldanor.data;

import android.support.annotation.Nullable;

import com.aldanor.analytics.AnalyticObject;
import com.aldanor.cfutils.view.list.ListableEntity;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class DataFromServer extends ShareObject implements ListableEntity, SaveLikeShare {

    @Nullable
    @SerializedName("canonical_path")
    protected String canonicalPath;
    protected String representName;
    /**
     * Stays null until set.
     */
    protected ServerDataType type;
    protected double latitude;
    protected double longitude;
    protected Date created_at;
    protected String updated_at;
    /**
     * These defaults hold for objects built with the no-argument constructor, which the parcel
     * reader also uses.
     */
    protected double score = 0;
    protected boolean bookmarked = false;
    protected boolean recommended = false;

    protected int like_count = 0;
    protected boolean prev_bookmarked = false;
    /**
     * Starts at 0, as there is no initializer.
     */
    protected int like_category;

    /**
     * The two thresholds have getters but no setters in this class; DataFromServer$$PackageHelper
     * and the parcel reader assign them directly.
     */
    protected int like_category_next_threshold;
    protected int like_category_previous_threshold;

    public DataFromServer() {
    }

    @Override
    public String toString() {
        // The id is not included.
        return "DataFromServer(" +
                "latitude=" + getLatitude() +
                ", longitude=" + getLongitude() +
                ", created_at=" + getCreated_at() +
                ", updated_at=" + getUpdated_at() +
                ", score=" + getScore() +
                ", bookmarked=" + isBookmarked() +
                ", recommended=" + isRecommended() +
                ", like_count=" + like_count +
                ", prev_bookmarked=" + prev_bookmarked +
                ", representName=" + representName +
                ", like_category=" + like_category +
                ", like_category_next_threshold=" + like_category_next_threshold +
                ", canonicalPath=" + getCanonicalPath() +
                ", like_category_previous_threshold=" + like_category_previous_threshold +
                ", type=" + getType() +
                ")";
    }

    @Nullable
    public String getCanonicalPath() {
        return canonicalPath;
    }

    @Override
    public Class getActivityClass() {
        return null;
    }

    @Override
    public String getActivityMainDataExtrasTag() {
        return null;
    }

    @Override
    public String getMainDataId() {
        // The detail-screen id is the inherited getId value.
        return getId();
    }

    @Nullable
    @Override
    public String getMainImageUrl() {
        return null;
    }

    @Override
    public String getMainTitle() {
        return null;
    }

    @Nullable
    @Override
    public String getSecondCopy() {
        return null;
    }

    public ServerDataType getType() {
        return type;
    }

    public void setType(ServerDataType type) {
        this.type = type;
    }

    /**
     * Null when no creation time was set.
     */
    @Nullable public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(@Nullable Date created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    @Override
    public boolean isPrevBookmarked() {
        return prev_bookmarked;
    }

    @Override
    public void setPrevBookmarked(boolean prev_bookmarked) {
        this.prev_bookmarked = prev_bookmarked;
    }

    @Override
    public boolean isBookmarked() {
        return bookmarked;
    }

    @Override
    public void setBookmarked(boolean bookmarked) {
        this.bookmarked = bookmarked;
    }

    @Override
    public boolean isRecommended() {
        return recommended;
    }

    @Override
    public void setRecommended(boolean recommended) {
        this.recommended = recommended;
    }

    @Override
    public int getLikeCount() {
        return like_count;
    }

    @Override
    public void setLikeCount(int count) {
        like_count = count;
    }

    @Override
    public int getLikeCategory() {
        return like_category;
    }

    @Override
    public void setLikeCategory(int likeCategory) {
        like_category = likeCategory;
    }

    @Override
    public int getLikeCategoryNextThreshold() {
        return like_category_next_threshold;
    }

    @Override
    public int getLikeCategoryPreviousThreshold() {
        return like_category_previous_threshold;
    }

    @Override
    public String getStringLikeCount() {
        // Decimal text of the like count, e.g. 12 gives "12".
        return String.valueOf(getLikeCount());
    }

    @Override
    public void like(String fragmentTag, boolean shouldLike) {

    }

    @Override
    public void save(String fragmentTag, String source){

    }

    @Nullable
    @Override
    public AnalyticObject getAnalyticObject() {
        DataFromServer dataFromServer = this;
        // this is always a DataFromServer, so the check holds only for subclasses that also
        // implement AnalyticObject; otherwise the method returns null.
        return (dataFromServer instanceof AnalyticObject) ? ((AnalyticObject) dataFromServer) : null;
    }

    /**
     * Returns representName; its setter is setRepresentName below.
     */
    public String getMentionRepresentName() {
        return representName;
    }

    public void setRepresentName(String representName) {
        this.representName = representName;
    }
}
