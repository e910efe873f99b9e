/*
 * Forwards each location and each change of region state to the trigger check, as a command intent
 * sent through the router. onLocation stores when a check was last requested and routes a
 * geofence-check command that carries the location. onRegionEvent keeps each region's last known
 * state in the KeyValueStore and routes a region-event command only when that state changes.
 */
package com.calravik.retail.android.internal.core.handlers;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.calravik.retail.android.internal.core.CommandRouter;
import com.calravik.retail.android.internal.core.TriggerStore;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.service.NetworkClient;
import com.calravik.retail.android.internal.service.TrackingStore;
import com.calravik.retail.android.internal.util.Commands;

/**
 * Hands each location and region event to the trigger check, through the router. The definitions
 * and their fire state live in the database, so the check runs on the engine's thread after the
 * event's own handling. A region event that repeats the region's last state is dropped.
 */
public final class DefaultTriggerStore implements TriggerStore {

    /**
     * Prefix of the per-region key: region "r1" keeps its state under region_state_r1.
     */
    private static final String KEY_REGION_STATE = "region_state_";
    private static final String KEY_LAST_CHECK = "last_trigger_check";

    private final TrackingStore trackingStore;
    private final NetworkClient networkClient;
    private final Clock clock;
    private final KeyValueStore keyValueStore;
    private final CommandRouter router;
    private final Context context;

    public DefaultTriggerStore(TrackingStore trackingStore, NetworkClient networkClient, Clock clock,
                               KeyValueStore keyValueStore, CommandRouter router, Context context) {
        this.trackingStore = trackingStore;
        this.networkClient = networkClient;
        this.clock = clock;
        this.keyValueStore = keyValueStore;
        this.router = router;
        this.context = context;
    }

    @Override
    public void onLocation(Location location) {
        // The time stored is when the check was requested, not when it runs.
        keyValueStore.putLong(KEY_LAST_CHECK, clock.currentTimeMillis());
        Intent check = Commands.create(context, ACTION_GEOFENCE_CHECK);
        check.putExtra("location", location);
        router.route(check);
    }

    @Override
    public void onRegionEvent(String regionId, boolean entered, long time) {
        String key = KEY_REGION_STATE + regionId;
        // contains is checked first because a missing key reads as false; without it, the first
        // exit event of an unseen region would be dropped. Stored true with entered true is
        // dropped; stored true with entered false goes through.
        if (keyValueStore.contains(key) && keyValueStore.getBoolean(key, false) == entered) {
            return;
        }
        // The state is stored before routing, so a repeat that arrives next is dropped no matter
        // when the routed command is handled.
        keyValueStore.putBoolean(key, entered);
        Intent event = Commands.create(context, ACTION_REGION_EVENT);
        event.putExtra("regionId", regionId);
        event.putExtra("entered", entered);
        event.putExtra("time", time);
        router.route(event);
    }
}
