/*
 * Handles an opened geo notification: it takes the FilterableNotification from the intent's
 * "notification" extra, posts an opened event, and starts the deeplink activity named in the
 * notification's JSON data.
 */
package com.aldanor.notifications.cfplot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.cfutils.CFUtils;
import com.calravik.retail.android.FilterableNotification;

import org.json.JSONException;
import org.json.JSONObject;

public class CFPlotReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        FilterableNotification notification = intent.getParcelableExtra("notification");
        if (notification != null) {
            // The opened event is posted even when the data is empty or holds no deeplink.
            Analytics.postSwrveEvent(Analytics.Events.GeoNotificationOpened);
            String notificationData = notification.getData();
            if (notificationData != null && !notificationData.isEmpty()) {
                try {
                    JSONObject notificationDataJson = new JSONObject(notificationData);
                    // A missing "deeplink" key throws JSONException, which is caught below, so no
                    // activity starts.
                    String deeplink = notificationDataJson.getString("deeplink");
                    if (deeplink != null && !deeplink.isEmpty()) {
                        // GEO_NOTIFICATION is passed as the event type for the opened deeplink.
                        CFUtils.startDeeplinkActivity(context, deeplink, AnalyticActionEventType.GEO_NOTIFICATION);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
