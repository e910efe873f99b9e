// Stand-in for the Swrve SDK's SwrveConfig (com.swrve.sdk.config), in the older API the app calls;
// the served Swrve 7.x lacks it.
package com.swrve.sdk.config;

import android.app.NotificationChannel;

/**
 * Settings for {@link com.swrve.sdk.SwrveSDK#createInstance}.
 */
public class SwrveConfig {

    private String mSenderId;
    private NotificationChannel mDefaultNotificationChannel;

    /** A configuration with push notifications through the given sender id. */
    public static SwrveConfig withPush(String senderId) {
        SwrveConfig config = new SwrveConfig();
        config.mSenderId = senderId;
        return config;
    }

    public void setDefaultNotificationChannel(NotificationChannel channel) {
        mDefaultNotificationChannel = channel;
    }
}
