/*
 * Contract for items that can be bookmarked, recommended and liked. It covers current and previous
 * bookmark state, a recommended flag, a like count with a like category and its next and previous
 * thresholds, like and save actions tagged with a fragment, and an optional analytics object.
 */
package com.aldanor.data;

import android.support.annotation.Nullable;

import com.aldanor.analytics.AnalyticObject;

public interface SaveLikeShare extends MainDataForDetailActivity {

    boolean isBookmarked();
    void setBookmarked(boolean isBookmarked);

    boolean isPrevBookmarked();
    void setPrevBookmarked(boolean isBookmarked);

    boolean isRecommended();
    void setRecommended(boolean isRecommended);

    int getLikeCount();
    void setLikeCount(int count);

    int getLikeCategory();
    void setLikeCategory(int count);
    int getLikeCategoryNextThreshold();
    int getLikeCategoryPreviousThreshold();

    String getStringLikeCount();

    void like(String fragmentTag, boolean shouldLike);
    void save(String fragmentTag, String source);
    @Nullable AnalyticObject getAnalyticObject();
}
