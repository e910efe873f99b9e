// Stand-in for the DebugOverlay library (com.hannesdorfmann.debugoverlay), which no registry
// serves here. Plain: no overlay window is drawn; messages go to the log.
package com.hannesdorfmann.debugoverlay;

import android.content.Context;
import android.util.Log;

public final class DebugOverlay {

    private static final String TAG = "DebugOverlay";

    private DebugOverlay() {
    }

    /** Sets up the overlay for the app, styled with the given style resource. */
    public static void a(Context context, int styleRes) {
    }

    /** Shows one message in the overlay. */
    public static void a(String message) {
        Log.d(TAG, message);
    }
}
