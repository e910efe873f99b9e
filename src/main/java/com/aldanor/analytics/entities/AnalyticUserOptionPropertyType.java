/*
 * Names the user settings and device permissions whose state can be reported, each mapped to the
 * lowercase key that getKey returns.
 */
package com.aldanor.analytics.entities;

public enum AnalyticUserOptionPropertyType {
    CAMERA("camera"),
    /**
     * Shares the string "facebook_publish" with AnalyticSocialNetworkPropertyType.FACEBOOK, so the
     * key alone does not tell the two enums apart.
     */
    FACEBOOK_PUBLISH("facebook_publish"),
    LOCATION("location"),
    NOTIFICATION_PREFERENCES_BRAND_OPPORTUNITIES("notification_preferences_brand_opportunities"),
    NOTIFICATION_PREFERENCES_LOCATION("notification_preferences_location"),
    NOTIFICATION_PREFERENCES_NEW_CONTENT("notification_preferences_new_content"),
    PHOTOS("photos"),
    PUSH_NOTIFICATIONS("push_notifications"),
    TWITTER_PUBLISH("twitter_publish");

    private final String mKey;

    AnalyticUserOptionPropertyType(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
