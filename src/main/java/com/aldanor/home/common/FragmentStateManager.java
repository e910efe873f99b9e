package com.aldanor.home.common;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

/**
 * Switches the fragments of a container by position, like a FragmentPagerAdapter without a
 * ViewPager. Each position's fragment is created once through getItem and kept in the fragment
 * manager under its own tag; switching detaches the shown fragment and attaches the chosen one,
 * so a page keeps its state while another is shown.
 */
public abstract class FragmentStateManager {

    private final ViewGroup mContainer;
    private final FragmentManager mFragmentManager;
    @Nullable
    private Fragment mCurrentFragment;

    public FragmentStateManager(ViewGroup container, FragmentManager fragmentManager) {
        mContainer = container;
        mFragmentManager = fragmentManager;
    }

    /**
     * Creates the fragment for a position; called only the first time the position is shown.
     */
    public abstract Fragment getItem(int position);

    /**
     * Shows the fragment of the position, creating it if needed, and returns it. The switch is
     * done at once, so getCurrentFragment returns this fragment right after the call.
     */
    public Fragment changeFragment(int position) {
        String tag = makeFragmentTag(position);
        // After the activity is recreated the fragment manager holds the fragment that was shown.
        if (mCurrentFragment == null) {
            mCurrentFragment = mFragmentManager.findFragmentById(mContainer.getId());
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = getItem(position);
            if (fragment != null) {
                transaction.add(mContainer.getId(), fragment, tag);
            }
        } else if (fragment.isDetached()) {
            transaction.attach(fragment);
        }
        if (mCurrentFragment != null && mCurrentFragment != fragment) {
            transaction.detach(mCurrentFragment);
        }
        transaction.commitNowAllowingStateLoss();
        mCurrentFragment = fragment;
        return fragment;
    }

    @Nullable
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }

    private String makeFragmentTag(int position) {
        return FragmentStateManager.class.getName() + ":" + mContainer.getId() + ":" + position;
    }
}
