/*
 * Forwards Firebase messages meant for Plot. Only a message sent to a topic (sender starting with
 * /topics/) whose data has a plot key is put into a plot.internal.gcm_service intent for
 * PlotBroadcastHandler and dispatched. Every other message is ignored.
 */
package com.calravik.retail.android;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public class QuickSyncFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        handleMessageReceived(this, message);
    }

    public static void handleMessageReceived(Context context, RemoteMessage remoteMessage) {
        String from = remoteMessage.getFrom();
        Map dataMap = remoteMessage.getData();
        if(from != null && from.startsWith("/topics/") && dataMap != null && dataMap.containsKey("plot")) {
            Intent intent = new Intent("plot.internal.gcm_service", null, context, PlotBroadcastHandler.class);
            // The data is copied into a HashMap, which is Serializable and can therefore be stored
            // as an intent extra.
            intent.putExtra("data", new HashMap(dataMap));
            IntentDispatcher.dispatch("GcmListenerDao", context, intent);
        }
    }
}
