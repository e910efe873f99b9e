/*
 * Distinguishes an ad click from an ad view, and getKey returns the matching lowercase string.
 */
package com.aldanor.analytics.entities;

public enum AnalyticAdValue {
    CLICK("click"),
    VIEW("view");

    private final String mKey;

    AnalyticAdValue(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
