package com.calravik.retail.android.internal.util;

/**
 * Facts about the device, and the scopes that keep it awake while the SDK works.
 */
public interface DeviceInfo extends TraceLogger {
    boolean isPowerSaveMode();

    boolean isLocationEnabled();
}
