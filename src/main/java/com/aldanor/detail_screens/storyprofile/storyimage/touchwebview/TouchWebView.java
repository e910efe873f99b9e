/*
 * A WebView that, before each touch event goes through normal dispatch, installs a
 * WebTouchListener as its touch listener.
 */
package com.aldanor.detail_screens.storyprofile.storyimage.touchwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class TouchWebView extends WebView {

    public TouchWebView(Context context) {
        super(context);
    }

    public TouchWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    WebTouchListener wtl;

    /**
     * The listener is created lazily once and reused, so its per-gesture state carries over
     * between touches.
     */
    public void resetTouchListener() {
        if (wtl == null) {
            wtl = new WebTouchListener();
        }
        setOnTouchListener(wtl);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Running this on every dispatch means any listener set elsewhere is replaced by the next
        // touch.
        resetTouchListener();
        return super.dispatchTouchEvent(event);
    }
}
