package com.aldanor.cfutils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.aldanor.AldanorApp;

/**
 * Checks and requests the location permission. The request answer arrives in the activity's
 * onRequestPermissionsResult with request code 44.
 */
public class GeoUtil {

    public static final int REQUEST_CODE_LOCATION = 44;

    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * True while the fine location permission, which high-accuracy location requests need, is not
     * granted.
     */
    public static boolean missedGeoPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Same check against the application context.
     */
    public static boolean missedGeoPermission() {
        return missedGeoPermission(AldanorApp.getContext());
    }

    public static void requestGeoPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_CODE_LOCATION);
    }
}
