/*
 * Hosts three pages (map, list and experts) in a ViewPager with tabs, and lets a subclass push
 * search options to them. onCreateView builds or reuses the adapter, then hard-refreshes the
 * registered pages if the app's city differs from the stored one. The adapter keeps a list of the
 * page fragments that implement the refresh contract, filled as the pager creates or restores
 * them, and its refresh and wait methods loop over that list. The selected page decides the host
 * MainActivity's scroll flags on resume and pause.
 */
package com.aldanor.home.map;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Optional;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.FeedMeViewPagerFragBottomTabsBinding;
import com.aldanor.AldanorApp;
import com.aldanor.EventsSender;
import com.aldanor.baseviews.BaseFragmentBinding;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.IcepickParcelerBundler;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.data.city.City;
import com.aldanor.home.map.experts.FeedMeChefsFragment;
import com.aldanor.home.map.list.FeedMeDishesFragment;
import com.aldanor.home.map.mapvenues.FeedMeMapVenuesClustersFragmentBuilder;

import icepick.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class FeedMeViewPagerFuncFragment extends BaseFragmentBinding<FeedMeViewPagerFragBottomTabsBinding> {
    @NonNull
    @State(IcepickParcelerBundler.class) City mCurrentCity = CoreCityProvider.getInstance().getCity();
    /**
     * -1 means no page chosen yet; setAdapter turns it into 0.
     */
    protected int mSelectedPage = -1;
    public int getSelectedPage() {
        return mSelectedPage;
    }
    protected ViewPagerAdapter mAdapter;
    /**
     * Read by the adapter when it creates the list and experts pages and on every refresh, so
     * pages get whatever the map holds at that moment.
     */
    protected HashMap<String, String> mSearchOptions;

    @Override
    protected int getLayoutResource() {
        return R.layout.feed_me_view_pager_frag_bottom_tabs;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setAdapter();
        checkCurrentCityAndRefreshIfNeeded();
        return view;
    }

    private void checkCurrentCityAndRefreshIfNeeded() {
        // Compares by data, not identity; on a difference the hard refresh reaches only pages the
        // adapter has already registered.
        if (!CFUtils.equalsData(mCurrentCity, CoreCityProvider.getInstance().getCity())) {
            mCurrentCity = CoreCityProvider.getInstance().getCity();
            Optional.ofNullable(mAdapter).ifPresent(adapter -> adapter.refreshFragments(true));
        }
    }

    public void setSelectedPage(int pageNumber) {
        mSelectedPage = pageNumber;
    }

    protected void setAdapter() {

        // The adapter is kept across view recreations so its list of registered pages survives.
        if (mAdapter == null)
            mAdapter = new ViewPagerAdapter(getChildFragmentManager());

        getBinding().viewPager.setAdapter(mAdapter);
        // Keeps all pages attached, so each one stays registered and receives refreshes.
        getBinding().viewPager.setOffscreenPageLimit(mAdapter.getCount());
        OptionalHelper.<MainActivity>cast(getActivity())
            .ifPresent(MainActivity::expandToolbarAndBottomBar);

        if (mSelectedPage < 0)
            mSelectedPage = 0;
        getBinding().viewPager.setCurrentItem(mSelectedPage, true);

        // Tabs are linked on a later pass of the message loop, after the pager has its adapter and
        // position.
        getBinding().tabs.post(() -> getBinding().tabs.setupWithViewPager(getBinding().viewPager));

        getBinding().viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mSelectedPage = position;
                // Returning to the map page expands the toolbar and bottom bar again.
                if (position == Page.MAP.getPosition())
                    OptionalHelper.<MainActivity>cast(getActivity())
                        .ifPresent(MainActivity::expandToolbarAndBottomBar);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        OptionalHelper.cast(getActivity(), MainActivity.class)
            .ifPresent(baseActivity -> {
                // Scroll flags are on for the list and experts pages and off for the map; for
                // example, mSelectedPage 0 (MAP) passes false.
                baseActivity.changeScrollFlags(mSelectedPage != Page.MAP.getPosition());
            });
    }

    @Override
    public void onPause() {
        super.onPause();
        OptionalHelper.cast(getActivity(), MainActivity.class)
            .ifPresent(baseActivity -> {
                baseActivity.changeScrollFlags(true);
                // Flags are set again after a pager post, which is skipped if the fragment has
                // been detached by then.
                getBinding().viewPager.post(() -> {
                    if (isAdded())
                        baseActivity.changeScrollFlags(true);
                });
            });
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {
        @NonNull
        List<FeedMeRefreshFunctionsInterface> mFragments = new ArrayList<>();

        ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragmentBinding fragment = null;
            switch (Page.fromPosition(position)) {
                case MAP:
                    fragment = new FeedMeMapVenuesClustersFragmentBuilder().build();
                    break;
                case LIST:
                    fragment = FeedMeDishesFragment.newInstance(mSearchOptions);
                    break;
                case EXPERTS:
                    fragment = FeedMeChefsFragment.newInstance(mSearchOptions);
                    break;
            }
            ((List) mFragments).add(fragment);
            return fragment;
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Object fragment = super.instantiateItem(container, position);
            // Pages that the FragmentManager restores skip getItem, so they are registered here;
            // the contains check stops a page that came through getItem from being added twice.
            if (fragment instanceof FeedMeRefreshFunctionsInterface && !mFragments.contains(fragment))
                mFragments.add((FeedMeRefreshFunctionsInterface) fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return Page.values().length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return AldanorApp.getContext().getString(Page.fromPosition(position).getTitleStringRes());
        }

        public void refreshFragments(boolean hardrefresh) {
            if (mFragments != null) {
                for (FeedMeRefreshFunctionsInterface fragment : mFragments) {
                    fragment.refresh(mSearchOptions, hardrefresh);
                }
                // After every page has been called, an event carries the options to other
                // listeners.
                EventsSender.postEvent(new BaseEvent<>("FeedMeFragmentRefreshFragmentEvent", mSearchOptions, TAG));
            }
        }

        public void setFragmentsWaitRefresh(boolean waitRefresh) {
            if (mFragments != null) {
                for (FeedMeRefreshFunctionsInterface fragment : mFragments) {
                    fragment.setWaitRefresh(waitRefresh);
                }
            }
        }
    }

    public enum Page {
        MAP(R.string.map_page),
        LIST(R.string.list_page),
        EXPERTS(R.string.experts_page);

        @StringRes
        final int mTitleStringRes;

        Page(int titleStringRes) {
            mTitleStringRes = titleStringRes;
        }

        public int getTitleStringRes() {
            return mTitleStringRes;
        }

        /**
         * Position equals declaration order (MAP 0, LIST 1, EXPERTS 2), so reordering the
         * constants reorders the tabs.
         */
        int getPosition() {
            return ordinal();
        }

        /**
         * Positions outside 0..2 throw ArrayIndexOutOfBoundsException.
         */
        static @NonNull Page fromPosition(int position) {
            return Page.values()[position];
        }

    }
}
