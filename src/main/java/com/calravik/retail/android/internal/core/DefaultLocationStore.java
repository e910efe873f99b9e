/*
 * Turns platform location updates on and off with the stored enabled flag and holds the newest
 * location in memory. setEnabled writes the flag first, then startUpdates registers one broadcast
 * PendingIntent with the enabled providers. It also queues a dispatcher task that pushes the
 * newest last-known fix through the same update action. stopUpdates unregisters by rebuilding an
 * equal PendingIntent, so both paths must build the intent the same way.
 */
package com.calravik.retail.android.internal.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import com.calravik.retail.android.internal.Dispatcher;
import com.calravik.retail.android.internal.ScopedResource;
import com.calravik.retail.android.internal.events.EventListener;
import com.calravik.retail.android.internal.service.Settings;
import com.calravik.retail.android.internal.service.platform.NotificationHelper;
import com.calravik.retail.android.internal.tasks.Task;
import com.calravik.retail.android.internal.util.Commands;
import com.calravik.retail.android.internal.util.DebugMode;
import com.calravik.retail.android.internal.util.DeviceInfo;
import com.calravik.retail.android.internal.util.ErrorLogger;
import com.calravik.retail.android.internal.util.Optional2;
import com.calravik.retail.android.internal.util.Optionals;

/**
 * Keeps the current location and runs the platform's location updates while Plot is enabled. The
 * updates come back as "com.calravik.internal.location_update" intents for PlotBroadcastHandler, so
 * they also arrive when the process was gone.
 */
public final class DefaultLocationStore implements LocationStore {

    /**
     * Updates come at most this often and after at least this distance.
     */
    private static final long MIN_TIME_MILLIS = 5 * 60 * 1000;
    private static final float MIN_DISTANCE_METRES = 50;

    private final Context context;
    private final NotificationHelper notificationHelper;
    private final EventListener listener;
    private final Dispatcher dispatcher;
    private final DeviceInfo deviceInfo;
    private final Settings settings;
    /**
     * Volatile so a location set on one thread is seen by readers on another without locking; null
     * means none is known.
     */
    private volatile Location lastLocation;

    public DefaultLocationStore(Context context, NotificationHelper notificationHelper, EventListener listener,
                                Dispatcher dispatcher, DeviceInfo deviceInfo, Settings settings) {
        this.context = context;
        this.notificationHelper = notificationHelper;
        this.listener = listener;
        this.dispatcher = dispatcher;
        this.deviceInfo = deviceInfo;
        this.settings = settings;
    }

    @Override
    public Optional2<Location> getLastLocation() {
        return Optionals.ofNullable(lastLocation);
    }

    @Override
    public void setLastLocation(Location location) {
        lastLocation = location;
    }

    @Override
    public boolean isEnabled() {
        // A flag never written counts as disabled.
        return settings.getEnabled().getOrElse(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The flag is written before startUpdates, whose own isEnabled check would otherwise stop
        // it when enabling.
        settings.setEnabled(enabled);
        if (enabled) {
            startUpdates();
        } else {
            stopUpdates();
        }
    }

    /**
     * Request code 0 and the same command each time give a PendingIntent equal to the registered
     * one, so stopUpdates can remove it and FLAG_UPDATE_CURRENT reuses it rather than adding
     * another.
     */
    private PendingIntent updatesIntent() {
        Intent intent = Commands.create(context, LocationTracker.ACTION_LOCATION_UPDATE);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= 31) {
            // The location manager adds the location to the intent, so it must stay mutable.
            flags |= PendingIntent.FLAG_MUTABLE;
        }
        return PendingIntent.getBroadcast(context, 0, intent, flags);
    }

    @Override
    public void startUpdates() {
        if (!isEnabled()) {
            return;
        }
        // Either fine or coarse permission is enough; only when both are missing does it log and
        // return.
        if (context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION")
                != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION")
                != PackageManager.PERMISSION_GRANTED) {
            ErrorLogger.log(context, "LocationStore", "No location permission; location updates not started");
            return;
        }
        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        // With location services off no provider is registered, and the debug notification appears
        // only in debug mode.
        if (!deviceInfo.isLocationEnabled()) {
            if (DebugMode.isEnabled(context)) {
                notificationHelper.showDebugNotification("Plot", "Location services are off");
            }
            return;
        }
        PendingIntent operation = updatesIntent();
        try {
            // Every enabled provider except the passive one is registered with the same
            // PendingIntent.
            for (String provider : locationManager.getProviders(true)) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                    locationManager.requestLocationUpdates(provider, MIN_TIME_MILLIS, MIN_DISTANCE_METRES, operation);
                }
            }
        } catch (SecurityException e) {
            // A refusal part-way can leave earlier providers registered; the last-known step is
            // then skipped.
            ErrorLogger.logException(context, "LocationStore", "Location updates refused", e);
            return;
        }

        // The last known location is processed right away, so the device's current place counts
        // before the first update arrives.
        final ScopedResource scope = deviceInfo.startScope("LastKnownLocation");
        // The scope opened above is released in the finally block whether a fix was found, none
        // was, or the lookup was refused.
        dispatcher.execute(new Task() {
            @Override
            public void run() {
                try {
                    Location best = null;
                    // Picks the newest fix across all enabled providers, passive included;
                    // example: gps at 10:00 and network at 10:03 give the network fix, and equal
                    // times keep the first one seen.
                    for (String provider : locationManager.getProviders(true)) {
                        Location known = locationManager.getLastKnownLocation(provider);
                        if (known != null && (best == null || known.getTime() > best.getTime())) {
                            best = known;
                        }
                    }
                    if (best != null) {
                        // Packed under the same extra key the platform uses, so it takes the same
                        // path as a live update.
                        Intent update = Commands.create(context, LocationTracker.ACTION_LOCATION_UPDATE);
                        update.putExtra(LocationManager.KEY_LOCATION_CHANGED, best);
                        Commands.send(context, update);
                    }
                } catch (SecurityException e) {
                    ErrorLogger.logException(context, "LocationStore", "Last known location refused", e);
                } finally {
                    scope.release();
                }
            }
        });
    }

    @Override
    public void stopUpdates() {
        // Does not check the enabled flag, so it unregisters even after the flag is cleared.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            locationManager.removeUpdates(updatesIntent());
        }
    }
}
