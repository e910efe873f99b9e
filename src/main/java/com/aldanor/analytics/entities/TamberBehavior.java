package com.aldanor.analytics.entities;

import android.support.annotation.NonNull;

import com.annimon.stream.Optional;
import com.aldanor.analytics.AnalyticActionEventType;

public enum TamberBehavior {
    BOOKMARKED("bookmarked"),
    RECOMMENDED("recommended"),
    VIEWED("viewed"),
    WATCHED("watched"),
    READ("read"),
    SHARED("shared");

    private final String mKey;

    TamberBehavior(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }

    @NonNull
    public static Optional<TamberBehavior> fromAnalyticActionEventType(@NonNull AnalyticActionEventType analyticActionEventType) {
        Optional<TamberBehavior> optionalTamberBehavior;

        switch (analyticActionEventType) {
            case OBJECT_BOOKMARKED:
                optionalTamberBehavior = Optional.a(BOOKMARKED);
                break;
            case OBJECT_RECOMMENDED:
                optionalTamberBehavior = Optional.a(RECOMMENDED);
                break;
            case USER_SHARED:
                optionalTamberBehavior = Optional.a(SHARED);
                break;
            default:
                optionalTamberBehavior = Optional.a();
        }

        return optionalTamberBehavior;
    }


}
