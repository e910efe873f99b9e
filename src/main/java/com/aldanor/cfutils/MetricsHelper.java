/*
 * Converts dp to pixels using the display density of the application context's resources. It does
 * not use the resources of any particular activity.
 */
package com.aldanor.cfutils;

import android.content.res.Resources;
import android.support.annotation.Dimension;
import android.support.annotation.NonNull;

import com.aldanor.AldanorApp;

public class MetricsHelper {

    @Dimension(unit = Dimension.PX)
    public static float dpToPx(@Dimension(unit = Dimension.DP) final float dpValue) {
        return dpValue * getAppResources().getDisplayMetrics().density;
    }

    @Dimension(unit = Dimension.PX)
    public static int dpToPxInt(@Dimension(unit = Dimension.DP) final float dpValue) {
        // The cast truncates toward zero. For example, 10.5dp at density 1.5 gives 15.75, which
        // becomes 15.
        return (int) dpToPx(dpValue);
    }

    @NonNull
    private static Resources getAppResources() {
        return AldanorApp.getContext().getResources();
    }

}
