/*
 * Names the six object types with their lowercase keys and links each to the screen and the
 * analytics object type it corresponds to. The two static lookups scan values() in declaration
 * order and return the first match, so each acts as a reverse map from a screen or an analytics
 * object type.
 */
package com.aldanor.analytics.entities;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

public enum TamberObjectType {
    CHEFS("chefs", ScreenAnalyticEvent.CHEF, AnalyticObjectType.CHEF),
    COLLECTIONS("collections", ScreenAnalyticEvent.GUIDE, AnalyticObjectType.COLLECTION),
    DISHES("dishes", ScreenAnalyticEvent.DISH, AnalyticObjectType.DISH),
    STORIES("stories", ScreenAnalyticEvent.STORY, AnalyticObjectType.STORY),
    VENUES("venues", ScreenAnalyticEvent.VENUE, AnalyticObjectType.VENUE),
    VIDEOS("videos", ScreenAnalyticEvent.VIDEO, AnalyticObjectType.VIDEO);

    private final String mKey;
    private final ScreenAnalyticEvent mMainScreen;
    private final AnalyticObjectType mAnalyticObjectType;

    TamberObjectType(String key, ScreenAnalyticEvent mainScreen, AnalyticObjectType analyticObjectType) {
        mKey = key;
        mMainScreen = mainScreen;
        mAnalyticObjectType = analyticObjectType;
    }

    public String getKey() {
        return mKey;
    }

    private ScreenAnalyticEvent getMainScreen() {
        return mMainScreen;
    }

    private AnalyticObjectType getAnalyticObjectType() {
        return mAnalyticObjectType;
    }

    @NonNull
    public static Optional<TamberObjectType> fromScreen(@NonNull ScreenAnalyticEvent screen) {
        return Stream.of(TamberObjectType.values())
                .filter(type -> type.getMainScreen().equals(screen))
                .findFirst();
    }

    @NonNull
    public static Optional<TamberObjectType> fromAnalyticObjectType(@Nullable AnalyticObjectType analyticObjectType) {
        // values() is never null, so every constant is scanned. A null argument matches none
        // through equals and gives empty, as does USER.
        return Stream.ofNullable(TamberObjectType.values())
                .filter(type -> type.getAnalyticObjectType().equals(analyticObjectType))
                .findFirst();
    }


}
