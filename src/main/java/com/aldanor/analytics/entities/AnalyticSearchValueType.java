/*
 * Names search value categories, each with a lowercase key. mKey is declared after the constructor
 * and is package-private, so code in this package can read it without getKey.
 */
package com.aldanor.analytics.entities;

public enum AnalyticSearchValueType {
    CHEFS("chefs"),
    COLLECTIONS("collections"),
    DISHES("dishes"),
    STORIES("stories"),
    SUGGEST("suggest"),
    VENUES("venues"),
    VIDEOS("videos");

    AnalyticSearchValueType(String key) {
        mKey = key;
    }
    final String mKey;

    public String getKey() {
        return mKey;
    }
}
