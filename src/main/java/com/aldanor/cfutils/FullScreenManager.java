/*
 * Switches an activity between normal and full-screen display by keeping the support action bar
 * and the decor view's system UI flags in step. The listener installed by
 * setSystemUIVisibilityChangeListener brings the action bar back once the system bars reappear.
 * Every method casts the activity to BaseActivity, so passing any other activity throws
 * ClassCastException.
 */
package com.aldanor.cfutils;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.aldanor.BaseActivity;

public class FullScreenManager {

    public static void setSystemUIVisibilityChangeListener(final Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        if (decorView != null) {
            decorView.setOnSystemUiVisibilityChangeListener(visibility -> {
                // A cleared FULLSCREEN flag means the status bar is visible again, for example
                // after a swipe from the screen edge. The action bar is then shown so it matches.
                if((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    ActionBar actionBar = ((BaseActivity) activity).getSupportActionBar();
                    if(actionBar != null && !actionBar.isShowing()) {
                        FullScreenManager.showActionBar(activity);
                    }
                }
            });
        }
    }
    /**
     * Toggles the bar: a showing action bar leads to hiding plus full screen, and a hidden one to
     * showing. Nothing happens for a null activity or a missing action bar.
     */
    public static void showActionBar(Activity activity) {
        if (activity != null) {
            ActionBar actionBar = ((BaseActivity)activity).getSupportActionBar();
            if(actionBar != null) {
                boolean showActionBar = !actionBar.isShowing();
                showActionBar(activity, showActionBar);
            }
        }
    }

    public static void showActionBar(@Nullable Activity activity, boolean showActionBar) {
        if (activity != null) {
            ActionBar actionBar = ((BaseActivity)activity).getSupportActionBar();
            View decorView = activity.getWindow().getDecorView();
            if (actionBar != null) {
                if (showActionBar) {
                    if (decorView != null) {
                        // SYSTEM_UI_FLAG_IMMERSIVE exists only from API 19. Older devices get 0,
                        // which clears every system UI flag.
                        if (Build.VERSION.SDK_INT >= 19) {
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
                        } else {
                            decorView.setSystemUiVisibility(0);
                        }
                    }
                    actionBar.show();
                } else {
                    if (decorView != null) {
                        if (Build.VERSION.SDK_INT >= 19) {
                            // The LAYOUT_* flags lay content out as if the bars were gone, so the
                            // view does not jump when they hide. IMMERSIVE keeps them hidden
                            // through touches until the user swipes.
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
                        } else {
                            // Below API 19 the navigation bar is not hidden, only the status bar.
                            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
                        }
                    }
                    actionBar.hide();
                }
            }
        }
    }

}
