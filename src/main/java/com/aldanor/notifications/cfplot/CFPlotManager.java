/*
 * Initialises the Plot library from an activity and sets its segmentation flags: a staging flag at
 * init, and a chef flag that is re-sent only when its value changes.
 */
package com.aldanor.notifications.cfplot;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.aldanor.AldanorApp;
import com.aldanor.CoreData;
import com.aldanor.cfutils.CFUtils;
import com.calravik.retail.android.Plot;

public class CFPlotManager {
    /**
     * The last chef value sent; setupUserAccount compares against it so that repeat calls with an
     * unchanged value skip the library call.
     */
    @Nullable
    private static Boolean mIsChef = null;

    public static void initPlot(Activity activity) {
        Plot.init(activity);
        Plot.setBooleanSegmentationProperty("CFQADevice", AldanorApp.isStaging());
        setupUserAccount();
    }

    public static void setupUserAccount() {
        //Chef segmentation
        boolean currentIsChef = CoreData.getInstance().isChef();
        if (!CFUtils.equalsData(mIsChef, currentIsChef)) {
            mIsChef = currentIsChef;
            Plot.setBooleanSegmentationProperty("CFUserIsChef", mIsChef);
        }
    }
}
