/*
 * Names app lifecycle moments, such as launch, resume or going to the background, each with the
 * string key that getKey returns.
 */
package com.aldanor.analytics.entities;

public enum ApplicationEventType {
    BACKGROUNDED("backgrounded"),
    LAUNCHED("launched"),
    LAUNCHED_IN_BACKGROUND("launched_in_background"),
    RESUMED("resumed");

    private final String mKey;

    ApplicationEventType(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
