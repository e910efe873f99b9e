package com.calravik.retail.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calravik.retail.android.internal.util.ErrorLogger;

/**
 * Wraps every received broadcast in a new intent and forwards it to {@link PlotBootReceiver}.
 */
final class BackgroundBroadcastReceiver
    extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        try {
            // The received intent travels unchanged in the "inner-intent" extra. PlotBootReceiver
            // must unwrap it using that key and the "com.calravik.wrapped" action.
            final Intent outerIntent = new Intent();
            outerIntent.setClass(context, PlotBootReceiver.class);
            outerIntent.setAction("com.calravik.wrapped");
            outerIntent.putExtra("inner-intent", intent);
            context.sendBroadcast(outerIntent);
        } catch (Exception e) {
            // Failures are logged and not rethrown, so the broadcast is dropped.
            ErrorLogger.logException(context, "BackgroundBroadcast", "Failed to send background broadcast", e);
        }
    }
}
