package com.aldanor.analytics;

/**
 * Calls that mark the start and end of a screen being shown.
 */
public interface FragmentAnalyticScreenView {

    /**
     * @return true in case if fragment works inside a ViewPager, otherwise false
     */
    boolean isViewPagerFragment();

    void trackStartScreenEvent();

    void trackEndScreenEvent();
}
