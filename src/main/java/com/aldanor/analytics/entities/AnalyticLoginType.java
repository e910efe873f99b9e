/*
 * Names the login route taken, one of three, each paired with the fixed string that getKey
 * returns.
 */
package com.aldanor.analytics.entities;

public enum AnalyticLoginType {
    EMAIL("email"),
    FACEBOOK("facebook"),
    SIGN_UP("sign_up");

    private final String mKey;

    AnalyticLoginType(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
