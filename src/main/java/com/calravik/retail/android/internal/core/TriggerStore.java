package com.calravik.retail.android.internal.core;

import android.location.Location;

/**
 * Decides which trigger checks a location or region event calls for and hands them to the router.
 */
public interface TriggerStore {
    /**
     * Action of the command that matches a location against the stored geofences.
     */
    String ACTION_GEOFENCE_CHECK = "com.calravik.internal.geofence_check";
    /**
     * Action of the command that fires the triggers of a beacon region that was entered or left.
     */
    String ACTION_REGION_EVENT = "com.calravik.internal.region_event";

    void onLocation(Location location);

    void onRegionEvent(String regionId, boolean entered, long time);
}
