package com.calravik.retail.android.internal.scan;

import android.content.Context;

import com.calravik.retail.android.internal.Dispatcher;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.util.ErrorLogger;
import com.calravik.retail.android.internal.util.None;
import com.calravik.retail.android.internal.util.Optional2;
import com.calravik.retail.android.internal.util.PermissionChecker;
import com.calravik.retail.android.internal.util.Some;

import java.util.List;

/**
 * The parts both scheduling strategies share: the stores, the scanner and the scan cycle. Every scan
 * result updates the seen beacons, the nearest beacon and the pending sync batch before it reaches the
 * scanner's listener. This platform offers no beacon-region monitoring and no location feed of its own.
 */
public abstract class BaseBeaconManager implements BeaconManager {

    protected final Context context;
    protected final Clock clock;
    protected final Dispatcher dispatcher;
    protected final KeyValueStore keyValueStore;
    protected final ScanTimer timer;
    protected final PermissionChecker permissions;

    protected final BeaconStore beaconStore;
    protected final NearestBeaconTracker nearestBeaconTracker = new DefaultNearestBeaconTracker();
    protected final SyncManager syncManager = new BatchingSyncManager();
    protected final PreferenceStore preferenceStore;
    protected final BeaconScanner beaconScanner;

    protected BaseBeaconManager(Context context, Clock clock, Dispatcher dispatcher, KeyValueStore keyValueStore,
                                ScanTimer timer, PermissionChecker permissions) {
        this.context = context;
        this.clock = clock;
        this.dispatcher = dispatcher;
        this.keyValueStore = keyValueStore;
        this.timer = timer;
        this.permissions = permissions;
        this.beaconStore = new KeyValueBeaconStore(keyValueStore);
        this.preferenceStore = new KeyValuePreferenceStore(keyValueStore);
        this.beaconScanner = new DeviceBeaconScanner(context, permissions, clock, dispatcher, new ScanListener() {
            @Override
            public void onScanResults(List<String> beaconIds, long time) {
                beaconStore.setSeenBeacons(beaconIds, time);
                nearestBeaconTracker.update(beaconIds, time);
                syncManager.add(beaconIds, time);
            }

            @Override
            public void onScanSettingsChanged() {
                // The scanner itself never reports settings changes.
            }
        });
    }

    /**
     * While scanning is on, delivers the beacons collected since the last cycle when deliver is true,
     * then starts a scan if the timer allows one. Returns whether a scan started.
     */
    protected boolean runScanCycle(boolean deliver, boolean debugMode) {
        if (!preferenceStore.isScanningEnabled()) {
            return false;
        }
        if (deliver) {
            syncManager.flush();
        }
        if (!timer.tryStart()) {
            if (debugMode) {
                ErrorLogger.log(context, getClass().getSimpleName(), "Scan skipped, next at %d",
                        timer.getNextScanTime());
            }
            return false;
        }
        beaconScanner.scan();
        return true;
    }

    @Override
    public Optional2<Integer> getCooldown() {
        return new Some<>(timer.getCooldown());
    }

    @Override
    public SyncManager getSyncManager() {
        return syncManager;
    }

    @Override
    public Optional2<RegionMonitor> getRegionMonitor() {
        return None.instance();
    }

    @Override
    public BeaconStore getBeaconStore() {
        return beaconStore;
    }

    @Override
    public BeaconScanner getBeaconScanner() {
        return beaconScanner;
    }

    @Override
    public Optional2<LocationEventSource> getLocationEvents() {
        return None.instance();
    }

    @Override
    public NearestBeaconTracker getNearestBeaconTracker() {
        return nearestBeaconTracker;
    }

    @Override
    public PreferenceStore getPreferenceStore() {
        return preferenceStore;
    }
}
