/*
 * FrameLayout that records the left, top and right system-window insets in an array and passes
 * only the bottom inset on to its own handling. fitSystemWindows covers the older inset path and
 * onApplyWindowInsets the newer one. Both write the same first three slots of the array, and the
 * fourth slot is never written, so it stays 0.
 */
package com.aldanor.cfutils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class CFInsetsLayout extends FrameLayout {

    private int[] mInsets = new int[4];

    public CFInsetsLayout(Context context) {
        super(context);
    }

    public CFInsetsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CFInsetsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the live array rather than a copy, so callers see later updates and their writes
     * alter it.
     */
    public final int[] getInsets() {
        return mInsets;
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mInsets[0] = insets.left;
            mInsets[1] = insets.top;
            mInsets[2] = insets.right;
            // Zeroing these before calling super means the frame applies only the bottom inset.
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @SuppressWarnings("ResourceType")
    @Override
    public final WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Below API 20 the insets are returned unchanged and super is not called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            mInsets[0] = insets.getSystemWindowInsetLeft();
            mInsets[1] = insets.getSystemWindowInsetTop();
            mInsets[2] = insets.getSystemWindowInsetRight();
            insets = insets.replaceSystemWindowInsets(0, 0, 0,
                    insets.getSystemWindowInsetBottom());
            return super.onApplyWindowInsets(insets);
        }
        return insets;
    }

}
