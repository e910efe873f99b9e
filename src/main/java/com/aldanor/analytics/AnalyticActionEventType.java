/*
 * Lists the analytics action types; each constant carries a fixed lowercase key that getKey
 * returns, and AnalyticHelper passes these constants as the action of Snowplow events.
 */
package com.aldanor.analytics;

public enum AnalyticActionEventType {
    AD("ad"),
    ANONYMOUS_ID("anonymous_id"),
    APPLICATION("application"),
    BUTTON_SELECT("button_select"),
    CLIENT_ID("client_id"),
    GEO_NOTIFICATION("geo_notification"),
    LIST("list"),
    LOCATION_CHANGED("location_changed"),
    OBJECT_BOOKMARKED("object_bookmarked"),
    OBJECT_RECOMMENDED("object_recommended"),
    OBJECT_UNBOOKMARKED("object_unbookmarked"),
    OBJECT_UNRECOMMENDED("object_unrecommended"),
    POST("post"),
    PUSH_NOTIFICATION("push_notification"),
    PUSH_TOKEN("push_token"),
    SCREEN_VIEW("screen_view"),
    SCREEN_VIEWED("screen_viewed"),
    SEARCH_COMPLETED("search_completed"),
    SIGN_IN("sign_in"),
    SIGN_IN_FAILED("sign_in_failed"),
    SIGN_OUT("sign_out"),
    SWRVE_ID("swrve_id"),
    THUMBNAIL_VIEW("thumbnail_view"),
    THUMBNAIL_VIEWED("thumbnail_viewed"),
    USER_INVITED("user_invited"),
    USER_OPTION("user_option"),
    USER_SHARED("user_shared");

    private final String mKey;

    private AnalyticActionEventType(String key) {
        this.mKey = key;
    }

    /**
     * The key is fixed at declaration, so renaming a constant does not change the string it
     * reports.
     */
    public String getKey() {
        return this.mKey;
    }
}
