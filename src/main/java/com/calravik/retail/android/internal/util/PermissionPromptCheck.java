package com.calravik.retail.android.internal.util;

import android.app.Activity;

public interface PermissionPromptCheck {
    /**
     * True when the user turned the location permission down before, so the app should explain
     * it itself instead of the SDK asking again.
     */
    boolean needsPrompt();

    void promptForPermissions(Activity activity);
}
