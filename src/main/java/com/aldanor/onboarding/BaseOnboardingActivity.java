package com.aldanor.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.aldanor.BaseActivity;
import com.aldanor.R;
import com.aldanor.StableViewPager;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Onboarding screen: a pager of slides added with addSlide, with an optional skip button. Swiping
 * between slides can be locked. Each page reports its own screen analytics event, given by
 * getScreenViewAnalyticEventFromPosition. The slides' buttons use
 * getOnClickListenerForSlideButton, which moves to the next slide and finishes after the last.
 */
public abstract class BaseOnboardingActivity extends BaseActivity {

    private final List<Fragment> mSlides = new ArrayList<>();
    private SlidesPagerAdapter mPagerAdapter;
    private SwipeLockViewPager mViewPager;
    private Button mSkipButton;

    @Nullable
    private ScreenAnalyticEvent mCurrentScreenEvent;
    private Calendar mScreenShowStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout root = new FrameLayout(this);

        mViewPager = new SwipeLockViewPager(this);
        mViewPager.setId(R.id.pager);
        mPagerAdapter = new SlidesPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                trackEndScreenEvent();
                trackStartScreenEvent(position);
            }
        });
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mSkipButton = new Button(this);
        mSkipButton.setText("SKIP");
        mSkipButton.setOnClickListener(v -> onSkipPressed(getCurrentSlide()));
        root.addView(mSkipButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));

        setContentView(root);
    }

    public void addSlide(@NonNull Fragment slide) {
        mSlides.add(slide);
        mPagerAdapter.notifyDataSetChanged();
    }

    /**
     * With the lock on, the user cannot swipe between slides; the slides' buttons still move on.
     */
    public void setSwipeLock(boolean swipeLock) {
        mViewPager.setSwipeLocked(swipeLock);
    }

    public void showSkipButton(boolean showSkipButton) {
        mSkipButton.setVisibility(showSkipButton ? View.VISIBLE : View.GONE);
    }

    /**
     * Listener for a slide's button: shows the next slide, or finishes the onboarding on the last
     * one.
     */
    @NonNull
    protected View.OnClickListener getOnClickListenerForSlideButton() {
        return v -> {
            int next = mViewPager.getCurrentItem() + 1;
            if (next < mSlides.size()) {
                mViewPager.setCurrentItem(next, true);
            } else {
                finish();
            }
        };
    }

    /**
     * Called when the skip button is pressed, with the slide being shown. Subclasses decide how
     * skipping ends the onboarding.
     */
    public void onSkipPressed(Fragment currentFragment) {
    }

    /**
     * The screen analytics event of the slide at this position, or null for none.
     */
    @Nullable
    protected abstract ScreenAnalyticEvent getScreenViewAnalyticEventFromPosition(int position);

    @Nullable
    private Fragment getCurrentSlide() {
        int position = mViewPager.getCurrentItem();
        return position < mSlides.size() ? mSlides.get(position) : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackStartScreenEvent(mViewPager.getCurrentItem());
    }

    @Override
    protected void onPause() {
        super.onPause();
        trackEndScreenEvent();
    }

    private void trackStartScreenEvent(int position) {
        mCurrentScreenEvent = getScreenViewAnalyticEventFromPosition(position);
        if (mCurrentScreenEvent != null) {
            mScreenShowStartTime = Calendar.getInstance();
            Analytics.postScreenViewEvent(mCurrentScreenEvent, null);
        }
    }

    private void trackEndScreenEvent() {
        if (mCurrentScreenEvent != null) {
            Analytics.postScreenViewedEvent(mCurrentScreenEvent, null, mScreenShowStartTime);
            mCurrentScreenEvent = null;
        }
    }

    private class SlidesPagerAdapter extends FragmentPagerAdapter {

        SlidesPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return mSlides.get(position);
        }

        @Override
        public int getCount() {
            return mSlides.size();
        }
    }

    /**
     * Pager that ignores swipes while locked.
     */
    private static class SwipeLockViewPager extends StableViewPager {

        private boolean mSwipeLocked;

        SwipeLockViewPager(Context context) {
            super(context);
        }

        void setSwipeLocked(boolean swipeLocked) {
            mSwipeLocked = swipeLocked;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return !mSwipeLocked && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return !mSwipeLocked && super.onTouchEvent(ev);
        }
    }
}
