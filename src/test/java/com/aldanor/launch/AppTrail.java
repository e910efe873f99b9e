package com.aldanor.launch;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The activities the app creates during a test, in order. Finished ones are taken down as Android
 * does, so their fragments no longer answer the app's events (the event bus outlives each test).
 */
public final class AppTrail implements Application.ActivityLifecycleCallbacks {

    public final List<Activity> created = new ArrayList<>();
    private final Set<Activity> destroyed = new HashSet<>();

    static AppTrail record() {
        AppTrail trail = new AppTrail();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(trail);
        return trail;
    }

    public Activity last() {
        return created.isEmpty() ? null : created.get(created.size() - 1);
    }

    public <T extends Activity> T first(Class<T> type) {
        for (Activity activity : created) {
            if (type.isInstance(activity)) {
                return type.cast(activity);
            }
        }
        return null;
    }

    /** Takes down the activities that have finished. */
    public void retireFinished() {
        for (Activity activity : new ArrayList<>(created)) {
            if (activity.isFinishing() && !destroyed.contains(activity)) {
                takeDown(activity);
            }
        }
    }

    /**
     * Takes down every activity still alive, at the end of a test. A take-down that throws (a
     * fragment committed while its activity stops) leaves the others to go down all the same.
     */
    public void retireAll() {
        for (Activity activity : new ArrayList<>(created)) {
            if (!destroyed.contains(activity)) {
                try {
                    takeDown(activity);
                } catch (IllegalStateException e) {
                    destroyed.add(activity);
                }
            }
        }
    }

    private static void takeDown(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        if (!activity.isChangingConfigurations()) {
            instrumentation.callActivityOnPause(activity);
            ReflectionHelpers.callInstanceMethod(Activity.class, activity, "performStop",
                    ReflectionHelpers.ClassParameter.from(boolean.class, false),
                    ReflectionHelpers.ClassParameter.from(String.class, "stop()"));
        }
        instrumentation.callActivityOnDestroy(activity);
    }

    public static boolean shown(Activity activity, Class<?> dialog) {
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (dialog.isInstance(fragment) && fragment.isAdded()) {
                return true;
            }
        }
        return false;
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) {
        created.add(activity);
    }
    @Override public void onActivityDestroyed(Activity activity) {
        destroyed.add(activity);
    }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
}
