package com.calravik.retail.android.internal.service.platform;

import android.util.Log;

import com.calravik.retail.android.internal.service.ErrorNotifier;

/**
 * Reports errors to Logcat under the "Plot" tag, naming the tag of their origin.
 */
public final class LocalErrorNotifier implements ErrorNotifier {

    private static final String TAG = "Plot";

    @Override
    public void notifyError(String tag, String message, Throwable error) {
        Log.e(TAG, "[" + tag + "] " + message, error);
    }
}
