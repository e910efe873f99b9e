/*
 * Pager fragment that owns the current search options and filter title and pushes them to the map,
 * list and experts pages. Options come from newInstance, from the arguments bundle that onPause
 * writes and onStart reads back, or from the filter screen result. The filter button event opens
 * FilterActivity with request code 2001; onActivityResult takes the returned options and title,
 * redraws the search banner and refreshes every page. A city change event triggers a hard refresh
 * instead.
 */
package com.aldanor.home.map;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.FeedmeErrorBinding;
import com.aldanor.analytics.Analytics;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.data.venue.VenueSearchManager;
import com.aldanor.filter.FilterActivity;
import com.aldanor.filter.FilterTitle;

import icepick.State;

import java.util.HashMap;

import org.parceler.Parcels;

public class FeedMeViewPagerFragment extends FeedMeViewPagerFuncFragment {

    public static final String TAG = FeedMeViewPagerFragment.class.getSimpleName();

    /**
     * Saved and restored by the generated Icepick injector.
     */
    @State
    String mSearchQuery;
    /**
     * Banner text; when it is null or empty the banner stays hidden even if options exist.
     */
    private String mSearchTitle;

    /**
     * Shows the banner only when both the options and the title are non-empty. The cancel button
     * clears both and refreshes the pages with the now empty map.
     */
    private void setFilterData() {
        if (mSearchOptions != null && !mSearchOptions.isEmpty() && mSearchTitle != null && !mSearchTitle.isEmpty()) {
            getBinding().searchLayout.setVisibility(View.VISIBLE);
            getBinding().searchText.setText(mSearchTitle);
            getBinding().cancelSearch.setOnClickListener(v -> {
                mSearchTitle = "";
                mSearchOptions.clear();
                getBinding().searchLayout.setVisibility(View.GONE);

                refreshAllFragments(false);
            });
        } else {
            getBinding().searchLayout.setVisibility(View.GONE);
        }
    }

    private void refreshAllFragments(boolean hardrefresh) {
        mAdapter.refreshFragments(hardrefresh);
    }

    private void setFragmentsWaitRefresh(boolean waitRefresh) {
        mAdapter.setFragmentsWaitRefresh(waitRefresh);
    }

    /**
     * Records the position before scrolling, so getSelectedPage already returns the target while
     * the animation runs.
     */
    public void navigateToPage(@NonNull Page pageToBeSelected, boolean hardrefresh) {
        mSelectedPage = pageToBeSelected.getPosition();
        if (hardrefresh)
            refreshAllFragments(false);
        getBinding().viewPager.setCurrentItem(mSelectedPage, true);
    }

    @Override
    public void onStart() {
        // Options held in memory take priority; only when they are empty is the copy that onPause
        // saved read back from the arguments.
        if (mSearchOptions == null || mSearchOptions.isEmpty()) {
            mSearchOptions = Parcels.unwrap(getArguments().getParcelable("SAVED_SEARCH_STRING"));
        }

        // The title is rebuilt from the options on each start, replacing any title set earlier.
        if (mSearchOptions != null && !mSearchOptions.isEmpty()) {
            FilterTitle filterTitle = new FilterTitle();
            mSearchTitle = filterTitle.getFilterTitle(mSearchOptions, this);
        }
        setFilterData();
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.postScreenViewedEvent(TAG, "");
    }

    public static FeedMeViewPagerFragment newInstance(HashMap<String, String> feedMeMapOptions) {
        FeedMeViewPagerFragment f = new FeedMeViewPagerFragment();
        // Null or empty options fall back to the default map parameters for an empty query; the
        // map is copied so later edits here don't change the caller's map.
        if (feedMeMapOptions == null || feedMeMapOptions.isEmpty()) {
            feedMeMapOptions = VenueSearchManager.getMapSearchParameters("");
        }
        f.mSearchTitle = "";
        f.mSearchOptions = new HashMap<>(feedMeMapOptions);
        return f;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2001: {
                if (resultCode == Activity.RESULT_OK) {
                    // Pages are marked as waiting before the options change, then refreshed below
                    // once the banner is updated.
                    setFragmentsWaitRefresh(true);
                    HashMap<String, String> mapResponse = new HashMap<>();
                    if (data != null && data.getExtras() != null) {
                        // Options arrive wrapped by Parceler; without extras an empty map is used,
                        // which clears the search.
                        Parcelable parcelable = (Parcelable) data.getExtras().get("FeedMeFragmentFilterResponse");
                        mapResponse = Parcels.unwrap(parcelable);
                    }
                    mSearchOptions = new HashMap<>(mapResponse);
                    String filterTitle = null;
                    if (data != null && data.getExtras() != null)
                        filterTitle = (String) data.getExtras().get("FeedMeFragmentFilterTitle");
                    if (filterTitle != null)
                        mSearchTitle = filterTitle;

                    setFilterData();
                    refreshAllFragments(false);
                }
                break;
            }
        }
    }

    @Override
    public void onEvent(@NonNull BaseEvent e) {
        switch (e.getName()) {
            case "BaseFragmentChangedCityEvent": {
                mCurrentCity = CoreCityProvider.getInstance().getCity();
                refreshAllFragments(true);
                break;
            }
            case "FeedMeViewPagerFragment.SEARCH_FILTER_BUTTON_CLICKED_EVENT": {
                Intent filterActivity = new Intent(getActivity(), FilterActivity.class);
                Bundle bundle = new Bundle();
                // The current options go to the filter screen wrapped by Parceler, and the result
                // comes back through onActivityResult under request code 2001.
                bundle.putParcelable("com.aldanor.filter.FilterActivity.mapextras", Parcels.wrap(mSearchOptions));
                bundle.putBoolean("com.aldanor.filter.FilterActivity.filter", true);
                filterActivity.putExtras(bundle);
                startActivityForResult(filterActivity, 2001);
                break;
            }
        }
    }

    /**
     * Fills and shows the error view only when the layout contains it; otherwise nothing happens.
     */
    public static void addErrorView(LinearLayout linearLayout, String bigText, String smallText) {
        View view = linearLayout.findViewById(R.id.my_custom_empty_view_with_feedme);
        if (view != null) {
            FeedmeErrorBinding mViewBinding = DataBindingUtil.bind(view);
            mViewBinding.bigText.setText(bigText);
            mViewBinding.smallText.setText(smallText);
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void removeErrorView(LinearLayout linearLayout) {
        View view = linearLayout.findViewById(R.id.my_custom_empty_view_with_feedme);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        // Writes the options into the arguments so onStart can restore them when the in-memory map
        // is empty.
        getArguments().putParcelable("SAVED_SEARCH_STRING", Parcels.wrap(mSearchOptions));
        super.onPause();
    }

}
