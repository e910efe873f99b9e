/*
 * Counts activities that are started and not yet stopped, to detect the app returning to the
 * foreground and to send an Optimizely "session_length_1_min" track event every minute while any
 * activity is started. activityStarted and activityStopped must be called in pairs, because only
 * the count crossing zero posts the resume events, starts the repeating handler callback and
 * cancels it.
 */
package com.aldanor.cfutils;

import android.os.Handler;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.analytics.Analytics;
import com.aldanor.cfoptimizelyManager.CFOptimizelyManager;
import com.swrve.sdk.SwrveSDK;

public class ActiveActivitiesTracker {

    private static ActiveActivitiesTracker mTracker = null;
    /**
     * Created with the instance, so it runs callbacks on the looper of the thread that first calls
     * getInstance.
     */
    private Handler mHandler = new Handler();
    private static int EVENT_INTERVAL = 60 * 1000;
    private Runnable mOptimizelyTrackingRunnable = new Runnable() {
        @Override
        public void run() {
            CFOptimizelyManager.getInstance().getOptimizelyManager().getOptimizely().track("session_length_1_min", SwrveSDK.getUserId());
            // Re-posting itself makes the event fire every 60 seconds until activityStopped
            // removes the callback.
            mHandler.postDelayed(mOptimizelyTrackingRunnable, EVENT_INTERVAL);
        }
    };

    private int mActiveActivities = 0;

    public static ActiveActivitiesTracker getInstance(){
        if(mTracker == null) {
            mTracker = new ActiveActivitiesTracker();
        }
        return mTracker;
    }

    public void activityStarted(){
        // Only the 0 to 1 transition counts as a resume; the first tracking tick comes 60 seconds
        // later, not immediately.
        if(mActiveActivities == 0){
            EventsSender.postEvent(new BaseEvent<>("ActiveActivitiesTrackerAppHasBeenResumedEvent", null));
            Analytics.postAppResumedLaunched(Analytics.Events.AppResumed, "AppResumed", "Application Resumed");
            mHandler.postDelayed(mOptimizelyTrackingRunnable, EVENT_INTERVAL);
        }
        mActiveActivities++;
    }

    public void activityStopped(){
        mActiveActivities--;
        // Reaching zero cancels the pending tick, so a session shorter than a minute sends no
        // track event.
        if(mActiveActivities == 0){
            mHandler.removeCallbacks(mOptimizelyTrackingRunnable);
        }
    }

}
