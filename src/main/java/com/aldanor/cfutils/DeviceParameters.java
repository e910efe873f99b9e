/*
 * Returns the display's density scale factor, such as 2.0 on an xhdpi screen.
 */
package com.aldanor.cfutils;

import android.content.Context;

public class DeviceParameters {

    public static float getScreenDensity(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return density;
    }
}
