/*
 * Handles three internal commands. A triggers-updated command loads the definitions stored by the
 * last sync into the notification store, a geofence check matches a location against them, and a
 * region event fires a single beacon definition. Loading runs even while Plot is disabled; the two
 * checks run only while it is enabled and share the stored cooldown. Firing gives each fired
 * definition a fresh match id and queues one upload of all the matches. It then hands the
 * notifications and geotriggers to the app through a package-specific broadcast, a deprecated
 * service, or the engine's own commands, tried in that order.
 */
package com.calravik.retail.android.internal.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;

import com.calravik.retail.android.FilterableNotification;
import com.calravik.retail.android.Geotrigger;
import com.calravik.retail.android.internal.CommandHandler;
import com.calravik.retail.android.internal.ScopedResource;
import com.calravik.retail.android.internal.model.TriggerDefinition;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.service.NotificationStore;
import com.calravik.retail.android.internal.service.Settings;
import com.calravik.retail.android.internal.service.TrackingStore;
import com.calravik.retail.android.internal.service.UploadQueue;
import com.calravik.retail.android.internal.util.ActionNames;
import com.calravik.retail.android.internal.util.Commands;
import com.calravik.retail.android.internal.util.ErrorLogger;
import com.calravik.retail.android.internal.util.GeotriggerFactory;
import com.calravik.retail.android.internal.util.NotificationFactory;
import com.calravik.retail.android.internal.util.Optional2;
import com.calravik.retail.android.internal.util.TriggerFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Matches locations and beacon region events against the stored trigger definitions. The
 * definitions that fire become a batch of notifications for the app's filter and a batch of
 * geotriggers for the app's handler; without such a receiver in the app, a batch goes straight on
 * to be shown or recorded.
 */
public final class GeofenceMonitor implements CommandHandler {

    /**
     * Base actions that ActionNames.forPackage turns into the per-app broadcast actions that
     * hasReceiver looks up.
     */
    public static final String ACTION_FILTER = "plot.FilterNotifications";
    public static final String ACTION_HANDLE_GEOTRIGGERS = "plot.HandleGeotriggers";
    /**
     * Actions for services the app may still declare; used only when no broadcast receiver is
     * found.
     */
    public static final String DEPRECATED_ACTION_FILTER = "com.calravik.retail.android.plot.FilterNotifications";
    public static final String DEPRECATED_ACTION_HANDLE_GEOTRIGGERS =
            "com.calravik.retail.android.plot.HandleGeotriggers";

    /**
     * Prefix joined with the region id, giving one last-fired time per beacon region.
     */
    private static final String KEY_LAST_BEACON_FIRED = "beacon_last_fired_";
    /**
     * Written by each geofence check and read when geofences are ranked by distance at load time.
     */
    private static final String KEY_LAST_LATITUDE = "last_check_latitude";
    private static final String KEY_LAST_LONGITUDE = "last_check_longitude";

    private final Context context;
    private final UploadQueue uploadQueue;
    private final KeyValueStore keyValueStore;
    private final TrackingStore trackingStore;
    private final NotificationFactory notificationFactory;
    private final TriggerFactory triggerFactory;
    private final NotificationStore notificationStore;

    public GeofenceMonitor(Context context, UploadQueue uploadQueue, KeyValueStore keyValueStore,
                           TrackingStore trackingStore, NotificationFactory notificationFactory,
                           TriggerFactory triggerFactory, NotificationStore notificationStore) {
        this.context = context;
        this.uploadQueue = uploadQueue;
        this.keyValueStore = keyValueStore;
        this.trackingStore = trackingStore;
        this.notificationFactory = notificationFactory;
        this.triggerFactory = triggerFactory;
        this.notificationStore = notificationStore;
    }

    @Override
    public String[] getNames() {
        return new String[]{TriggerStore.ACTION_GEOFENCE_CHECK, TriggerStore.ACTION_REGION_EVENT,
                SyncScheduler.ACTION_TRIGGERS_UPDATED};
    }

    @Override
    public void handle(Intent intent, ScopedResource scope) {
        // Handled before the enabled check, so definitions downloaded while disabled are still
        // loaded.
        if (SyncScheduler.ACTION_TRIGGERS_UPDATED.equals(intent.getAction())) {
            loadDownloadedTriggers();
            return;
        }
        if (!keyValueStore.getBoolean(Settings.ENABLED, false)) {
            return;
        }
        // A cooldown never stored is 0, which lets a region fire again on each event whose time is
        // not earlier than its last firing.
        long cooldown = keyValueStore.getLong(Settings.COOLDOWN, 0L);
        if (TriggerStore.ACTION_GEOFENCE_CHECK.equals(intent.getAction())) {
            Location location = intent.getParcelableExtra("location");
            if (location == null) {
                return;
            }
            // A fix with no time (0 or less) is matched at the wall-clock time instead.
            long time = location.getTime() > 0 ? location.getTime() : System.currentTimeMillis();
            // The position is stored before matching, even when nothing fires, so the next load
            // ranks geofences around it.
            keyValueStore.putDouble(KEY_LAST_LATITUDE, location.getLatitude());
            keyValueStore.putDouble(KEY_LAST_LONGITUDE, location.getLongitude());
            // The cooldown is passed to the store, which does the geofence matching; an empty
            // result makes fire return at once.
            List<TriggerDefinition> fired = notificationStore.match(location.getLatitude(),
                    location.getLongitude(), time, cooldown);
            fire(fired, time);
        } else if (TriggerStore.ACTION_REGION_EVENT.equals(intent.getAction())) {
            String regionId = intent.getStringExtra("regionId");
            boolean entered = intent.getBooleanExtra("entered", true);
            long time = intent.getLongExtra("time", System.currentTimeMillis());
            // A missing region id, an unknown id, or a definition with a location (a geofence
            // rather than a beacon region) is ignored.
            Optional2<TriggerDefinition> definition = regionId == null
                    ? null : notificationStore.get(regionId);
            if (definition == null || definition.isEmpty() || definition.get().getLocation() != null) {
                return;
            }
            // Example for the direction check below: an exit definition with entered true compares
            // true with false and returns; with entered false both sides are true and it goes on.
            TriggerDefinition beacon = definition.get();
            // An exit definition fires on leaving the region, any other on entering it.
            if (beacon.isExit() != !entered) {
                return;
            }
            // Example: cooldown 600000, last fired at 1000000 and event at 1300000 give 300000,
            // under the cooldown, so the event is dropped; -1 means never fired.
            long lastFired = keyValueStore.getLong(KEY_LAST_BEACON_FIRED + regionId, -1L);
            if (lastFired >= 0 && time - lastFired < cooldown) {
                return;
            }
            // The firing time is stored before firing, so a later failure inside fire still counts
            // toward the cooldown.
            keyValueStore.putLong(KEY_LAST_BEACON_FIRED + regionId, time);
            List<TriggerDefinition> fired = new ArrayList<>();
            fired.add(beacon);
            fire(fired, time);
        }
    }

    /**
     * Loads the definitions of the last sync. Of the geofences, at most max_geofences_monitored are
     * kept: the ones nearest to the last checked location.
     */
    private void loadDownloadedTriggers() {
        String json = keyValueStore.getString(SyncScheduler.KEY_DOWNLOADED_TRIGGERS, null);
        if (json == null) {
            return;
        }
        List<TriggerDefinition> definitions;
        try {
            definitions = TriggerDefinition.fromJson(json);
        } catch (JSONException e) {
            // The unreadable JSON is removed so the next triggers-updated command does not fail on
            // it again; the store keeps its current definitions.
            ErrorLogger.logException(context, "GeofenceMonitor", "Unreadable trigger definitions", e);
            keyValueStore.remove(SyncScheduler.KEY_DOWNLOADED_TRIGGERS);
            return;
        }
        // Up to this many geofences are kept, 100 when no limit was stored; definitions without a
        // location are all kept.
        int max = keyValueStore.getInt("max_geofences_monitored", 100);
        List<TriggerDefinition> geofences = new ArrayList<>();
        List<TriggerDefinition> kept = new ArrayList<>();
        for (TriggerDefinition definition : definitions) {
            if (definition.getLocation() != null) {
                geofences.add(definition);
            } else {
                kept.add(definition);
            }
        }
        // Example: 150 geofences with max 100 keep the 100 nearest to the last checked position;
        // with no position stored, the first 100 in download order are kept.
        if (geofences.size() > max) {
            if (keyValueStore.contains(KEY_LAST_LATITUDE) && keyValueStore.contains(KEY_LAST_LONGITUDE)) {
                final double latitude = keyValueStore.getDouble(KEY_LAST_LATITUDE, 0);
                final double longitude = keyValueStore.getDouble(KEY_LAST_LONGITUDE, 0);
                Collections.sort(geofences, new Comparator<TriggerDefinition>() {
                    @Override
                    public int compare(TriggerDefinition a, TriggerDefinition b) {
                        return Double.compare(a.getLocation().distanceTo(latitude, longitude),
                                b.getLocation().distanceTo(latitude, longitude));
                    }
                });
            }
            geofences = geofences.subList(0, max);
        }
        kept.addAll(geofences);
        // Beacon definitions come first in the replacement list, followed by the kept geofences.
        notificationStore.replaceAll(kept);
        // With the stored JSON removed after loading, a repeated triggers-updated command finds
        // nothing and returns.
        keyValueStore.remove(SyncScheduler.KEY_DOWNLOADED_TRIGGERS);
        ErrorLogger.log(context, "GeofenceMonitor", "%d trigger definitions loaded", kept.size());
    }

    private void fire(List<TriggerDefinition> fired, long time) {
        if (fired.isEmpty()) {
            return;
        }
        // 0 is used when no icon or accent color was configured.
        int smallIcon = keyValueStore.getInt("small_icon", 0);
        int accentColor = keyValueStore.getInt("accent_color", 0);
        ArrayList<FilterableNotification> notifications = new ArrayList<>();
        ArrayList<Geotrigger> geotriggers = new ArrayList<>();
        JSONArray matches = new JSONArray();
        for (TriggerDefinition definition : fired) {
            // One match id per firing ties the notification, the geotrigger and their tracking together.
            String matchId = UUID.randomUUID().toString();
            notifications.add(notificationFactory.create(definition, matchId, smallIcon, accentColor));
            // Geotriggers are built only when the trigger factory is a GeotriggerFactory;
            // otherwise the list stays empty and sendGeotriggers returns at once.
            if (triggerFactory instanceof GeotriggerFactory) {
                geotriggers.add(((GeotriggerFactory) triggerFactory).create(definition, matchId));
            }
            try {
                // A failure here drops only this entry from the match record; its notification and
                // geotrigger are still sent.
                matches.put(new JSONObject().put("id", definition.getId()).put("matchId", matchId));
            } catch (JSONException e) {
                ErrorLogger.logException(context, "GeofenceMonitor", "Failed to record match", e);
            }
        }
        try {
            // One upload per firing on the matches channel, carrying the firing time and each
            // definition id with its match id.
            uploadQueue.add("matches", new JSONObject().put("time", time).put("matches", matches));
        } catch (JSONException e) {
            ErrorLogger.logException(context, "GeofenceMonitor", "Failed to queue matches", e);
        }
        ErrorLogger.log(context, "GeofenceMonitor", "%d triggers fired", fired.size());
        sendNotifications(notifications);
        sendGeotriggers(geotriggers);
    }

    private void sendNotifications(ArrayList<FilterableNotification> notifications) {
        // Only a receiver in this app for the package-specific action counts, and it is checked
        // before the deprecated service, so an app with both gets only the broadcast.
        String action = ActionNames.forPackage(context, ACTION_FILTER);
        if (hasReceiver(action)) {
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putParcelableArrayListExtra("notifications", notifications);
            context.sendBroadcast(intent);
        } else if (hasService(DEPRECATED_ACTION_FILTER)) {
            Intent intent = new Intent(DEPRECATED_ACTION_FILTER);
            intent.setPackage(context.getPackageName());
            intent.putParcelableArrayListExtra("notifications", notifications);
            context.startService(intent);
        } else {
            // No filter in the app: every notification passes.
            Intent intent = Commands.create(context, "com.calravik.internal.showNotifications");
            intent.putParcelableArrayListExtra("notificationsSelected", notifications);
            intent.putParcelableArrayListExtra("notificationsAll", notifications);
            Commands.send(context, intent);
        }
    }

    private void sendGeotriggers(ArrayList<Geotrigger> geotriggers) {
        // Unlike the notifications path, an empty geotrigger list sends nothing.
        if (geotriggers.isEmpty()) {
            return;
        }
        String action = ActionNames.forPackage(context, ACTION_HANDLE_GEOTRIGGERS);
        if (hasReceiver(action)) {
            Intent intent = new Intent(action);
            intent.setPackage(context.getPackageName());
            intent.putParcelableArrayListExtra("geotriggers", geotriggers);
            context.sendBroadcast(intent);
        } else if (hasService(DEPRECATED_ACTION_HANDLE_GEOTRIGGERS)) {
            Intent intent = new Intent(DEPRECATED_ACTION_HANDLE_GEOTRIGGERS);
            intent.setPackage(context.getPackageName());
            intent.putParcelableArrayListExtra("geotriggers", geotriggers);
            context.startService(intent);
        } else {
            // No handler in the app: the geotriggers are recorded as sent and not handled.
            Intent intent = Commands.create(context, "com.calravik.internal.markGeotriggersHandled");
            intent.putParcelableArrayListExtra("geotriggersHandled", new ArrayList<Geotrigger>());
            intent.putParcelableArrayListExtra("geotriggersAll", geotriggers);
            Commands.send(context, intent);
        }
    }

    private boolean hasReceiver(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        // A non-empty result from the package manager for this package and action is taken as a
        // receiver being present.
        return !context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty();
    }

    private boolean hasService(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        // MATCH_DEFAULT_ONLY limits matching to filters that support the default category.
        return !context.getPackageManager().queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
