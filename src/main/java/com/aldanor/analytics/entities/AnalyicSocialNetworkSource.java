/*
 * Tags a social-network post as cross-posted or native, with getKey returning each tag's fixed
 * string.
 */
package com.aldanor.analytics.entities;

public enum AnalyicSocialNetworkSource {
    CROSS_POST("cross_post"),
    NATIVE_POST("native");

    private final String mKey;

    AnalyicSocialNetworkSource(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
