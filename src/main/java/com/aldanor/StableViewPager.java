/*
 * ViewPager whose touch interception catches any Throwable from the parent implementation, prints
 * its stack trace and reports the event as not intercepted.
 */
package com.aldanor;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;


/**
 * ViewPager that does not crash when intercepting a touch event fails.
 */
public class StableViewPager extends ViewPager {
    public StableViewPager(Context context) {
        super(context);
    }

    public StableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // False is the fallback, so after a failure the touch is left to the child views.
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return result;
    }
}
