package com.calravik.retail.android.internal.scan;

import com.calravik.retail.android.internal.CommandHandler;
import com.calravik.retail.android.internal.util.Optional2;

import java.util.List;

/**
 * Builds and owns the scanning subsystem and the handlers of its scheduled work.
 */
public interface BeaconManager {

    List<CommandHandler> getHandlers();

    /**
     * The minimum time between scan reports in milliseconds, when the manager has one.
     */
    Optional2<Integer> getCooldown();

    SyncManager getSyncManager();

    Optional2<RegionMonitor> getRegionMonitor();

    BeaconStore getBeaconStore();

    BeaconScanner getBeaconScanner();

    Optional2<LocationEventSource> getLocationEvents();

    NearestBeaconTracker getNearestBeaconTracker();

    PreferenceStore getPreferenceStore();
}
