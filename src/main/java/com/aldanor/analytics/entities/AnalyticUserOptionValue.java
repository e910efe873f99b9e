/*
 * Names the values a user option can take, grouped by constant prefix into notification
 * frequencies, permission states and on/off switches, each with its lowercase key.
 */
package com.aldanor.analytics.entities;

public enum AnalyticUserOptionValue {
    NOTIFICATION_DAILY("daily"),
    NOTIFICATION_NONE("none"),
    NOTIFICATION_WEEKLY("weekly"),
    PERMISSION_AUTHORIZED("authorized"),
    PERMISSION_DENIED("denied"),
    PERMISSION_UNKNOWN("unknown"),
    PERMISSION_WHEN_IN_USE("when_in_use"),
    SWITCH_OFF("off"),
    SWITCH_ON("on");

    private final String mKey;

    AnalyticUserOptionValue(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
