/*
 * Names the behaviors reported for an item, each with a lowercase key, and translates analytics
 * action types into them.
 */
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

        // Only three action types map to a behavior: bookmarked, recommended and user-shared.
        // Every other constant yields Optional.empty(), so VIEWED, WATCHED and READ never come out
        // of this method. A null argument makes the switch throw NullPointerException.
        switch (analyticActionEventType) {
            case OBJECT_BOOKMARKED:
                optionalTamberBehavior = Optional.of(BOOKMARKED);
                break;
            case OBJECT_RECOMMENDED:
                optionalTamberBehavior = Optional.of(RECOMMENDED);
                break;
            case USER_SHARED:
                optionalTamberBehavior = Optional.of(SHARED);
                break;
            default:
                optionalTamberBehavior = Optional.empty();
        }

        return optionalTamberBehavior;
    }


}
