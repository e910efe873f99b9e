/*
 * Answers power-save and location queries from system services, and implements startScope as an
 * optional wake lock. A failure while acquiring the lock is logged and leaves the scope without a
 * lock, so a caller still gets a scope it can release. The returned scope's release is
 * synchronized and frees the lock at most once, however often it is called.
 */
package com.calravik.retail.android.internal.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import com.calravik.retail.android.internal.ScopedResource;

/**
 * Device facts from the platform services. A scope holds a partial wake lock, when the app has the
 * WAKE_LOCK permission, so the CPU stays awake until the scope is released.
 */
public final class AndroidDeviceInfo implements DeviceInfo {
    /**
     * A scope never keeps the device awake longer than this, even when it is not released.
     */
    private static final long MAX_SCOPE_MILLIS = 60 * 1000;

    private final Context context;

    public AndroidDeviceInfo(Context context) {
        // Keeps the application context so this object can outlive whatever component created it.
        this.context = context.getApplicationContext();
    }

    @Override
    public ScopedResource startScope(final String name) {
        PowerManager.WakeLock lock = null;
        try {
            if (context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK")
                    == PackageManager.PERMISSION_GRANTED) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                if (powerManager != null) {
                    lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Plot:" + name);
                    // Without reference counting, one release call frees the lock, and releasing
                    // after the timeout has already freed it does not throw an under-locked error.
                    lock.setReferenceCounted(false);
                    // The timeout frees the lock after 60,000 ms even if release is never called.
                    lock.acquire(MAX_SCOPE_MILLIS);
                }
            }
        } catch (RuntimeException e) {
            Log.w("AndroidDeviceInfo", "Could not acquire wake lock for " + name, e);
            lock = null;
        }
        final PowerManager.WakeLock heldLock = lock;
        return new ScopedResource() {
            private boolean released;

            @Override
            public synchronized void release() {
                if (released) {
                    return;
                }
                released = true;
                // isHeld is false once the timeout has expired, so an expired lock is not released
                // a second time.
                if (heldLock != null && heldLock.isHeld()) {
                    heldLock.release();
                }
            }
        };
    }

    @Override
    public boolean isPowerSaveMode() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isPowerSaveMode exists only from API 21; older devices always report false.
        return powerManager != null && Build.VERSION.SDK_INT >= 21 && powerManager.isPowerSaveMode();
    }

    @Override
    public boolean isLocationEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        // Only enabled providers are listed, and the passive provider alone does not count:
        // [passive] gives false, while [passive, network] gives true.
        for (String provider : locationManager.getProviders(true)) {
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                return true;
            }
        }
        return false;
    }
}
