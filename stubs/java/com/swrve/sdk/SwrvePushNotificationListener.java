// Stand-in for the Swrve SDK (com.swrve.sdk), in the older API the app calls; the served Swrve 7.x lacks it.
package com.swrve.sdk;

import org.json.JSONObject;

/**
 * Told when the user opens a push notification; the payload is the notification's data.
 */
public interface SwrvePushNotificationListener {

    void onPushNotification(JSONObject payload);
}
