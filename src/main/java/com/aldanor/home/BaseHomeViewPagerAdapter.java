/*
 * Pager adapter whose pages are identified by type keys. The subclass supplies their order once,
 * the list index of each key is its page position, and each key maps to at most one cached
 * fragment. getItemPosition returns POSITION_NONE, so a data-set change makes the pager rebuild
 * every page. refreshFragments sends a refresh to each cached fragment.
 */
package com.aldanor.home;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.aldanor.baseviews.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseHomeViewPagerAdapter<T> extends FragmentStatePagerAdapter {
    @NonNull private final List<T> mFragmentPositions;
    @NonNull private final Map<T, BaseFragment> mFragmentsMap;

    protected BaseHomeViewPagerAdapter(@NonNull final FragmentManager fm) {
        super(fm);
        mFragmentsMap = new HashMap<>();
        mFragmentPositions = new ArrayList<>();
        // Called from the base constructor, so a subclass's own instance fields are not yet
        // assigned when it runs.
        mFragmentPositions.addAll(getOrderOfFragments());
    }

    protected abstract @NonNull List<? extends T> getOrderOfFragments();

    protected @NonNull List<T> getFragmentPositions() {
        return mFragmentPositions;
    }

    protected @NonNull Map<T, BaseFragment> getFragmentsMap() {
        return mFragmentsMap;
    }

    @Override
    public @NonNull Fragment getItem(int position) {
        final T type = mFragmentPositions.get(position);
        // A cached fragment is returned again; otherwise one is created for the type and cached.
        BaseFragment fragment = mFragmentsMap.get(type);
        if (fragment == null) {
            fragment = createFragment(type);
            mFragmentsMap.put(type, fragment);
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The base adapter can hand back a fragment restored from saved state without calling
        // getItem. Recording it keeps the map pointing at the live instance, so refreshFragments
        // reaches it.
        final Object item = super.instantiateItem(container, position);
        if (item instanceof BaseFragment) {
            mFragmentsMap.put(mFragmentPositions.get(position), (BaseFragment) item);
        }
        return item;
    }

    @Override
    public int getCount() {
        return mFragmentPositions.size();
    }
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    protected abstract @NonNull BaseFragment createFragment(@NonNull T fragmentType);

    public int getFragmentPosition(@NonNull final T fragmentType) {
        // Returns -1 for a type that is not in the order.
        return mFragmentPositions.indexOf(fragmentType);
    }

    protected @NonNull T getFragmentPageType(int position) {
        return mFragmentPositions.get(position);
    }

    public void refreshFragments() {
        // Only pages already created or restored are refreshed.
        for (final BaseFragment fragment : mFragmentsMap.values()) {
            fragment.refresh();
        }
    }
}
