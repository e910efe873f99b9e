package com.calravik.retail.android.internal.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Asks the user for the location permission through the app's activity.
 */
public final class PlotActivityHelper implements PermissionPromptCheck {
    private static final String LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    private static final int REQUEST_CODE = 0x504c;

    private final Activity activity;

    public PlotActivityHelper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean needsPrompt() {
        // The system explains nothing after a refusal; the app has to give its own reason first.
        return Build.VERSION.SDK_INT >= 23 && !isGranted()
                && activity.shouldShowRequestPermissionRationale(LOCATION);
    }

    @Override
    public void promptForPermissions(Activity activity) {
        // Below API 23 the permission is granted at install time; nothing is asked when it is held.
        if (Build.VERSION.SDK_INT >= 23 && !isGranted()) {
            activity.requestPermissions(new String[]{LOCATION}, REQUEST_CODE);
        }
    }

    private boolean isGranted() {
        return activity.checkCallingOrSelfPermission(LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
