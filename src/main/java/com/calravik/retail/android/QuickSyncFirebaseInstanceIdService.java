/*
 * Turns a Firebase instance-id token refresh into a plot.internal.gcm_refresh intent for
 * PlotBroadcastHandler, dispatched with the application context. handleTokenRefresh is static and
 * public, so another service can forward refreshes too.
 */
package com.calravik.retail.android;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Extension point for Firebase InstanceId service.
 */
public class QuickSyncFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        handleTokenRefresh(this);
    }

    /**
     * Forwards a token refresh to Plot.
     */
    public static void handleTokenRefresh(Context context) {
        Intent intent = new Intent("plot.internal.gcm_refresh", null, context, PlotBroadcastHandler.class);
        IntentDispatcher.dispatch("SyncInstanceId", context.getApplicationContext(), intent);
    }
}
