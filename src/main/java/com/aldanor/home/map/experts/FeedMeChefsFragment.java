/*
 * Shows the chef results page of a view-pager search screen as a two-column grid. Search options
 * live in mSearchOptions and are forced to a 160 km radius. Each load posts a chef search request
 * named by an event. The reply comes back through onEvent under that name and is either appended
 * to the adapter or replaced by an empty-state view. refresh swaps in new options, resets paging
 * and the adapter, and loads page one. mWaitRefresh holds canStart back until refresh clears it.
 */
package com.aldanor.home.map.experts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.RecyclerViewBaseVerticalWithProgressBarBinding;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.venue.Venue;
import com.aldanor.home.map.FeedMeBaseFragment;
import com.aldanor.home.map.FeedMeRefreshFunctionsInterface;
import com.aldanor.home.map.FeedMeViewPagerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class FeedMeChefsFragment extends FeedMeBaseFragment<RecyclerViewBaseVerticalWithProgressBarBinding> implements FeedMeRefreshFunctionsInterface {
    public static final String TAG = FeedMeChefsFragment.class.getSimpleName();
    protected String mBigText = "NO COOKS IN THIS KITCHEN.";
    protected String mSmallText = "We didn’t find any chefs that match your search!";
    /**
     * Set through setWaitRefresh. While it is true canStart returns false, and refresh sets it
     * back to false before loading.
     */
    private boolean mWaitRefresh = false;

    @NonNull
    public static FeedMeChefsFragment newInstance(@NonNull HashMap<String, String> searchOptions) {
        FeedMeChefsFragment feedMeChefsFragment = new FeedMeChefsFragment();
        // Copies the caller's map, so the radius put below does not change it.
        feedMeChefsFragment.mSearchOptions = new HashMap<>(searchOptions);
        try {
            // Overwrites any radius the caller passed. loadDataFromServer writes the same value
            // again before every request.
            feedMeChefsFragment.mSearchOptions.put("radius", "160km");
        } catch (Exception e) {
            Timber.e("Error add radius");
        }
        return feedMeChefsFragment;
    }

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        return new FeedMeChefsAdapter(new ArrayList<Chef>(), getFragmentTag());
    }

    @Override
    public void loadDataFromServer() {
        // The progress indicator stays until the FeedMeChefsFragmentGetChefsEvent reply reaches
        // onEvent.
        showProgressAlert();
        mSearchOptions.put("radius", "160km");
        updateSearchMapUsingHomeFilterManager();
        // The first argument is the event name the reply is posted under. It must match the case
        // in onEvent, or the result is never handled.
        DataFromServerProvider.getInstance().getSearchChefs("FeedMeChefsFragmentGetChefsEvent",
                mPage, mPerPage, mSearchOptions);
    }

    @Override
    protected boolean canStart() {
        // Adds the refresh hold on top of whatever the base class requires.
        return super.canStart() && !mWaitRefresh;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Two chefs per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        getBinding().recyclerViewVer.setLayoutManager(layoutManager);
        return rootView;
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            // Carries a Pair of adapter position and that chef's venues. A null or empty list
            // leaves the row untouched.
            case "FeedMeChefsFragmentAddVenuesToAdapterEvent":
                Pair<Integer, ArrayList<Venue>> pair = (Pair<Integer, ArrayList<Venue>>) event.getData();
                int chefPosition = pair.first;
                ArrayList<Venue> venueList = pair.second;
                if (venueList != null && !venueList.isEmpty()) {
                    ((Chef) mAdapter.getDataList().get(chefPosition)).setVenues(venueList);
                    // Only that one row is redrawn.
                    mAdapter.notifyItemChanged(chefPosition);
                }
                break;
            case "FeedMeChefsFragmentGetChefsEvent":
                ArrayList<Chef> chefs = (ArrayList<Chef>) event.getData();
                deleteProgressAlert();
                // A null or empty reply is taken as the last page, so paging stops.
                if (chefs == null || chefs.isEmpty()) {
                    mAdapter.setHasMoreData(false);
                }
                // Results remove any earlier empty-state view. The empty state is shown only when
                // nothing has been loaded at all, so an empty later page keeps the chefs already
                // listed.
                if (chefs != null && !chefs.isEmpty()) {
                    FeedMeViewPagerFragment.removeErrorView(getBinding().recyclerHolder);
                    mAdapter.addItemsToDataList(chefs);
                } else if (mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty()) {
                    FeedMeViewPagerFragment.addErrorView(getBinding().recyclerHolder, mBigText, mSmallText);
                }
                break;
        }
    }

    @Override
    public void refresh(@Nullable HashMap<String, String> newSearchOptions, boolean searchWithNewAddress) {
        // A null map becomes an empty map; otherwise the caller's map is copied.
        this.mSearchOptions = (HashMap<String, String>) Optional.ofNullable(newSearchOptions)
                .map((Function<Map, HashMap>) HashMap::new)
                .orElse(new HashMap());
        try {
            mSearchOptions.put("radius", "160km");
        } catch (Exception e) {
            Log.e(TAG, "error add radius");
        }
        // Restarts paging at page one and the remembered scroll position at the top, so the next
        // reply fills a fresh list.
        mPage = 1;
        mFirstVisibleAdapterPosition = 0;
        // Creates the adapter if none exists yet; otherwise empties it and redraws.
        if (mAdapter == null) {
            mAdapter = initAdapter();
        } else {
            mAdapter.setDataList(new ArrayList<>());
            mAdapter.notifyDataSetChanged();
        }
        // Turns paging back on, which an earlier empty page may have switched off.
        mAdapter.setHasMoreData(true);
        // Lifts the hold set through setWaitRefresh before loading.
        mWaitRefresh = false;
        loadDataFromServer();
    }

    @Override
    public void setWaitRefresh(boolean waitRefresh) {
        this.mWaitRefresh = waitRefresh;
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.FEED_ME_CHEF;
    }

    @Override
    public boolean isViewPagerFragment() {
        return true;
    }

}
