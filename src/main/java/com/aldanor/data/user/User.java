/*
 * Holds a user's profile data, account tokens, nested image, chef and notification preferences,
 * and can be passed through a Parcel via Parceler. It takes part in the shared save, like and
 * share interface and in analytics. Most SaveLikeShare members are fixed no-ops that return false,
 * zero or null, and getAnalyticObject returns the user itself. Setting notification preferences
 * also copies both choices into SharedPreferencesManager. Equality and hashing cover id, both
 * names, email and token, and equals also compares image.
 */
package com.aldanor.data.user;

import android.support.annotation.NonNull;

import com.aldanor.SharedPreferencesManager;
import com.aldanor.analytics.AnalyticObject;
import com.aldanor.analytics.entities.AnalyticObjectType;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.data.SaveLikeShare;
import com.aldanor.data.ShareObject;
import com.aldanor.data.chef.Chef;
import com.aldanor.detail_screens.userprofile.UserProfileActivity;

import org.parceler.Parcel;

@Parcel
public class User extends ShareObject implements AnalyticObject, SaveLikeShare {

    protected String bio;
    protected String username;
    protected String first_name;
    protected String last_name;
    protected String email;
    protected UserImage image;
    protected String facebook_user_id;
    protected String token;
    protected String facebook_access_token;
    protected String facebook_access_token_expires_at;
    protected NotificationPreferences notification_preferences;
    protected String ad_keywords;
    protected Chef chef;

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public UserImage getImage() {
        return image;
    }

    public void setImage(UserImage image) {
        this.image = image;
    }

    public String getFacebook_user_id() {
        return facebook_user_id;
    }

    public void setFacebook_user_id(String facebook_user_id) {
        this.facebook_user_id = facebook_user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFacebook_access_token() {
        return facebook_access_token;
    }

    public void setFacebook_access_token(String facebook_access_token) {
        this.facebook_access_token = facebook_access_token;
    }

    public String getFacebook_access_token_expires_at() {
        return facebook_access_token_expires_at;
    }

    public void setFacebook_access_token_expires_at(String facebook_access_token_expires_at) {
        this.facebook_access_token_expires_at = facebook_access_token_expires_at;
    }

    public NotificationPreferences getNotification_preferences() {
        return notification_preferences;
    }

    /**
     * Besides storing the object, the setter copies both values into SharedPreferencesManager.
     * Passing null throws a NullPointerException at getLocation. Parcel reads assign the field
     * directly and skip this copy.
     */
    public void setNotification_preferences(NotificationPreferences notification_preferences) {
        this.notification_preferences = notification_preferences;
        SharedPreferencesManager.setNotificationLocationPreferences(this.notification_preferences.getLocation());
        SharedPreferencesManager.setNotificationNewContentPreferences(this.notification_preferences.getNew_content());
    }

    public String getAd_keywords() {
        return ad_keywords;
    }

    public void setAd_keywords(String ad_keywords) {
        this.ad_keywords = ad_keywords;
    }

    public Chef getChef() {
        return chef;
    }

    public void setChef(Chef chef) {
        this.chef = chef;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        User user = (User) o;

        // Equality covers id from ShareObject, both names, email, image and token, using
        // CFUtils.equalsData. Bio, username, Facebook fields, ad keywords, chef and notification
        // preferences are ignored.
        return CFUtils.equalsData(id, user.id) &&
                CFUtils.equalsData(first_name, user.first_name) &&
                CFUtils.equalsData(last_name, user.last_name) &&
                CFUtils.equalsData(email, user.email) &&
                CFUtils.equalsData(image, user.image) && CFUtils.equalsData(token, user.token);
    }

    @Override
    public int hashCode() {
        // The hash uses the same fields as equals except image. Two equal users therefore still
        // hash alike. With every field null the result is 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (first_name != null ? first_name.hashCode() : 0);
        result = 31 * result + (last_name != null ? last_name.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    public String getFullName() {
        // A null part is printed as the text "null". For example, first_name "A" with last_name
        // null gives "A null".
        return first_name + " " + last_name;
    }

    @Override
    public Class getActivityClass() {
        return UserProfileActivity.class;
    }

    @Override
    public String getActivityMainDataExtrasTag() {
        // This fixed extras tag is returned next to UserProfileActivity from getActivityClass.
        return "com.aldanor.detail_screens.meprofile.UserProfileActivity.EXTRAS.user";
    }

    @Override
    public String getMainDataId() {
        return getId();
    }

    @Override
    public String getMainTitle() {
        return getFullName();
    }

    @Override
    public String getMainImageUrl() {
        // Returns an empty string rather than null when there is no image. The profile value
        // itself may still be null.
        return image == null ? "" : image.getProfile();
    }

    /**
     * All bookmark, recommendation and like members below are fixed: the flags are false, counts
     * and thresholds are 0, and setters, like and save do nothing.
     */
    @Override
    public boolean isBookmarked() {
        return false;
    }

    @Override
    public void setBookmarked(boolean isBookmarked) {

    }

    @Override
    public boolean isRecommended() {
        return false;
    }

    @Override
    public void setRecommended(boolean isRecommended) {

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
    public void setLikeCategory(int likeCategory) {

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
        // Returns null here, not a text form of the zero like count.
        return null;
    }

    @Override
    public void setLikeCount(int likeCount) {

    }

    @Override
    public boolean isPrevBookmarked() {
        return false;
    }

    @Override
    public void setPrevBookmarked(boolean prevBookmarked) {

    }

    @Override
    public void like(String url, boolean isLiked) {

    }

    @Override
    public void save(String url, String list_id) {

    }

    @NonNull
    @Override
    public AnalyticObject getAnalyticObject() {
        return this;
    }

    @NonNull
    @Override
    public AnalyticObjectType getAnalyticType() {
        return AnalyticObjectType.USER;
    }
}
