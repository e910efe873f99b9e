package com.aldanor.analytics.trackers;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import com.aldanor.analytics.FragmentAnalyticScreenView;

public class FragmentEventTracker extends ViewTracker {

    /**
     * Remembers the last event sent so repeated start or end calls do not emit duplicate screen
     * events.
     */
    @NonNull private TrackingState state = TrackingState.IDLE;
    @NonNull private final FragmentAnalyticScreenView mView;
    private enum TrackingState { START, END, IDLE }

    /**
     * Becomes true on the first visible call and is never reset, so later hide calls can emit an
     * end event.
     */
    private boolean mWasVisible;

    public FragmentEventTracker(@NonNull FragmentAnalyticScreenView view) {
        mView = view;
    }

    @CallSuper
    @Override
    public void setIsVisibleToUser(boolean isVisibleToUser) {
        super.setIsVisibleToUser(isVisibleToUser);
        if (mWasVisible || isVisibleToUser) {
            // No end event is tracked before the view has ever been visible
            if (isVisibleToUser) {
                mWasVisible = true;
                trackStart();
            } else {
                trackEnd();
            }
        }
    }
    /*
     * Fragments inside a ViewPager only track on onResume and onPause while visible to the user;
     * otherwise their visibility changes are tracked through setIsVisibleToUser.
     */
    public void onResume() {
        // A ViewPager page that is not the visible one skips this; its start comes from
        // setIsVisibleToUser instead.
        if (!mView.isViewPagerFragment() || isVisibleToUser()) {
            trackStart();
        }
    }

    public void onPause() {
        if (!mView.isViewPagerFragment() || isVisibleToUser()) {
            trackEnd();
        }
    }

    private void trackStart() {
        if (state != TrackingState.START) {
            state = TrackingState.START;
            mView.trackStartScreenEvent();
        }
    }

    private void trackEnd() {
        if (state != TrackingState.END) {
            state = TrackingState.END;
            mView.trackEndScreenEvent();
        }
    }

    /**
     * True only between a tracked start and the following end.
     */
    public boolean isVisible() {
        return state == TrackingState.START;
    }
}
