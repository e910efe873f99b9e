/*
 * Distinguishes an item being received from being opened, each with the string key that getKey
 * returns.
 */
package com.aldanor.analytics.entities;

public enum AnalyticPnActionPropertyType {
    OPENED("opened"),
    RECEIVED("received");

    private final String mKey;

    AnalyticPnActionPropertyType(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
