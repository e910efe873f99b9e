/*
 * Labels an action as created, deleted or edited, with getKey returning the fixed lowercase string
 * for each.
 */
package com.aldanor.analytics.entities;

public enum AnalyticActionPropertyType {
    CREATED("created"),
    DELETED("deleted"),
    EDITED("edited");

    private final String mKey;

    AnalyticActionPropertyType(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
