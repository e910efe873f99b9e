/*
 * Restarts Plot from a broadcast. onReceive unwraps an intent that arrives inside a
 * com.calravik.wrapped envelope. handleBootIntent then calls Plot.resumeAfterBoot, except when
 * airplane mode has just been switched on.
 */
package com.calravik.retail.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calravik.retail.android.internal.util.ErrorLogger;

/**
 * BroadcastReceiver that the Plot will register to auto start Plot after reboot. No implementation
 * needed.
 */
public final class PlotBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        try {
            // A wrapped broadcast carries the real intent in its inner-intent extra, which is then
            // handled as if it had been received directly.
            if("com.calravik.wrapped".equals(intent.getAction())) {
                intent = intent.getParcelableExtra("inner-intent");
            }

            handleBootIntent(context, intent);
        } catch(Exception e) {
            ErrorLogger.log(context, "PlotBootReceiver", "Unhandled exception in onReceive", e);
        }
    }

    private static void handleBootIntent(final Context context, final Intent intent) {
        boolean airplaneMode = false;
        // For an airplane-mode change, state true (switched on) returns here, and state false
        // resumes with the airplaneMode flag set. Any other action resumes with the flag false.
        if(Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(intent.getAction())) {
            if(intent.getBooleanExtra("state", false)) {
                return;
            }

            airplaneMode = true;
        }
        new StringBuilder("Called with intent action: ").append(intent != null ? intent.getAction() : null);
        Plot.resumeAfterBoot(context, airplaneMode);
    }
}
