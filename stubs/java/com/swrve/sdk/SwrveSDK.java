// Stand-in for the Swrve SDK (com.swrve.sdk.SwrveSDK), in the older API the app calls; the served
// Swrve 7.x lacks it. Plain: the Swrve service can't be reached, so events and user updates are
// dropped and no message or push ever arrives.
package com.swrve.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.swrve.sdk.config.SwrveConfig;

import java.util.Map;
import java.util.UUID;

public final class SwrveSDK {

    private static volatile SwrveConfig sConfig;
    private static volatile String sUserId;
    private static volatile SwrveCustomButtonListener sCustomButtonListener;
    private static volatile SwrvePushNotificationListener sPushNotificationListener;

    private SwrveSDK() {
    }

    private static final String PREFERENCES = "swrve";
    private static final String KEY_USER_ID = "userId";

    /** Creates the SDK instance. The device gets a user id of its own, kept across launches. */
    public static void createInstance(Application application, int appId, String apiKey, SwrveConfig config) {
        sConfig = config;
        SharedPreferences preferences = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String userId = preferences.getString(KEY_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_USER_ID, userId).apply();
        }
        sUserId = userId;
    }

    public static SwrveConfig getConfig() {
        return sConfig;
    }

    public static String getUserId() {
        return sUserId;
    }

    public static void setCustomButtonListener(SwrveCustomButtonListener listener) {
        sCustomButtonListener = listener;
    }

    public static void setPushNotificationListener(SwrvePushNotificationListener listener) {
        sPushNotificationListener = listener;
    }

    public static void event(String name) {
    }

    public static void event(String name, Map<String, String> payload) {
    }

    public static void userUpdate(Map<String, String> attributes) {
    }
}
