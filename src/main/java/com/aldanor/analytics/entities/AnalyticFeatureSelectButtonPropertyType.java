/*
 * Marks which button was used on a feature-selection step, either a tag search or a skip, each
 * mapped to its string key.
 */
package com.aldanor.analytics.entities;

/**
 * Keys are returned exactly as written.
 */
public enum AnalyticFeatureSelectButtonPropertyType {
    SEARCH_TAG("search_tag"),
    SKIP("skip");

    private final String mKey;

    AnalyticFeatureSelectButtonPropertyType(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
