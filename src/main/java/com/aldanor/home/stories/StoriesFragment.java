/*
 * Hosts a three-tab pager of ScenePageFragment pages (watch, read, guide) and applies one set of
 * search filters to all of them. A filter-button event opens FilterActivity with the current
 * options under request code 2001. onActivityResult replaces the options and title, updates the
 * search banner and tells every created page to refresh. The banner's cancel button clears the
 * filter and refreshes the pages again. Only the title is kept in saved state.
 */
package com.aldanor.home.stories;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.SceneViewPagerFragBottomTabsBinding;
import com.aldanor.AldanorApp;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.filter.FilterActivity;
import com.aldanor.home.BaseHomeFragment;
import com.aldanor.home.BaseHomeViewPagerAdapter;
import com.aldanor.home.common.SceneDataType;
import com.aldanor.home.common.ScenePageFragment;
import com.aldanor.home.common.ScenePageFragmentBuilder;
import com.aldanor.mainactivitycommon.MainActivityPage;

import icepick.State;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class StoriesFragment extends BaseHomeFragment<StoriesFragment.Page, StoriesFragment.ViewPagerAdapter> {

    /**
     * Null until the first filter result arrives. The same map instance is handed to the pages on
     * refresh and is cleared in place on cancel.
     */
    @Nullable
    private Map<String, String> mSearchOptions;
    /**
     * Package-visible so the Icepick helper can read and write it.
     */
    @Nullable
    @State
    String mSearchTitle;

    @NonNull
    @Override
    protected ViewPagerAdapter createPageAdapter() {
        return new ViewPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After a state restore the title may be back but the options are still null, so the
        // banner starts hidden.
        setFilterData();
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            case "SceneViewPagerFragmentGpToThisPageEvent":
                // Jumps to a tab only when the event can be taken as a Page.
                OptionalHelper.<Page>cast(event).ifPresent((Consumer<Page>) this::navigateToPage);
                break;
            case "FeedMeViewPagerFragment.SEARCH_FILTER_BUTTON_CLICKED_EVENT":
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                Bundle args = new Bundle();
                // Passes the current options, which may still be null, so the filter screen opens
                // with them preselected.
                args.putParcelable("com.aldanor.filter.FilterActivity.mapextras", Parcels.wrap(mSearchOptions));
                args.putBoolean("com.aldanor.filter.FilterActivity.filter", false);
                intent.putExtras(args);
                // The request code must match the check in onActivityResult, or the result is
                // ignored.
                startActivityForResult(intent, 2001);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
            // Defaults to an empty map, so a result without extras clears the filter instead of
            // leaving it null.
            HashMap<String, String> mSearchOptionsNew = new HashMap<>();
            if (data != null && data.getExtras() != null)
                mSearchOptionsNew = Parcels.unwrap((Parcelable) data.getExtras().get("FeedMeFragmentFilterResponse"));
            // If the options are unchanged, nothing happens, including the title. A first result
            // of an empty map still differs from null, so it is stored and the pages are
            // refreshed.
            if(!Objects.equals(mSearchOptions, mSearchOptionsNew)) {
                mSearchOptions = mSearchOptionsNew;
                mSearchTitle = data != null && data.getExtras() != null ?
                        (String) data.getExtras().get("FeedMeFragmentFilterTitle") : null;
                setFilterData();
                // The adapter may not exist yet; in that case, only the stored state and banner
                // change.
                Optional.ofNullable(getAdapter()).ifPresent(adapter -> adapter.refreshFragments(mSearchOptions));
            }
        }
    }

    private void setFilterData() {
        // The banner needs both non-empty options and a non-empty title; otherwise it is hidden.
        if (mSearchOptions != null && !mSearchOptions.isEmpty() && mSearchTitle != null && !mSearchTitle.isEmpty()) {
            getBinding().searchLayout.setVisibility(View.VISIBLE);
            getBinding().searchText.setText(mSearchTitle);
            // Cancel empties the title and clears the map in place, so pages that kept the old
            // reference see it empty. The pages are then refreshed with the empty map.
            getBinding().cancelSearch.setOnClickListener(v -> {
                mSearchTitle = "";
                mSearchOptions.clear();
                getBinding().searchLayout.setVisibility(View.GONE);
                Optional.ofNullable(getAdapter()).ifPresent(adapter -> adapter.refreshFragments(mSearchOptions));
            });
        } else {
            getBinding().searchLayout.setVisibility(View.GONE);
        }
    }

    static class ViewPagerAdapter extends BaseHomeViewPagerAdapter<Page> {
        /**
         * Tab order is watch, read, guide, which differs from the enum's declaration order.
         */
        private static final List<Page> FRAGMENT_POSITION_ORDER = Arrays.asList(Page.WATCH, Page.READ, Page.GUIDE);

        ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        protected List<? extends Page> getOrderOfFragments() {
            return FRAGMENT_POSITION_ORDER;
        }

        @NonNull
        @Override
        protected ScenePageFragment createFragment(@NonNull Page fragmentPageType) {
            // Each page is built for its tab's data type, with ads on and tags off, and tied to
            // the stories page.
            return new ScenePageFragmentBuilder(fragmentPageType.getDataType(), true).showAds(true)
                    .showTags(false).relatedPage(MainActivityPage.STORIES).build();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            Page fragmentPageType = getFragmentPageType(position);
            return AldanorApp.getContext().getString(fragmentPageType.getTitleResId());
        }

        /**
         * Only fragments already held in the adapter's map are refreshed, and each one is cast to
         * ScenePageFragment.
         */
        void refreshFragments(@Nullable Map<String, String> searchOptions) {
            Stream.of(getFragmentsMap().values())
                    .map(fragment -> (ScenePageFragment)fragment)
                    .forEach(fragment -> fragment.refresh(searchOptions));
        }
    }

    /**
     * Pairs each tab with the scene data type its page loads and the string resource used as its
     * title.
     */
    public enum Page {
        GUIDE(SceneDataType.GUIDE, R.string.guide_tab_title),
        READ(SceneDataType.STORY, R.string.read_tab_title),
        WATCH(SceneDataType.VIDEO, R.string.watch_tab_title);

        @NonNull
        final SceneDataType mDataType;
        @StringRes
        final int mTitleResId;

        Page(@NonNull SceneDataType dataType, @StringRes int titleResId) {
            // Fails at enum setup if a constant is declared without a data type.
            if (dataType == null) {
                throw new NullPointerException("dataType");
            }
            mDataType = dataType;
            mTitleResId = titleResId;
        }

        @NonNull
        public SceneDataType getDataType() {
            return mDataType;
        }

        public int getTitleResId() {
            return mTitleResId;
        }
    }
}
