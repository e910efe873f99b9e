/*
 * Names three publish targets, each keyed by a string ending in "_publish" that getKey returns
 * unchanged.
 */
package com.aldanor.analytics.entities;

public enum AnalyticSocialNetworkPropertyType {
    FACEBOOK("facebook_publish"),
    TWITTER("twitter_publish"),
    INSTAGRAM("instagram_publish");

    private final String mKey;

    AnalyticSocialNetworkPropertyType(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
