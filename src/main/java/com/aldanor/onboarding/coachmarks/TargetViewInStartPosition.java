/*
 * Gives a ShowcaseView target whose highlight point sits a fixed distance in from the left edge of
 * the view, rather than at its centre.
 */
package com.aldanor.onboarding.coachmarks;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.aldanor.cfutils.DeviceParameters;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

public class TargetViewInStartPosition extends ViewTarget {

    private View mViewTarget;

    public TargetViewInStartPosition(View view) {
        super(view);
        mViewTarget = view;
    }

    @Override
    public Point getPoint() {

        int[] location = new int[2];
        mViewTarget.getLocationInWindow(location);

        int x;
        int y;
        Context context = mViewTarget.getContext();
        // Offset from the view's left edge, scaled by screen density
        x = location[0] + Math.round(DeviceParameters.getScreenDensity(context) * ((context.getResources().getDimension(R.dimen.coach_mark_location_target_width) / 2f) + 8f));

        // The vertical centre of the view in window coordinates; for example, a top of 300 and a
        // height of 100 give 350.
        y = location[1] + mViewTarget.getHeight() / 2;

        return new Point(x, y);
    }

}
