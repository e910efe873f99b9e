/*
 * Names the kinds of content an analytics event can concern, each with a lowercase key.
 * TamberObjectType.fromAnalyticObjectType matches six of them (chef, collection, dish, story,
 * venue, video) and returns empty for the rest.
 */
package com.aldanor.analytics.entities;

public enum AnalyticObjectType {
    BOOKMARK("bookmark"),
    DEAL("deal"),
    CATEGORY("category"),
    CHEF("chef"),
    COLLECTION("collection"),
    DISH("dish"),
    LIST("list"),
    POST("post"),
    SERIES("series"),
    STORY("story"),
    USER("user"),
    VENUE("venue"),
    VIDEO("video");

    private final String mKey;

    AnalyticObjectType(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }


}
