package com.calravik.retail.android.internal.service;

/**
 * Facts about the host app and the device it runs on.
 */
public interface AppInfo {

    String getPackageName();

    String getAppVersionName();

    int getAppVersionCode();

    String getDeviceModel();

    String getOsVersion();
}
