/*
 * Follows the app's lifecycle through activity and memory-trim callbacks and turns it into
 * LAUNCHED, RESUMED and BACKGROUNDED application events. A count of created minus destroyed
 * activities and a launched flag tell a cold start from a return. stateOfLifeCycle keeps only the
 * latest callback seen from any activity. Every event goes through trackAppEventIfNeeded, which
 * drops a repeat of the last posted event, so each transition is posted once however many
 * callbacks report it.
 */
package com.aldanor;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.analytics.AnalyticHelper;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.ApplicationEventType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.CoreCityProvider;

public class ApplicationStateController
        implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * Created minus destroyed activities; zero means no activity instance exists, and that is when
     * onActivityCreated chooses between LAUNCHED and RESUMED.
     */
    private int numberOfActivities;
    /**
     * Set by the first creation and never cleared, so any later creation from zero counts as a
     * return rather than a launch.
     */
    private boolean launched;
    private ApplicationState stateOfLifeCycle = ApplicationState.START;
    @Nullable
    private ApplicationEventType mLastEvent;

    @Override public void
    onActivityCreated(@NonNull Activity activity, @NonNull Bundle savedInstanceState) {
        stateOfLifeCycle = ApplicationState.CREATE;
        // Only the first activity created after none existed reports a launch or return; later
        // creations just raise the count.
        if (numberOfActivities == 0) {
            if (launched) {
                // Notify the city provider only when RESUMED will really be posted, not when it is
                // about to be dropped as a repeat.
                if (!CFUtils.equalsData(ApplicationEventType.RESUMED, mLastEvent)) {
                    CoreCityProvider.getInstance().onAppResumedFromBackground();
                }
                trackAppEventIfNeeded(ApplicationEventType.RESUMED);
            } else {
                trackAppEventIfNeeded(ApplicationEventType.LAUNCHED);
            }
            launched = true;
        }
        numberOfActivities++;
    }

    private void trackAppEventIfNeeded(@NonNull ApplicationEventType eventType) {
        if (!CFUtils.equalsData(eventType, mLastEvent)) {
            mLastEvent = eventType;
            Analytics.postApplicationStateEvent(eventType);
            // Startup events go out only with LAUNCHED, which is requested only while launched is
            // still false, so at most once per controller.
            if (eventType == ApplicationEventType.LAUNCHED) {
                for (SnowplowUnstructuredEvent event : AnalyticHelper.getStartupEvents()) {
                    Analytics.trackSnowplowEvent(event);
                }
            }
        }
    }

    @Override public void onActivityStarted(@NonNull Activity activity) {
        stateOfLifeCycle = ApplicationState.START;
    }

    @Override public void onActivityResumed(@NonNull Activity activity) {
        stateOfLifeCycle = ApplicationState.RESUME;
        // Right after LAUNCHED the first resume belongs to the launch and posts nothing. After
        // BACKGROUNDED (launch, home, trim, return) this notifies the provider and posts RESUMED
        // once, and further resumes are dropped as repeats.
        if (!CFUtils.equalsData(mLastEvent, ApplicationEventType.LAUNCHED)) {
            if (!CFUtils.equalsData(ApplicationEventType.RESUMED, mLastEvent)) {
                CoreCityProvider.getInstance().onAppResumedFromBackground();
            }
            trackAppEventIfNeeded(ApplicationEventType.RESUMED);
        }
    }

    @Override public void onActivityPaused(@NonNull Activity activity) {
        stateOfLifeCycle = ApplicationState.PAUSE;
    }

    @Override public void onActivityStopped(@NonNull Activity activity) {
        stateOfLifeCycle = ApplicationState.STOP;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override public void onActivityDestroyed(@NonNull Activity activity) {
        stateOfLifeCycle = ApplicationState.DESTROY;
        numberOfActivities--;
        // Last activity destroyed means backgrounded, unless onTrimMemory already posted it.
        if (numberOfActivities == 0) {
            trackAppEventIfNeeded(ApplicationEventType.BACKGROUNDED);
        }
    }

    @Override
    public void onTrimMemory(int level) {
        // A trim level of UI_HIDDEN or higher received while the latest callback was
        // onActivityStopped counts as backgrounding.
        if (stateOfLifeCycle.equals(ApplicationState.STOP)
                && level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            trackAppEventIfNeeded(ApplicationEventType.BACKGROUNDED);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    /**
     * Which activity callback ran last, shared across all activities; onTrimMemory acts only on
     * STOP.
     */
    private enum ApplicationState {
        CREATE, START, RESUME, PAUSE, STOP, DESTROY
    }


}
