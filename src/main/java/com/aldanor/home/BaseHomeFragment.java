/*
 * Hosts a tabbed view pager whose page adapter is built by a subclass and kept across view
 * recreation. The selected page and the city the pages were loaded for are saved with Icepick.
 * When the view is created, or a city-change event arrives, the pages are refreshed if the app's
 * current city differs. Swipes, tab taps and navigateToPage all update mSelectedPage, and back
 * navigation returns to the first page.
 */
package com.aldanor.home;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.SceneViewPagerFragBottomTabsBinding;
import com.aldanor.baseviews.BaseFragmentBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.IcepickParcelerBundler;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.cfutils.common.SupportsBackAction;
import com.aldanor.data.city.City;
import com.aldanor.data.post.Post;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.mainactivitycommon.MainActivityProvider;

import icepick.State;

public abstract class BaseHomeFragment<P, T extends BaseHomeViewPagerAdapter<P>>
        extends BaseFragmentBinding<SceneViewPagerFragBottomTabsBinding> implements SupportsBackAction {
    @Nullable
    private T mAdapter;

    @State
    protected int mSelectedPage;

    @Nullable
    protected T getAdapter() {return mAdapter;}

    @NonNull
    @State(IcepickParcelerBundler.class) City mCurrentCity;

    /**
     * Starting from the provider's current city means a new fragment does not refresh its pages on
     * first view; restored state overwrites this value.
     */
    public BaseHomeFragment() {
        mCurrentCity = CoreCityProvider.getInstance().getCity();
    }

    protected abstract @NonNull T createPageAdapter();

    @Override
    protected int getLayoutResource() {
        return R.layout.scene_view_pager_frag_bottom_tabs;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setAdapter();
        // Runs after setAdapter so that an adapter exists whose already-created pages can be
        // refreshed.
        checkCurrentCityAndRefreshIfNeeded();
    }

    private void checkCurrentCityAndRefreshIfNeeded() {
        if (!CFUtils.equalsData(mCurrentCity, CoreCityProvider.getInstance().getCity())) {
            mCurrentCity = CoreCityProvider.getInstance().getCity();
            Optional.ofNullable(mAdapter)
                    .ifPresent(BaseHomeViewPagerAdapter::refreshFragments);
        }
    }

    /**
     * A page type missing from the adapter's order yields -1 from getFragmentPosition, which the
     * int overload rejects.
     */
    public final void navigateToPage(@Nullable P page) {
        if (page != null && getAdapter() != null)
            navigateToPage(getAdapter().getFragmentPosition(page));
    }

    private void navigateToPage(int newPage) {
        // Out-of-range positions are ignored; with three pages, a request for 3 or -1 leaves the
        // pager where it is.
        if (newPage >= 0 && getAdapter() != null &&
                newPage < getAdapter().getCount()) {
            mSelectedPage = newPage;
            getBinding().viewPager.setCurrentItem(mSelectedPage, true);
        }
    }

    /**
     * Reuses the adapter made for an earlier view, so page state survives view recreation. The
     * offscreen limit equals the page count, which keeps every page alive once it has been
     * created.
     */
    protected void setAdapter() {
        if (mAdapter == null) {
            mAdapter = createPageAdapter();
        }

        getBinding().viewPager.setAdapter(mAdapter);
        getBinding().viewPager.setOffscreenPageLimit(mAdapter.getCount());
        // Only a negative value is clamped here; ViewPager itself limits an index past the last
        // page.
        mSelectedPage = Math.max(0, mSelectedPage);
        getBinding().viewPager.setCurrentItem(mSelectedPage, true);
        getBinding().tabs.post(() ->
                getBinding().tabs.setupWithViewPager(getBinding().viewPager)
        );
        // Keeps mSelectedPage in step with swipes and tab taps, so the saved state reflects the
        // visible page.
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mSelectedPage = position;
            }
        });
    }

    @Override @CallSuper public void onEvent(@NonNull BaseEvent baseEvent) {
        switch (baseEvent.getName()) {
            case "BaseFragmentChangedCityEvent":
                deleteProgressAlert();
                // Without an adapter the stored city is left alone, so the mismatch is caught by
                // the check in onViewCreated and the pages are refreshed then.
                if (mAdapter != null) {
                    mCurrentCity = CoreCityProvider.getInstance().getCity();
                    mAdapter.refreshFragments();
                }
                break;
            case "GeneralListDataFragmentClickReviewEvent":
                // The dish profile opens only when the cast yields a Post.
                OptionalHelper.<Post>cast(baseEvent.getData())
                        .ifPresent(this::invokeDishProfile);
                break;
            case "BaseFragmentShowFirstSavedDialodEvent":
                showFirstSavedDialog();
                break;
            case "BaseFragmentShowProfileEvent":
                // Dismisses the first-saved dialog when both the activity and the dialog exist,
                // then starts the main activity on the MY_STUFF page.
                Optional.ofNullable(getActivity())
                        .map((Function<Activity, FragmentManager>) Activity::getFragmentManager)
                        .ifPresent(fragmentManager -> {
                                Optional.ofNullable(mFirstSavedDialog).ifPresent(basicSquareAlertDialog ->
                                        basicSquareAlertDialog.dismiss(fragmentManager));
                        });
                MainActivityProvider.startMainActivityWithSelectedItem(getActivity(),
                        MainActivityPage.MY_STUFF,
                        false);
                break;
        }
    }

    /**
     * Back is handled here only while a page after the first is shown; goBack then moves to page
     * 0.
     */
    @Override public boolean canGoBack() {
        return getBinding().viewPager.getCurrentItem() > 0;
    }

    @Override public void goBack() {
        navigateToPage(0);
    }
}
