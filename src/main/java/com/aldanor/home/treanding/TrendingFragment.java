/*
 * Hosts the Trending screen as a tabbed pager whose pages come from the TrendingPage enum, and
 * drops the make-money page for users who are not chefs. The featured tag name starts from
 * CoreData and is kept across recreation by the @State field. It is shown as the featured tab's
 * title with a "#" prefix. When a "FeaturedTagGetDataEvent" arrives carrying a Tag, onEvent stores
 * the tag's name and asks the adapter to relabel the featured tab in place.
 */
package com.aldanor.home.treanding;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.annimon.stream.Optional;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.SceneViewPagerFragBottomTabsBinding;
import com.aldanor.AldanorApp;
import com.aldanor.CoreData;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.home.BaseHomeFragment;
import com.aldanor.home.BaseHomeViewPagerAdapter;
import com.aldanor.home.treanding.pages.FeaturedPageFragmentBuilder;
import com.aldanor.home.treanding.pages.MakeMoneyFragmentBuilder;
import com.aldanor.home.treanding.pages.TrendingPageFragmentBuilder;

import icepick.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Represents the Trending page
 */

public class TrendingFragment extends BaseHomeFragment<TrendingFragment.TrendingPage, TrendingFragment.ViewPagerAdapter> {

    /**
     * Set from CoreData when the fragment is constructed; a saved state restored later overwrites
     * it.
     */
    @State @NonNull String mFeaturedTagName;

    {
        mFeaturedTagName = CoreData.getInstance().getFeaturedTagName();
    }
    /**
     * Rejects null explicitly, because the annotation alone does not stop a null from reaching the
     * field.
     */
    private void setFeaturedTagName(@NonNull String featuredTagName) {
        if(featuredTagName == null)
            throw new NullPointerException("mFeaturedTagName");
        mFeaturedTagName = featuredTagName;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private boolean canShowChefPage() {
        return CoreData.getInstance().isChef();
    }

    @Override
    protected @NonNull  ViewPagerAdapter createPageAdapter() {
        return new ViewPagerAdapter(getChildFragmentManager());
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        // Unlike the child pages, this makes no tag check, so a featured-tag reply from any sender
        // updates the title.
        switch (event.getName()) {
            case "FeaturedTagGetDataEvent":
                OptionalHelper.<Tag>cast(event.getData())
                        .map(Tag::getName)
                        .ifPresent(this::updateFeaturedTagName);
                break;
            case "SceneViewPagerFragmentGpToThisPageEvent":
                OptionalHelper.<TrendingPage>cast(event)
                    .ifPresent(this::navigateToPage);
                break;
        }
    }

    /**
     * Formats the stored name for display, so "food" becomes "#food".
     */
    @NonNull public String getFeaturedTagName() {
        return String.format(Locale.getDefault(), "#%s",mFeaturedTagName);
    }

    void updateFeaturedTagName(@NonNull String featuredTagName) {
        setFeaturedTagName(featuredTagName);
        // If there is no adapter yet, only the field is updated, and getPageTitle reads it
        // whenever titles are next requested.
        Optional.ofNullable(getAdapter()).ifPresent(adapter-> adapter.updateFeaturedTagNameIfNeeded(getFeaturedTagName()));
    }

    class ViewPagerAdapter extends BaseHomeViewPagerAdapter<TrendingPage> {

        ViewPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        protected @NonNull List<? extends TrendingPage> getOrderOfFragments() {
            // Copies values() into an ArrayList because the list from Arrays.asList cannot remove
            // items. The result keeps declaration order: MAKE_MONEY, TRENDING, FEATURED for chefs,
            // and TRENDING, FEATURED for everyone else.
            List<TrendingFragment.TrendingPage> list = new ArrayList<>(Arrays.asList(TrendingPage.values()));
            // The make-money page is only shown to chefs
            if(!canShowChefPage()) {
                list.remove(TrendingPage.MAKE_MONEY);
            }
            return list;
        }
        void updateFeaturedTagNameIfNeeded(@NonNull String featuredTagName) {
            List<? extends TrendingPage> trendingPages = getFragmentPositions();
            // FEATURED sits at index 2 for chefs and at index 1 otherwise; the Optional skips
            // relabeling when no tab comes back for that index.
            int featuredPosition = trendingPages.lastIndexOf(TrendingPage.FEATURED);
            Optional.ofNullable(((SceneViewPagerFragBottomTabsBinding) TrendingFragment.this.getBinding()).tabs.getTabAt(featuredPosition))
                    .ifPresent(tab -> tab.setText(featuredTagName));
        }

        @Override
        protected @NonNull BaseFragment createFragment(@NonNull TrendingPage
                                                       trendingPage) {
            BaseFragment fragment;
            // Each call builds a new page fragment, and any value not matched falls through to the
            // trending page.
            switch (trendingPage) {
                case FEATURED:
                    fragment = new FeaturedPageFragmentBuilder()
                            .build();
                    break;
                case MAKE_MONEY:
                    fragment = new MakeMoneyFragmentBuilder()
                            .build();
                    break;
                case TRENDING:
                default:
                    fragment = new TrendingPageFragmentBuilder()
                            .build();
                    break;
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            List<? extends TrendingPage> trendingPages = getFragmentPositions();
            // Titles follow the same position order as the page list, so index 0 is the make-money
            // title only for chefs.
            switch ((TrendingPage) trendingPages.get(position)) {
                case FEATURED:
                    title = getFeaturedTagName();
                    break;
                case MAKE_MONEY:
                    title = AldanorApp.getContext().getString(R.string.make_money);
                    break;
                case TRENDING:
                default:
                    title = AldanorApp.getContext().getString(R.string.trending);
                    break;
            }
            return title;
        }
    }

    /**
     * Declaration order sets the tab order that getOrderOfFragments uses.
     */
    public enum TrendingPage {
        MAKE_MONEY, TRENDING, FEATURED
    }
}
