/*
 * Lists the screens the app reports to analytics, each constant carrying the label string that
 * getLabel returns. The @Parcel annotation lets a constant be placed in a Parcel through
 * ScreenAnalyticEvent$$Parcelable, which stores the constant's name rather than its label.
 * TamberObjectType maps six of these screens (CHEF, GUIDE, DISH, STORY, VENUE, VIDEO) to its own
 * types.
 */
package com.aldanor.analytics.entities;

import org.parceler.Parcel;

@Parcel
public enum ScreenAnalyticEvent {
    ABOUT_ALDANOR("about_aldanor"),
    ADD_POST_CREATION_STEP("add_post_creation_step"),
    ADD_POST_DISH_CREATION_STEP("add_post_dish_creation_step"),
    ADD_POST_DISH_SELECTION_STEP("add_post_dish_selection_step"),
    ADD_POST_SELECT_TYPE("add_post_select_type"),
    ADD_POST_VENUE_SELECTION_STEP("add_post_venue_selection_step"),
    BRAND_DEAL("brand_deal"),

    /**
     * CHEF_* and CHEF_PROFILE_* are separate constants with separate labels. Only CHEF has a
     * TamberObjectType match, so the tab screens resolve to empty in fromScreen.
     */
    CHEF("chef"),
    CHEF_ABOUT("chef_about"),
    CHEF_FEATURED_CONTENT("chef_featured_content"),
    CHEF_LISTS("chef_lists"),
    CHEF_OWNED_DISHES("chef_owned_dishes"),
    CHEF_POSTS("chef_posts"),

    CHEF_PROFILE_ABOUT("chef_profile_about"),
    CHEF_PROFILE_FEATURED_CONTENT("chef_profile_featured_content"),
    CHEF_PROFILE_LISTS("chef_profile_lists"),
    CHEF_PROFILE_OWNED_DISHES("chef_profile_owned_dishes"),
    CHEF_PROFILE_POSTS("chef_profile_posts"),
    CHEF_PROFILE_REVIEWS("chef_profile_reviews"),
    CHEF_REVIEWS("chef_reviews"),
    CHEF_STATS("chef_stats"),

    COACH_FEED_ME("coach_feed_me"),
    COACH_LOCATION_SELECTOR("coach_location_selector"),
    COACH_PROFILE("coach_profile"),
    COACH_SCENE("coach_scene"),
    COACH_SCENE_SELECTOR("coach_scene_selector"),

    DISH("dish"),

    EDIT_PROFILE("edit_profile"),

    FEED_ME_CHEF("feed_me_chef"),
    FEED_ME_FILTER("feed_me_filter"),
    FEED_ME_LIST("feed_me_list"),
    FEED_ME_MAP("feed_me_map"),
    FRIENDS("friends"),

    /**
     * GUIDE is the screen that TamberObjectType.fromScreen turns into COLLECTIONS, despite the
     * differing names.
     */
    GUIDE("guide"),

    INSTAGRAM_HASHTAG("instagram_hashtag"),
    INSTAGRAM_USER("instagram_user"),

    LIST("list"),
    LIST_CONTENT_OPTIONS("list_content_options"),
    LIST_CREATE("list_create"),
    LIST_EDIT("list_edit"),
    LIST_OPTIONS("list_options"),
    LIST_SELECT("list_select"),
    LOCATION("location"),
    LOGIN_EMAIL("login_email"),
    LOGIN_PASSWORD("login_password"),
    LOGIN_SIGNUP("login_signup"),
    LOGIN_SPLASH("login_splash"),

    MEDIA_FILTER("media_filter"),
    MEDIA_GUIDES("media_guides"),
    MEDIA_STORIES("media_stories"),
    MEDIA_VIDEOS("media_videos"),
    NOTIFICATIONS("notifications"),
    POST("post"),
    PROMOTIONS("promotions"),

    SEARCH_BLANK("search_blank"),
    SEARCH_LOCATION("search_location"),
    SEARCH_RESULTS("search_results"),
    SEARCH_SUGGEST("search_suggest"),
    SEND_FEEDBACK("send_feedback"),
    SETTINGS("settings"),
    SOCIAL("social"),
    STORY("story"),

    TERMS_OF_SERVICE("terms_of_service"),
    TRENDING("trending"),
    TRENDING_BRAND_DEALS("trending_brand_deals"),
    TRENDING_FEATURED_TAG("trending_featured_tag"),

    USER_LISTS("user_lists"),
    USER_PROFILE_LISTS("user_profile_lists"),
    USER_PROFILE_SUGGESTIONS("user_profile_suggestions"),
    USER_SHARE("user_share"),

    VENUE("venue"),
    /**
     * The VENUE_ detail screens use bare labels such as "address" and "map" without the venue
     * prefix, so a label cannot be rebuilt from the constant name.
     */
    VENUE_ADDRESS("address"),
    VENUE_MAP("map"),
    VENUE_OPENTABLE("opentable"),
    VENUE_PHONE_NUMBER("phone_number"),
    VENUE_WEBSITE("website"),
    VIDEO("video"),

    WELCOME("welcome"),
    WELCOME_CHEF("welcome_chef"),
    WELCOME_CHEF_MONEY("welcome_chef_money"),
    WELCOME_CHEF_POST("welcome_chef_post"),
    WELCOME_DESCRIPTION("welcome_description"),
    WELCOME_LOCATION("welcome_location"),
    WELCOME_LOCATION_SPINNER("welcome_location_spinner"),
    WELCOME_NOTIFICATIONS("welcome_notifications");

    /**
     * Set once by the constructor and read by getLabel. Parcels store name() instead, so changing
     * a label does not affect reading parcels.
     */
    String mLabel;

    ScreenAnalyticEvent(String label) {
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }
}
