package com.calravik.retail.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives internal broadcasts and hands them to the plugin. Requires no manual implementation.
 */
public final class PlotBroadcastHandler extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // All internal broadcasts go through IntentDispatcher under the "BroadcastHandler" tag.
        IntentDispatcher.dispatch("BroadcastHandler", context, intent);
    }
}
