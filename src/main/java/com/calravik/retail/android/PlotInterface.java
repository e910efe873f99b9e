/*
 * Declares the operations that the public entry point hands to the engine core. These cover
 * starting and stopping, settings such as cooldown, advertising id and segmentation properties,
 * reading the loaded and sent notifications and geotriggers, and sending logs, attribution events
 * and test locations.
 */
package com.calravik.retail.android;

import android.location.Location;

import java.util.Collection;

/**
 * The operations that {@link Plot} forwards through {@link PlotCore}.
 */
interface PlotInterface {
    void start();

    void stop();

    boolean isEnabled();

    void setCooldownPeriod(int days);

    void sendLog();

    void setAdvertisingId(String advertiserId, boolean optedOut);

    void setSegmentationProperty(String key, String value);

    Collection<NotificationTrigger> getLoadedNotifications();

    Collection<Geotrigger> getLoadedGeotriggers();

    Collection<SentGeotrigger> getSentGeotriggers();

    Collection<SentNotification> getSentNotifications();

    void clearSentGeotriggers();

    void clearSentNotifications();

    void sendAttributionEvent(String actionName, String itemId);

    void sendTestLocation(Location location);

    /**
     * The boxed parameters (the Integers and emulatorTesting) may be passed as null, which the
     * primitive forceUpdate and enableOnFirstRun cannot.
     */
    void configure(String publicToken, Integer cooldownPeriod, String notificationSmallIcon,
                   String notificationAccentColor, String notificationChannelName, Integer maxGeofencesMonitored,
                   boolean forceUpdate, boolean enableOnFirstRun, Boolean emulatorTesting);
}
