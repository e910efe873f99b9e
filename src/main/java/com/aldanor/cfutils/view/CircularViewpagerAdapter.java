package com.aldanor.cfutils.view;

import android.support.v4.view.PagerAdapter;

/**
 * A pager adapter that shows its data in a loop, so it has more pager positions than data items.
 */
public abstract class CircularViewpagerAdapter extends PagerAdapter {

    /**
     * Maps a pager position back to the index of its item in the data list.
     */
    public abstract int getPositionOfDataListFromViewPagerPosition(int position);
}
