/*
 * Reports package, version and device facts through AppInfo, as FileLogStore's export header uses.
 * Version details are looked up afresh on each call, with no caching, and a failed lookup falls
 * back to "unknown" or 0 instead of throwing.
 */
package com.calravik.retail.android.internal.service.platform;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.calravik.retail.android.internal.service.AppInfo;

/**
 * App facts from the PackageManager; unknown values read as "unknown" or 0.
 */
public final class AndroidAppInfo implements AppInfo {

    private final Context context;

    public AndroidAppInfo(Context context) {
        this.context = context;
    }

    /**
     * Flags 0 fetch only the basic package data; a runtime error from the package manager is also
     * caught, so the getters see null and use their fallbacks.
     */
    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public String getAppVersionName() {
        PackageInfo info = packageInfo();
        // A package without a versionName also reads as "unknown".
        return info != null && info.versionName != null ? info.versionName : "unknown";
    }

    @Override
    @SuppressWarnings("deprecation")
    public int getAppVersionCode() {
        PackageInfo info = packageInfo();
        // The int versionCode is read; 0 stands for no package info.
        return info != null ? info.versionCode : 0;
    }

    @Override
    public String getDeviceModel() {
        // Manufacturer and model joined by one space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    @Override
    public String getOsVersion() {
        // The release string followed by the API level in parentheses.
        return Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
