/*
 * Tells a tap from a drag on a view and posts a page-click event for taps only. A down records the
 * start point. A move marks the gesture as moved once the finger strays more than 20 dp on either
 * axis. An up posts the event only if no move was marked.
 */
package com.aldanor.detail_screens.storyprofile.storyimage.touchwebview;

import android.view.MotionEvent;
import android.view.View;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;

/**
 * Should use it together with 'dispatchTouchEvent'
 */
public class WebTouchListener implements View.OnTouchListener {
    /**
     * One-element arrays hold the per-gesture state across onTouch calls; each down resets it.
     */
    final Boolean[] mMoveOccured = new Boolean[1];
    final float[] mDownPosX = new float[1];
    final float[] mDownPosY = new float[1];


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float density = view.getContext().getResources().getDisplayMetrics().density;
        float deltaDp = 20;
        // Converts the threshold to pixels: on a density-2.0 screen 20 dp becomes 40 px, so a 30
        // px wobble still counts as a tap.
        float deltaPx = deltaDp * density;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mMoveOccured[0] = false;

                mDownPosX[0] = event.getX();
                mDownPosY[0] = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - mDownPosX[0]) > deltaPx
                        || Math.abs(event.getY() - mDownPosY[0]) > deltaPx) {
                    mMoveOccured[0] = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!mMoveOccured[0]) {
                    EventsSender.postEvent(new BaseEvent<>("StoryImageWebFragmentClickPageEvent", null));
                }
                break;
        }

        // Returning false leaves the event unconsumed, so the WebView's own touch handling still
        // runs.
        return false;
    }
}
