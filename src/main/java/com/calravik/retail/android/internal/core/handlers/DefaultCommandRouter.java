/*
 * Dispatches ten command actions to private methods by comparing the intent's action; as a router,
 * it passes outgoing commands to Commands.send. Settings from a bundle are clamped or converted
 * and written to the KeyValueStore, where later commands read them: icon, accent colour and
 * channel for posted notifications, and the enabled flag for whether any are posted. List queries
 * are answered through BroadcastQuery with parcelables built from stored definitions or taken from
 * the history store. Shown notifications, handled geotriggers and attribution actions are written
 * to the history, tracking and event stores. Some settings and attribution events are also queued
 * for upload with time and app version.
 */
package com.calravik.retail.android.internal.core.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.calravik.retail.android.FilterableNotification;
import com.calravik.retail.android.Geotrigger;
import com.calravik.retail.android.internal.CommandHandler;
import com.calravik.retail.android.internal.ScopedResource;
import com.calravik.retail.android.internal.core.CommandRouter;
import com.calravik.retail.android.internal.core.SyncScheduler;
import com.calravik.retail.android.internal.model.TriggerDefinition;
import com.calravik.retail.android.internal.service.AppInfo;
import com.calravik.retail.android.internal.service.Clock;
import com.calravik.retail.android.internal.service.EventStore;
import com.calravik.retail.android.internal.service.HistoryStore;
import com.calravik.retail.android.internal.service.KeyValueStore;
import com.calravik.retail.android.internal.service.NetworkClient;
import com.calravik.retail.android.internal.service.NotificationStore;
import com.calravik.retail.android.internal.service.Settings;
import com.calravik.retail.android.internal.service.StateStore;
import com.calravik.retail.android.internal.service.StorageHelper;
import com.calravik.retail.android.internal.service.TrackingStore;
import com.calravik.retail.android.internal.service.UploadQueue;
import com.calravik.retail.android.internal.service.UserStore;
import com.calravik.retail.android.internal.service.platform.MediaProvider;
import com.calravik.retail.android.internal.service.platform.MediaSource;
import com.calravik.retail.android.internal.util.BroadcastQuery;
import com.calravik.retail.android.internal.util.Commands;
import com.calravik.retail.android.internal.util.DebugMode;
import com.calravik.retail.android.internal.util.ErrorLogger;
import com.calravik.retail.android.internal.util.GeotriggerFactory;
import com.calravik.retail.android.internal.util.NotificationFactory;
import com.calravik.retail.android.internal.util.TriggerFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The main command handler: applies the settings, answers the list queries, shows the notifications
 * the app's filter passed, records sent notifications and handled geotriggers, and records
 * attribution events. As a CommandRouter it hands internal commands to the handler of their action.
 */
public final class DefaultCommandRouter implements CommandRouter, CommandHandler {

    public static final String ACTION_SETTINGS = "com.calravik.settings";
    public static final String ACTION_LIST_NOTIFICATIONS = "com.calravik.internal.list_notifications";
    public static final String ACTION_LIST_GEOTRIGGERS = "com.calravik.internal.list_geotriggers";
    public static final String ACTION_LIST_SENT_NOTIFICATIONS = "com.calravik.internal.list_sent_notifications";
    public static final String ACTION_LIST_SENT_GEOTRIGGERS = "com.calravik.internal.list_sent_geotriggers";
    public static final String ACTION_CLEAR_SENT_NOTIFICATIONS = "com.calravik.internal.clear_sent_notifications";
    public static final String ACTION_CLEAR_SENT_GEOTRIGGERS = "com.calravik.internal.clear_sent_geotriggers";
    public static final String ACTION_SHOW_NOTIFICATIONS = "com.calravik.internal.showNotifications";
    public static final String ACTION_MARK_GEOTRIGGERS_HANDLED = "com.calravik.internal.markGeotriggersHandled";
    public static final String ACTION_SEND_ATTRIBUTION_EVENT = "com.calravik.internal.send_attribution_event";
    /**
     * Not listed in getNames: this class only sends it, and the string matches
     * LocationTracker.ACTION_START.
     */
    public static final String ACTION_START = "com.calravik.internal.start_service";

    /**
     * Keys of the KeyValueStore written from the settings bundle.
     */
    public static final String KEY_PUBLIC_TOKEN = "public_token";
    public static final String KEY_SMALL_ICON = "small_icon";
    public static final String KEY_ACCENT_COLOR = "accent_color";
    public static final String KEY_CHANNEL_NAME = "notification_channel_name";
    public static final String KEY_MAX_GEOFENCES = "max_geofences_monitored";
    public static final String KEY_EMULATOR_TESTING = "plot.emulatorTesting";
    public static final String KEY_DEBUG_ENABLED = "plot.debugEnabled";

    /**
     * One day in milliseconds, 86,400,000. Because it is a long, the cooldown product is computed
     * in long, so even Integer.MAX_VALUE days fits.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final StorageHelper storageHelper;
    private final UploadQueue uploadQueue;
    private final TrackingStore trackingStore;
    private final NetworkClient networkClient;
    private final UserStore userStore;
    private final NotificationStore notificationStore;
    private final MediaSource mediaSource;
    private final MediaProvider mediaProvider;
    private final StateStore stateStore;
    private final Clock clock;
    private final KeyValueStore keyValueStore;
    private final EventStore eventStore;
    private final AppInfo appInfo;
    private final HistoryStore historyStore;
    private final NotificationFactory notificationFactory;
    private final TriggerFactory triggerFactory;
    private final Context context;

    public DefaultCommandRouter(StorageHelper storageHelper, UploadQueue uploadQueue, TrackingStore trackingStore,
                                NetworkClient networkClient, UserStore userStore,
                                NotificationStore notificationStore, MediaSource mediaSource,
                                MediaProvider mediaProvider, StateStore stateStore, Clock clock,
                                KeyValueStore keyValueStore, EventStore eventStore, AppInfo appInfo,
                                HistoryStore historyStore, NotificationFactory notificationFactory,
                                TriggerFactory triggerFactory, Context context) {
        this.storageHelper = storageHelper;
        this.uploadQueue = uploadQueue;
        this.trackingStore = trackingStore;
        this.networkClient = networkClient;
        this.userStore = userStore;
        this.notificationStore = notificationStore;
        this.mediaSource = mediaSource;
        this.mediaProvider = mediaProvider;
        this.stateStore = stateStore;
        this.clock = clock;
        this.keyValueStore = keyValueStore;
        this.eventStore = eventStore;
        this.appInfo = appInfo;
        this.historyStore = historyStore;
        this.notificationFactory = notificationFactory;
        this.triggerFactory = triggerFactory;
        this.context = context;
    }

    @Override
    public String[] getNames() {
        return new String[]{
                ACTION_SETTINGS,
                ACTION_LIST_NOTIFICATIONS,
                ACTION_LIST_GEOTRIGGERS,
                ACTION_LIST_SENT_NOTIFICATIONS,
                ACTION_LIST_SENT_GEOTRIGGERS,
                ACTION_CLEAR_SENT_NOTIFICATIONS,
                ACTION_CLEAR_SENT_GEOTRIGGERS,
                ACTION_SHOW_NOTIFICATIONS,
                ACTION_MARK_GEOTRIGGERS_HANDLED,
                ACTION_SEND_ATTRIBUTION_EVENT
        };
    }

    @Override
    public void route(Intent command) {
        // Routing never calls handle directly; every command goes out through Commands.send.
        Commands.send(context, command);
    }

    @Override
    public void handle(Intent intent, ScopedResource scope) {
        String action = intent.getAction();
        // The class loader must be set before any extra is read, or the FilterableNotification
        // parcelables of the show command could not be unmarshalled.
        intent.setExtrasClassLoader(FilterableNotification.class.getClassLoader());
        if (ACTION_SETTINGS.equals(action)) {
            applySettings(intent.getBundleExtra("keys"));
        } else if (ACTION_LIST_NOTIFICATIONS.equals(action)) {
            // Replies go back through BroadcastQuery to the querying intent. The sent lists are
            // copied into ArrayLists of Parcelable, the same type the other two replies pass.
            BroadcastQuery.reply(context, intent, loadedNotifications());
        } else if (ACTION_LIST_GEOTRIGGERS.equals(action)) {
            BroadcastQuery.reply(context, intent, loadedGeotriggers());
        } else if (ACTION_LIST_SENT_NOTIFICATIONS.equals(action)) {
            BroadcastQuery.reply(context, intent, new ArrayList<Parcelable>(historyStore.getSentNotifications()));
        } else if (ACTION_LIST_SENT_GEOTRIGGERS.equals(action)) {
            BroadcastQuery.reply(context, intent, new ArrayList<Parcelable>(historyStore.getSentGeotriggers()));
        } else if (ACTION_CLEAR_SENT_NOTIFICATIONS.equals(action)) {
            // Clearing sends no reply; only the history store changes.
            historyStore.clearSentNotifications();
        } else if (ACTION_CLEAR_SENT_GEOTRIGGERS.equals(action)) {
            historyStore.clearSentGeotriggers();
        } else if (ACTION_SHOW_NOTIFICATIONS.equals(action)) {
            // Missing lists become empty ones so showNotifications needs no null checks. With an
            // empty selection nothing is posted, and every entry of all is a candidate for
            // filtered tracking.
            ArrayList<FilterableNotification> selected = intent.getParcelableArrayListExtra("notificationsSelected");
            ArrayList<FilterableNotification> all = intent.getParcelableArrayListExtra("notificationsAll");
            showNotifications(selected != null ? selected : new ArrayList<FilterableNotification>(),
                    all != null ? all : new ArrayList<FilterableNotification>());
        } else if (ACTION_MARK_GEOTRIGGERS_HANDLED.equals(action)) {
            // This branch switches to the Geotrigger loader before reading its extras.
            intent.setExtrasClassLoader(Geotrigger.class.getClassLoader());
            ArrayList<Geotrigger> handled = intent.getParcelableArrayListExtra("geotriggersHandled");
            ArrayList<Geotrigger> all = intent.getParcelableArrayListExtra("geotriggersAll");
            markGeotriggersHandled(handled != null ? handled : new ArrayList<Geotrigger>(),
                    all != null ? all : new ArrayList<Geotrigger>());
        } else if (ACTION_SEND_ATTRIBUTION_EVENT.equals(action)) {
            // The extra is read as a Serializable; only a Map is copied into the event, and
            // anything else is ignored.
            sendAttributionEvent(intent.getStringExtra("actionName"), intent.getSerializableExtra("extra"));
        }
    }

    /**
     * Stores each key the bundle has; an absent key means "not given".
     */
    private void applySettings(Bundle keys) {
        // Without a bundle, nothing is stored and nothing is routed.
        if (keys == null) {
            return;
        }
        boolean tokenChanged = false;
        if (keys.containsKey(KEY_PUBLIC_TOKEN)) {
            String token = keys.getString(KEY_PUBLIC_TOKEN);
            // A change counts only for a non-null token that differs from the stored one. A null
            // token is still written but never triggers a sync, and resending the same token does
            // not either.
            tokenChanged = token != null && !token.equals(keyValueStore.getString(KEY_PUBLIC_TOKEN, null));
            keyValueStore.putString(KEY_PUBLIC_TOKEN, token);
        }
        // Negative days are clamped to 0. The int is widened before the multiply, so 3 days gives
        // 259,200,000 ms and large values do not wrap.
        if (keys.containsKey("cooldown_period")) {
            // The cooldown period is given in days and kept in milliseconds.
            keyValueStore.putLong(Settings.COOLDOWN, Math.max(0, keys.getInt("cooldown_period")) * DAY_MILLIS);
        }
        if (keys.containsKey(KEY_SMALL_ICON)) {
            keyValueStore.putInt(KEY_SMALL_ICON, keys.getInt(KEY_SMALL_ICON));
        }
        if (keys.containsKey(KEY_ACCENT_COLOR)) {
            keyValueStore.putInt(KEY_ACCENT_COLOR, keys.getInt(KEY_ACCENT_COLOR));
        }
        if (keys.containsKey(KEY_MAX_GEOFENCES)) {
            // Clamped to the range 5 to 100: 2 becomes 5, 250 becomes 100, and 40 stays 40.
            keyValueStore.putInt(KEY_MAX_GEOFENCES, Math.min(100, Math.max(5, keys.getInt(KEY_MAX_GEOFENCES))));
        }
        // "*NULL*" stands for no channel name. Later initializations always send it, so it keeps
        // the name a configuration gave before.
        String channel = keys.getString(KEY_CHANNEL_NAME);
        // An absent key yields null, so, like "*NULL*", it leaves the stored channel name
        // unchanged.
        if (channel != null && !"*NULL*".equals(channel)) {
            keyValueStore.putString(KEY_CHANNEL_NAME, channel);
        }
        if (keys.containsKey(KEY_EMULATOR_TESTING)) {
            keyValueStore.putBoolean(KEY_EMULATOR_TESTING, keys.getBoolean(KEY_EMULATOR_TESTING));
        }
        if (keys.containsKey(KEY_DEBUG_ENABLED)) {
            boolean debug = keys.getBoolean(KEY_DEBUG_ENABLED);
            keyValueStore.putBoolean(KEY_DEBUG_ENABLED, debug);
            // Only an explicit key changes debug mode; a bundle without it leaves both the stored
            // flag and DebugMode as they were.
            DebugMode.setEnabled(context, debug);
        }
        if (keys.containsKey("advertiser_id")) {
            String advertiserId = keys.getString("advertiser_id");
            // The opt-out flag is read whether or not it was given, and a missing one reads as
            // false. The identifier and flag go both to the user store and, as an advertiser
            // record, to the upload queue.
            boolean optOut = keys.getBoolean("advertiser_opt_out");
            userStore.setAdvertisingId(advertiserId, optOut);
            Map<String, Object> values = new HashMap<>();
            values.put("advertiser_id", advertiserId);
            values.put("advertiser_opt_out", optOut);
            queue("advertiser", values);
        }
        if (keys.containsKey("property")) {
            String[] property = keys.getStringArray("property");
            // The property must be a key and value pair; an array of any other length, or a null
            // one, is skipped without storing or queueing anything.
            if (property != null && property.length == 2) {
                userStore.setProperty(property[0], property[1]);
                Map<String, Object> values = new HashMap<>();
                values.put(property[0], property[1]);
                queue("segmentation", values);
            }
        }

        // The enabled state of the first run applies only while no choice has been stored.
        if (keys.containsKey("enable_on_first_run") && !keyValueStore.contains(Settings.ENABLED)
                && keys.getBoolean("enable_on_first_run")) {
            // Reached only when the first-run key is given as true and no enabled choice was ever
            // stored. Once LocationTracker has written the flag, this branch is never taken again.
            route(Commands.create(context, ACTION_START));
        } else if (keys.getBoolean("start_plot") && keyValueStore.getBoolean(Settings.ENABLED, false)) {
            // Resuming, for example after a reboot: start the location updates again.
            route(Commands.create(context, ACTION_START));
        }
        // A sync is routed when the token changed or the bundle asks for force_update. A missing
        // boolean reads as false, so an unchanged token alone routes nothing.
        if (tokenChanged || keys.getBoolean("force_update")) {
            route(Commands.create(context, SyncScheduler.ACTION_SYNC));
        }
    }

    /**
     * Builds the upload payload from the values, then adds time and appVersion; because those are
     * put last, they replace any value under the same key. A JSON failure is logged and that
     * record is dropped.
     */
    private void queue(String type, Map<String, Object> values) {
        try {
            JSONObject payload = new JSONObject();
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                payload.put(entry.getKey(), entry.getValue());
            }
            payload.put("time", clock.currentTimeMillis());
            payload.put("appVersion", appInfo.getAppVersionName());
            uploadQueue.add(type, payload);
        } catch (JSONException e) {
            ErrorLogger.logException(context, "CommandRouter", "Failed to queue " + type, e);
        }
    }

    private ArrayList<Parcelable> loadedNotifications() {
        // Each stored definition is built with its id and the stored icon and colour, 0 when none
        // was set; an empty store gives an empty list.
        int smallIcon = keyValueStore.getInt(KEY_SMALL_ICON, 0);
        int accentColor = keyValueStore.getInt(KEY_ACCENT_COLOR, 0);
        ArrayList<Parcelable> items = new ArrayList<>();
        for (TriggerDefinition definition : notificationStore.getAll()) {
            items.add(notificationFactory.create(definition, definition.getId(), smallIcon, accentColor));
        }
        return items;
    }

    private ArrayList<Parcelable> loadedGeotriggers() {
        ArrayList<Parcelable> items = new ArrayList<>();
        // Geotriggers are built only when the trigger factory is a GeotriggerFactory; otherwise
        // the reply is an empty list.
        if (triggerFactory instanceof GeotriggerFactory) {
            GeotriggerFactory factory = (GeotriggerFactory) triggerFactory;
            for (TriggerDefinition definition : notificationStore.getAll()) {
                items.add(factory.create(definition, definition.getId()));
            }
        }
        return items;
    }

    /**
     * Posts the notifications the filter selected and records them as sent; the ones it dropped are
     * tracked as filtered. Nothing is posted while Plot is disabled.
     */
    private void showNotifications(List<FilterableNotification> selected, List<FilterableNotification> all) {
        long now = clock.currentTimeMillis();
        // The enabled flag is read once. When it is false, the first loop breaks at its first
        // entry, yet the second loop still tracks the unselected notifications as filtered.
        boolean enabled = keyValueStore.getBoolean(Settings.ENABLED, false);
        String channel = keyValueStore.getString(KEY_CHANNEL_NAME, null);
        for (FilterableNotification notification : selected) {
            if (!enabled) {
                break;
            }
            // The notification's own non-zero icon wins, then the stored setting, then the
            // application's icon; for example, own icon 0 and no stored setting give
            // ApplicationInfo.icon. The accent colour falls back the same way, ending at 0.
            int smallIcon = notification.getNotificationSmallIcon() != 0 ? notification.getNotificationSmallIcon()
                    : keyValueStore.getInt(KEY_SMALL_ICON, context.getApplicationInfo().icon);
            int accentColor = notification.getNotificationAccentColor() != 0
                    ? notification.getNotificationAccentColor() : keyValueStore.getInt(KEY_ACCENT_COLOR, 0);
            // Posted with a null last argument, then added to the history with the same time used
            // for the tracking and the event.
            stateStore.show(notification, smallIcon, accentColor, channel, null);
            historyStore.addSentNotification(notification, now);
            // Only notifications built from the SDK's own definitions are known to the server.
            if (!notificationFactory.isNotifiable(notification)) {
                // Tracked as SENT with the same time as the history entry and the event.
                trackingStore.track(TrackingStore.SENT, notification.getId(), notification.getMatchId(), now);
            }
            Map<String, String> properties = new HashMap<>();
            properties.put("id", notification.getId());
            properties.put("matchId", notification.getMatchId());
            properties.put("trigger", notification.getTrigger());
            eventStore.addEvent("notification_sent", properties, now);
        }
        for (FilterableNotification notification : all) {
            // A notification counts as filtered when it is in all but not in selected, compared
            // through contains and so through the notifications' equals. The same isNotifiable
            // condition as for sent tracking applies.
            if (!selected.contains(notification) && !notificationFactory.isNotifiable(notification)) {
                trackingStore.track(TrackingStore.FILTERED, notification.getId(), notification.getMatchId(), now);
            }
        }
    }

    /**
     * Records every geotrigger of the batch as sent; the handled ones with the time they were handled.
     */
    private void markGeotriggersHandled(List<Geotrigger> handled, List<Geotrigger> all) {
        long now = clock.currentTimeMillis();
        // Without a GeotriggerFactory, the history is still written but nothing is tracked.
        GeotriggerFactory factory = triggerFactory instanceof GeotriggerFactory
                ? (GeotriggerFactory) triggerFactory : null;
        for (Geotrigger geotrigger : all) {
            boolean wasHandled = handled.contains(geotrigger);
            // A handled time of -1 marks a geotrigger that was delivered but not handled.
            historyStore.addSentGeotrigger(geotrigger, now, wasHandled ? now : -1);
            if (factory != null && !factory.isNotifiable(geotrigger)) {
                trackingStore.track(wasHandled ? TrackingStore.HANDLED : TrackingStore.SENT, geotrigger.getId(),
                        geotrigger.getMatchId(), now);
            }
        }
        // Handled geotriggers missing from all are still recorded as sent and handled at the same
        // moment, so each handled one ends up in the history; they are not tracked.
        for (Geotrigger geotrigger : handled) {
            if (!all.contains(geotrigger)) {
                historyStore.addSentGeotrigger(geotrigger, now, now);
            }
        }
    }

    private void sendAttributionEvent(String actionName, Object extra) {
        // Without an action name, nothing is recorded or queued.
        if (actionName == null) {
            return;
        }
        long now = clock.currentTimeMillis();
        Map<String, String> properties = new HashMap<>();
        properties.put("actionName", actionName);
        if (extra instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) extra).entrySet()) {
                // Keys and values become strings through String.valueOf, so a null becomes "null",
                // and a key named actionName replaces the action name put above.
                properties.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        eventStore.addEvent("attribution", properties, now);
        // The same properties go to the local event store and, copied into an Object map, to the
        // upload queue, which adds time and appVersion.
        queue("attribution", new HashMap<String, Object>(properties));
    }
}
