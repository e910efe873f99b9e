/*
 * Keeps one AnalyticThumbnailTrack pointed at the page a ViewPager currently shows. setUp attaches
 * a page change listener and a pre-draw listener. The first swaps the track to the selected page's
 * analytic object. The second ends or restarts the track when the pager's shown state changes
 * while the tracker is visible. setIsVisible applies the visibility flag the same way through
 * refreshEvent, and page positions are mapped to data through the pager's adapter.
 */
package com.aldanor.analytics.trackers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewTreeObserver;

import com.aldanor.analytics.AnalyticObject;
import com.aldanor.analytics.AnalyticThumbnailTrack;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.DataEntity;
import com.aldanor.cfutils.view.CircularViewpagerAdapter;
import com.aldanor.data.SaveLikeShare;

public class ViewHolderTracker extends ViewTracker {

    @NonNull private final AnalyticThumbnailTrack mAnalyticThumbnailTrack;
    /**
     * Last shown state applied to the track; it is updated only while visible to the user.
     */
    private boolean mIsShownInTheScreen;
    @Nullable private ViewPager mViewPager;
    private final ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Runs on every page selection, whatever the visibility flag is.
            AnalyticObject analyticObject = getAnalyticObject(position);
            mAnalyticThumbnailTrack.swapEvent(analyticObject);
        }
    };

    /**
     * Refreshes the tracked event whenever the shown state of the ViewPager changes while the
     * tracker is visible to the user.
     */
    private final ViewTreeObserver.OnPreDrawListener mViewTreeListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if ((mViewPager != null) && (mIsShownInTheScreen != mViewPager.isShown())) {
                // A change seen while invisible leaves the stored state as it was, so it is
                // detected again at a later pre-draw once visible.
                if (isVisibleToUser()) {
                    mIsShownInTheScreen = mViewPager.isShown();
                    refreshEvent(mIsShownInTheScreen);
                }
            }
            // Returning true lets the pending draw continue.
            return true;
        }
    };

    public ViewHolderTracker(@NonNull AnalyticThumbnailTrack analyticThumbnailTrack) {
        mAnalyticThumbnailTrack = analyticThumbnailTrack;
    }

    public void setUp(@Nullable ViewPager viewPager) {
        // When CFUtils.equalsData reports the same pager, the registered listeners stay as they
        // are.
        if (!CFUtils.equalsData(viewPager, mViewPager)) {
            if (mViewPager != null) {
                // Listeners come off the old pager first, so it no longer drives this track.
                mViewPager.removeOnPageChangeListener(mOnPageChangeListener);
                mViewPager.getViewTreeObserver().removeOnPreDrawListener(mViewTreeListener);
            }
            mViewPager = viewPager;
            if (mViewPager != null) {
                mViewPager.addOnPageChangeListener(mOnPageChangeListener);
                mViewPager.getViewTreeObserver().addOnPreDrawListener(mViewTreeListener);

                // Set the current item right away when available
                refreshEvent(isVisibleToUser());
            }
        }
    }

    private void refreshEvent(boolean isVisible) {
        // Set/Reset current page on/ from the event
        if (mViewPager != null) {
            if (isVisible) {
                // A page without an analytic object leaves the current event unchanged.
                final AnalyticObject analyticObject = getAnalyticObject(mViewPager.getCurrentItem());
                if (analyticObject != null) {
                    mAnalyticThumbnailTrack.swapEvent(analyticObject);
                }
            } else {
                mAnalyticThumbnailTrack.endTrack();
            }
        }
    }

    @Nullable
    private AnalyticObject getAnalyticObject(int position) {
        AnalyticObject analyticObject = null;
        if (mViewPager != null) {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter instanceof CircularViewpagerAdapter) {
                // A circular adapter reports more positions than it has data, so the pager
                // position is first mapped to a data list index.
                position = ((CircularViewpagerAdapter) adapter).getPositionOfDataListFromViewPagerPosition(position);
            }
            if (adapter instanceof DataEntity) {
                Object object = ((DataEntity) adapter).getData().get(position);
                // Any other item type yields null.
                if (object instanceof SaveLikeShare) {
                    analyticObject = ((SaveLikeShare) object).getAnalyticObject();
                }
            }
        }

        return analyticObject;
    }

    public void setIsVisible(boolean isVisible) {
        super.setIsVisibleToUser(isVisible);
        // The flag is stored before refreshing, so later pre-draw checks see the new state.
        refreshEvent(isVisible);
    }
}
