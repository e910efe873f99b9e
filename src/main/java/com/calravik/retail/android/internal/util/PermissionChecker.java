package com.calravik.retail.android.internal.util;

/**
 * Checks the permissions that location and scanning need.
 */
public interface PermissionChecker {
    boolean isGranted(String permission);

    boolean hasLocationPermission();

    /**
     * True when the app may scan for beacons: location plus the Bluetooth permissions of its API level.
     */
    boolean hasBluetoothPermission();
}
