package com.aldanor.analytics;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Set of methods for any type of tracker which help to track some events from the app
 */
public interface AnalyticTracker<T> {

    /**
     * Should be called, when the tracked event is started
     * @param analyticObject object of this event
     */
    void startTrack(@NonNull T analyticObject);

    /**
     * Should be called, when the tracked event is finished
     */
    void endTrack();

    /**
     * Should be called at the same time when next event will be started.
     * Ends old events (if set before) and sets new event as active
     * @param analyticEvent new event
     */
    void swapEvent(@Nullable T analyticEvent);
}
