/*
 * Tracks how long one object's thumbnail stays in view on a screen. startTrack posts a view event
 * and records the start time. endTrack posts a viewed event with that start time. swapEvent ends
 * the current object before starting the next.
 */
package com.aldanor.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.cfutils.CFUtils;

import java.util.Calendar;

public class AnalyticThumbnailTrack implements AnalyticTracker<AnalyticObject>{

    private final ScreenAnalyticEvent mScreen;

    @Nullable
    private AnalyticObject mAnalyticObject;
    @Nullable
    private Calendar mStartTime;

    public AnalyticThumbnailTrack(final ScreenAnalyticEvent screen) {
        mScreen = screen;
    }

    @Override
    public void startTrack(@NonNull AnalyticObject analyticObject) {
        mAnalyticObject = analyticObject;
        mStartTime = Calendar.getInstance();

        Analytics.postThumbnailViewEvent(mScreen, analyticObject);
    }

    @Override
    public void endTrack() {
        // With no started object, nothing is posted; because the object is cleared after posting,
        // repeated endTrack calls post only once.
        if (mAnalyticObject == null || mStartTime == null) {
            return;
        }

        Analytics.postThumbnailViewedEvent(mScreen, mAnalyticObject, mStartTime);
        mAnalyticObject = null;
    }

    @Override
    public void swapEvent(@Nullable AnalyticObject analyticEvent) {
        // Passing an object that CFUtils.equalsData counts as equal leaves tracking untouched;
        // null only ends the current object.
        if (!CFUtils.equalsData(mAnalyticObject, analyticEvent)) {
            if (mAnalyticObject != null) {
                endTrack();
            }

            mAnalyticObject = analyticEvent;
            if (mAnalyticObject != null) {
                startTrack(mAnalyticObject);
            }
        }
    }
}
