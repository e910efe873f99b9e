/*
 * Implements PlotTarget by turning each call into an Intent addressed to PlotBroadcastHandler and
 * handing it to IntentDispatcher, so the real work happens in the handler chain rather than here.
 * Commands carry their arguments as an action string or inside a "keys" Bundle. List queries go
 * through BroadcastQuery, which sends a request action and collects the reply for a paired action.
 * The enabled flag is cached locally once start or stop is called and otherwise read from
 * SettingsStore; cooldown reads and setCooldown use the store directly, without an intent.
 */
package com.calravik.retail.android;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.widget.Toast;

import com.calravik.retail.android.internal.core.SettingsStore;
import com.calravik.retail.android.internal.core.resources.ResourceResolver;
import com.calravik.retail.android.internal.util.ActionNames;
import com.calravik.retail.android.internal.util.BroadcastQuery;
import com.calravik.retail.android.internal.util.DebugUtils;
import com.calravik.retail.android.internal.util.ErrorLogger;
import com.calravik.retail.android.internal.util.Optional2;
import com.calravik.retail.android.internal.util.Optionals;
import com.calravik.retail.android.internal.util.Preconditions;
import com.calravik.retail.android.internal.util.Some;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The implementation of {@link PlotTarget}
 */
final class BasicPlotInterface implements PlotTarget {

    /**
     * Persisted settings, read for the cooldown and for the stored enabled flag when no local
     * value is cached.
     */
    final SettingsStore preferences;
    final Context context;
    /**
     * Passed to the constructor. It lets sendLog run even when the app is not debuggable, and
     * configure always sends it as "plot.debugEnabled".
     */
    private final boolean debugEnabled;
    /**
     * Starts empty, so isEnabled falls back to the stored setting until start or stop runs on this
     * instance. After that the cached value wins, even if the store changes later.
     */
    Optional2<Boolean> enabledState = Optionals.none();

    /**
     * Both references must be non-null; the debug flag may take either value.
     */
    public BasicPlotInterface(SettingsStore preferences, Context context, boolean debugEnabled) {
        Preconditions.requireNonNull(preferences);
        Preconditions.requireNonNull(context);

        this.preferences = preferences;
        this.context = context;
        this.debugEnabled = debugEnabled;
    }

    @Override
    public final void stop() {
        Intent intent = createIntent();
        intent.setAction("com.calravik.internal.stop_service");
        IntentDispatcher.dispatch("BasicPlotInterface", context, intent);
        // Set after dispatch returns. Dispatch logs its own failures instead of throwing, so this
        // records what was requested, not whether the handler succeeded.
        enabledState = new Some<>(false);
    }

    @Override
    public final void start() {
        Intent intent = createIntent();
        intent.setAction("com.calravik.internal.start_service");
        IntentDispatcher.dispatch("BasicPlotInterface", context, intent);
        // Same as stop: the cached flag follows the request, whatever the handler's outcome.
        enabledState = new Some<>(true);
    }

    /**
     * Every command goes to PlotBroadcastHandler with the "com.calravik.settings" action
     * unless setAction replaces it.
     */
    final Intent createIntent() {
        return new Intent("com.calravik.settings", null, context, PlotBroadcastHandler.class);
    }

    @Override
    public final Optional2<Long> getCooldownPeriod() {
        // The value comes straight from the store and may be empty if no cooldown was ever saved.
        return preferences.getCooldown();
    }

    @Override
    public final boolean isEnabled() {
        // Fallback order is the cached start/stop state, then the stored flag, then false. A fresh
        // instance with nothing stored returns false. After start() it returns true regardless of
        // the store.
        return enabledState.getOrElse(preferences.getEnabled().getOrElse(false));
    }

    @Override
    public final void setCooldown(long cooldownPeriod) {
        // Writes the store directly, unlike setCooldownPeriod, which sends the value in days
        // through the handler.
        preferences.setCooldown(cooldownPeriod);
    }

    @Override
    public final void setCooldownPeriod(int days) {
        // Keeps the default "com.calravik.settings" action and carries the days under
        // "cooldown_period" in the "keys" bundle, the same key configure uses.
        Intent intent = createIntent();
        Bundle keys = new Bundle();
        keys.putInt("cooldown_period", days);
        intent.putExtra("keys", keys);
        IntentDispatcher.dispatch("BasicPlotInterface", context, intent);
    }

    @Override
    public final void sendLog() {
        // Passes if either the constructor flag is set or the app is debuggable. Otherwise the
        // user sees a toast and nothing is sent.
        if (!debugEnabled && !DebugUtils.isDebuggable(context)) {
            Toast.makeText(context, "This feature is only available when debug is enabled.",
                Toast.LENGTH_LONG).show();
            return;
        }

        // A second gate: the debug log provider must be present. The toast names its
        // package-qualified name so the integrator knows what to declare.
        if (!DebugUtils.hasDebugLogProvider(context)) {
            String providerName = ActionNames.qualify(context, "plot.debuglogprovider");
            Toast.makeText(context, "Missing provider: " + providerName, Toast.LENGTH_LONG)
                .show();
            return;
        }

        Intent intent = createIntent();
        intent.setAction("com.calravik.sendlog");
        IntentDispatcher.dispatch("BasicPlotInterface", context, intent);
    }

    @Override
    public final void setAdvertisingId(String advertiserId, boolean optedOut) {
        // A null id is logged and the call dropped. The opt-out flag is sent only alongside a
        // valid id.
        if (advertiserId == null) {
            ErrorLogger.logError(context, "Plot", "Advertising id cannot be null");
            return;
        }

        Intent intent = createIntent();

        Bundle keys = new Bundle();
        keys.putString("advertiser_id", advertiserId);
        keys.putBoolean("advertiser_opt_out", optedOut);

        intent.putExtra("keys", keys);
        IntentDispatcher.dispatch("BasicPlotInterface", context, intent);
    }

    @Override
    public final void setSegmentationProperty(String key, String value) {
        // Both parts must be non-null. The pair travels as a two-element array, key first and
        // value second, under "property".
        if (key == null || value == null) {
            ErrorLogger
                .logError(context, "Plot", "Segmentation property and/or value is set to null"
                );
            return;
        }

        Intent intent = createIntent();

        String[] wrapped = new String[]{key, value};
        Bundle keys = new Bundle();
        keys.putStringArray("property", wrapped);

        intent.putExtra("keys", keys);
        IntentDispatcher.dispatch("BasicPlotInterface", context, intent);
    }

    /**
     * Sends requestAction and has BroadcastQuery return the reply list for replyAction, wrapped
     * read-only. Any exception is logged and yields an empty list, so callers cannot tell a
     * failure from an empty result. The element type is an unchecked cast; a mismatch surfaces
     * only as a ClassCastException when a caller reads an element.
     */
    @SuppressWarnings("unchecked")
    private <T> Collection<T> queryList(String itemName, String requestAction,
                                        String replyAction) {
        final List<T> items;
        try {
            Intent intent = createIntent();
            intent.setAction(requestAction);
            items = Collections.unmodifiableList(
                (List<T>) new BroadcastQuery(context, replyAction, intent).execute());
        } catch (Exception e) {
            ErrorLogger.logException(context, "BasicPlotInterface", "Failed to " +
                "retrieve " + itemName, e);

            return Collections.emptyList();
        }
        return items;
    }

    @Override
    public final Collection<NotificationTrigger> getLoadedNotifications() {
        return queryList("loaded notifications", "com.calravik" +
            ".internal.list_notifications", "com.calravik.internal" +
            ".list_notifications_response");
    }

    @Override
    public final Collection<Geotrigger> getLoadedGeotriggers() {
        return queryList("loaded geotriggers", "com.calravik.internal" +
            ".list_geotriggers", "com.calravik.internal" +
            ".list_notifications_geotriggers");
    }

    @Override
    public final Collection<SentGeotrigger> getSentGeotriggers() {
        return queryList("sent geotriggers", "com.calravik.internal" +
            ".list_sent_geotriggers", "com.calravik.internal" +
            ".list_sent_geotriggers_response");
    }

    @Override
    public final Collection<SentNotification> getSentNotifications() {
        return queryList("sent notifications", "com.calravik" +
            ".internal" +
            ".list_sent_notifications", "com.calravik" +
            ".internal.list_sent_notifications_response");
    }

    @Override
    public final void clearSentGeotriggers() {
        // The clear commands send only an action and carry no extras.
        Intent intent = createIntent();
        intent.setAction("com.calravik.internal.clear_sent_geotriggers");
        IntentDispatcher.dispatch("BasicPlotInterface", context, intent);
    }

    @Override
    public final void clearSentNotifications() {
        Intent intent = createIntent();
        intent.setAction("com.calravik.internal.clear_sent_notifications");
        IntentDispatcher.dispatch("BasicPlotInterface", context, intent);
    }

    @Override
    public final void sendAttributionEvent(String actionName, String itemId) {
        Intent intent = createIntent();
        intent.setAction("com.calravik.internal.send_attribution_event");
        intent.putExtra("actionName", actionName);

        // An empty itemId adds no "extra" map. Otherwise a HashMap holding "item_id" goes in as a
        // Serializable extra.
        if (!itemId.isEmpty()) {
            HashMap<String, String> extra = new HashMap<>();
            extra.put("item_id", itemId);
            intent.putExtra("extra", extra);
        }
        IntentDispatcher.dispatch("BasicPlotInterface", context, intent);
    }

    /**
     * A null value leaves the key absent, so the receiver sees an unset option rather than a
     * default number.
     */
    private static void putOptionalInt(Bundle bundle, String key, Integer value) {
        if (value != null) {
            bundle.putInt(key, value);
        }
    }

    @Override
    public final void sendTestLocation(Location location) {
        Intent intent = createIntent();
        intent.setAction("com.calravik.test_location");
        // The Location is passed as a Parcelable extra under "location".
        intent.putExtra("location", location);
        IntentDispatcher.dispatch("BasicPlotInterface", context, intent);
    }

    @Override
    public final void configure(String publicToken, Integer cooldownPeriod,
                                String notificationSmallIcon, String notificationAccentColor,
                                String notificationChannelName,
                                Integer maxGeofencesMonitored, boolean forceUpdate,
                                boolean enableOnFirstRun, Boolean emulatorTesting) {

        // All options go into one "keys" bundle. Nullable strings and Integers are added only when
        // present, booleans are always written, and the channel name is always present.
        Intent intent = createIntent();
        Bundle bundle = new Bundle();

        if (publicToken != null) {
            bundle.putString("public_token", publicToken);
        }

        putOptionalInt(bundle, "cooldown_period", cooldownPeriod);

        // The icon name is resolved to a drawable resource id here, so the bundle carries an int
        // rather than the name.
        if (notificationSmallIcon != null) {
            bundle.putInt("small_icon", notificationSmallIcon != null
                    ? ResourceResolver.getDrawableId(context, notificationSmallIcon)
                    : ResourceResolver.getDrawableId(context, "plot_notification_icon"));
        }

        // The colour name is resolved to a colour int before sending, in the same way as the icon.
        if (notificationAccentColor != null) {
            bundle.putInt("accent_color", notificationAccentColor != null
                    ? ResourceResolver.getColor(context, notificationAccentColor)
                    : ResourceResolver.getColor(context, "plot_notification_accentcolor"));
        }

        putOptionalInt(bundle, "max_geofences_monitored", maxGeofencesMonitored);
        bundle.putBoolean("force_update", forceUpdate);
        bundle.putBoolean("start_plot", enableOnFirstRun);
        // A null channel name is sent as the literal "*NULL*" instead of being left out, so the
        // key always exists.
        bundle.putString("notification_channel_name",
                notificationChannelName == null ? "*NULL*" : notificationChannelName);

        // A null emulatorTesting leaves the key out, unlike debugEnabled below, which is always
        // written.
        if (emulatorTesting != null) {
            bundle.putBoolean("plot.emulatorTesting", emulatorTesting);
        }
        bundle.putBoolean("plot.debugEnabled", debugEnabled);

        intent.putExtra("keys", bundle);
        IntentDispatcher.dispatch("BasicPlotInterface", context, intent);
    }
}
