/*
 * Clears InputMethodManager's private served-view fields when they still point at a view of an
 * activity that is being destroyed. fixFocusedViewLeak sets the install flag, checks the version
 * range, looks up mServedView and mNextServedView by reflection and registers activity lifecycle
 * callbacks. Only onActivityDestroyed acts: under the manager's lock it passes each field to
 * clearIfOwnedBy. That method walks the view's context chain with getActivity and sets the field
 * to null only when the chain leads to the destroyed activity.
 */
package com.aldanor.cfutils.immleaks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

import timber.log.Timber;

/**
 * Works around the InputMethodManager leak of Android 4.4 to 6.0: the manager keeps a reference
 * to the last focused view, and so to its destroyed activity. When an activity is destroyed, the
 * manager's served-view references that still point into it are cleared. Installed once per
 * process; later calls do nothing.
 */
public class IMMLeaks {

    private static boolean sInstalled = false;

    public static void fixFocusedViewLeak(Application application) {
        if (sInstalled) {
            return;
        }
        // The flag is set before the version and field checks, so a later call does not retry
        // after those checks fail.
        sInstalled = true;
        // The leak exists only on these versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return;
        }
        // This one manager instance is captured by the callbacks and also serves as their lock.
        final InputMethodManager inputMethodManager = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        final Field servedViewField;
        final Field nextServedViewField;
        try {
            servedViewField = InputMethodManager.class.getDeclaredField("mServedView");
            servedViewField.setAccessible(true);
            nextServedViewField = InputMethodManager.class.getDeclaredField("mNextServedView");
            nextServedViewField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            // If either field is missing, no callbacks are registered.
            Timber.e(e, "Unexpected InputMethodManager fields, leak fix not installed");
            return;
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Both fields are checked together within one locked block.
                synchronized (inputMethodManager) {
                    clearIfOwnedBy(inputMethodManager, servedViewField, activity);
                    clearIfOwnedBy(inputMethodManager, nextServedViewField, activity);
                }
            }
        });
    }

    private static void clearIfOwnedBy(InputMethodManager inputMethodManager, Field field, Activity activity) {
        try {
            View view = (View) field.get(inputMethodManager);
            // A view of another activity is kept. So is a view whose context chain holds no
            // Activity, because null never equals the destroyed activity.
            if (view != null && getActivity(view.getContext()) == activity) {
                field.set(inputMethodManager, null);
            }
        } catch (IllegalAccessException e) {
            // A failed read or write leaves this field as it is, and the caller still goes on to
            // the second field.
            Timber.e(e);
        }
    }

    private static Activity getActivity(Context context) {
        // Unwraps layers such as a ContextThemeWrapper around an activity until an Activity is
        // found.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Reached when the walk hits a context that is not a wrapper, such as the base context
        // under the Application.
        return null;
    }
}
