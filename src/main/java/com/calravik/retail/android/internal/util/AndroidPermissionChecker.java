/*
 * Checks permissions against the application context. Location counts as granted with either fine
 * or coarse location. Bluetooth scanning also needs location, plus BLUETOOTH_SCAN on API 31 and
 * later, or both BLUETOOTH and BLUETOOTH_ADMIN before that.
 */
package com.calravik.retail.android.internal.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class AndroidPermissionChecker implements PermissionChecker {
    private final Context context;

    public AndroidPermissionChecker(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isGranted(String permission) {
        // With no incoming IPC being handled, checkCallingOrSelfPermission checks this app's own
        // grants.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean hasLocationPermission() {
        return isGranted("android.permission.ACCESS_FINE_LOCATION")
                || isGranted("android.permission.ACCESS_COARSE_LOCATION");
    }

    @Override
    public boolean hasBluetoothPermission() {
        // Location is required at every API level, so BLUETOOTH_SCAN without any location
        // permission still yields false.
        if (!hasLocationPermission()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 31) {
            return isGranted("android.permission.BLUETOOTH_SCAN");
        }
        return isGranted("android.permission.BLUETOOTH") && isGranted("android.permission.BLUETOOTH_ADMIN");
    }
}
