/*
 * Shows the dish results page of a view-pager search screen as a list of venues, each carrying its
 * matching dishes. Search options are forced to a 160 km radius. Each page request is tagged
 * FeedMeDishesFragmentGetVenuesEvent and the reply is handled in onEvent. refresh resets paging
 * and the adapter and reloads. Its own extra step is merging across pages: if a new page begins
 * with the venue that ended the list, that venue's dishes join the row already shown rather than
 * adding a second row.
 */
package com.aldanor.home.map.list;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.aldanor.data.DataFromServer;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.venue.Venue;
import com.aldanor.home.map.FeedMeBaseFragment;
import com.aldanor.home.map.FeedMeRefreshFunctionsInterface;
import com.aldanor.home.map.FeedMeViewPagerFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class FeedMeDishesFragment extends FeedMeBaseFragment<RecyclerViewBaseVerticalWithProgressBarBinding> implements FeedMeRefreshFunctionsInterface {


    public static final String TAG = FeedMeDishesFragment.class.getSimpleName();
    protected String mBigText = "SORRY, WE’RE ALL OUT.";
    protected String mSmallText = "We didn’t find any dishes that match your search!";
    /**
     * While it is true canStart returns false. setWaitRefresh sets it and refresh clears it.
     */
    private boolean mWaitRefresh = false;

    @NonNull
    public static FeedMeDishesFragment newInstance(@NonNull HashMap<String, String> searchOptions) {
        FeedMeDishesFragment feedMeDishesFragment = new FeedMeDishesFragment();
        // Copy of the caller's map, so the radius put does not touch it.
        feedMeDishesFragment.mSearchOptions = new HashMap<>(searchOptions);
        try {
            feedMeDishesFragment.mSearchOptions.put("radius", "160km");
        } catch (Exception e) {
            Timber.e("Error add radius");
        }
        return feedMeDishesFragment;
    }

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        return new FeedMeDishesAdapter(new ArrayList<DataFromServer>(), getFragmentTag());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Asks for 30 venues per page instead of the base page size.
        mPerPage = 30;
        return rootView;
    }

    @Override
    public void loadDataFromServer() {
        // Removed by deleteProgressAlert when the reply arrives, even an empty one.
        showProgressAlert();
        mSearchOptions.put("radius", "160km");
        updateSearchMapUsingHomeFilterManager();
        // This event name must match the reply case in onEvent.
        DataFromServerProvider.getInstance().getSearchDishes("FeedMeDishesFragmentGetVenuesEvent",
                mPage, mPerPage, mSearchOptions);
    }

    @Override
    public void startPreloadData() {

    }

    @Override
    public void refresh(@Nullable HashMap<String, String> newSearchOptions, boolean forceResearch) {
        // A null map becomes an empty map; otherwise the caller's map is copied.
        this.mSearchOptions = (HashMap<String, String>) Optional.ofNullable(newSearchOptions)
                .map((Function<Map, HashMap>) HashMap::new)
                .orElse(new HashMap());
        try {
            mSearchOptions.put("radius", "160km");
        } catch (Exception e) {
            Timber.e("Error add radius");
        }
        // Restarts paging and the remembered scroll position, so the reply fills a fresh list.
        mPage = 1;
        mFirstVisibleAdapterPosition = 0;
        // Creates the adapter if none exists yet; otherwise empties it and redraws.
        if (mAdapter == null) {
            mAdapter = initAdapter();
        } else {
            mAdapter.setDataList(new ArrayList<>());
            mAdapter.notifyDataSetChanged();
        }
        // Turns paging back on after an earlier empty page may have stopped it.
        mAdapter.setHasMoreData(true);
        mWaitRefresh = false;
        loadDataFromServer();
    }

    @Override
    public void setWaitRefresh(boolean waitRefresh) {
        this.mWaitRefresh = waitRefresh;
    }

    @Override
    protected boolean canStart() {
        // Adds the refresh hold on top of the base conditions.
        return super.canStart() && !mWaitRefresh;
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            case "FeedMeDishesFragmentAddDishesToAdapterEvent":
                // Carries a Pair of venue position and a dish list. The list replaces that venue's
                // dishes and only that row is redrawn.
                Pair<Integer, ArrayList<Dish>> pair = (Pair<Integer, ArrayList<Dish>>) event.getData();
                int venuePosition = pair.first;
                ArrayList<Dish> pointList = pair.second;
                ((Venue) mAdapter.getDataList().get(venuePosition)).setDishes(pointList);
                mAdapter.notifyItemChanged(venuePosition);
                break;
            case "FeedMeDishesFragmentGetVenuesEvent":
                deleteProgressAlert();
                ArrayList<Venue> venuesList = (ArrayList<Venue>) event.getData();
                // A null or empty reply is taken as the last page.
                if (venuesList == null || venuesList.isEmpty())
                    mAdapter.setHasMoreData(false);
                if (venuesList != null && !venuesList.isEmpty()) {

                    // Results remove any earlier empty-state view.
                    FeedMeViewPagerFragment.removeErrorView(getBinding().recyclerHolder);
                    ArrayList<DataFromServer> currentList = (ArrayList<DataFromServer>) mAdapter.getDataList();
                    if (currentList != null && !currentList.isEmpty()) {
                        // A venue split across two pages: merge its dishes into the one already shown
                        Venue firstInNewPage = (Venue) currentList.get(currentList.size() - 1);
                        Venue theSameVenueInNewList = venuesList.get(0);
                        // Only the new page's head is compared, using Venue.equals, with the last
                        // venue shown. Example: the list ends with V holding a,b and the page
                        // starts with V holding c. V is dropped from the page and c is appended,
                        // so the shown row holds a,b,c.
                        if (firstInNewPage != null && theSameVenueInNewList != null && theSameVenueInNewList.equals(firstInNewPage)) {
                            // Any exception while merging is only printed, and the page is still
                            // appended below.
                            try {
                                // The venue leaves the new page even if all its dishes were
                                // already shown.
                                venuesList.remove(theSameVenueInNewList);
                                if (!firstInNewPage.getDishes().containsAll(theSameVenueInNewList.getDishes())) {
                                    firstInNewPage.getDishes().addAll(theSameVenueInNewList.getDishes());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Appends the page, now one venue shorter if a merge happened.
                    mAdapter.addItemsToDataList(venuesList);
                } else if (mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty()) {
                    // Only an entirely empty list shows this view; an empty later page keeps the
                    // shown venues.
                    FeedMeViewPagerFragment.addErrorView(getBinding().recyclerHolder, mBigText, mSmallText);
                }
                break;
        }
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.FEED_ME_LIST;
    }

    @Override
    public boolean isViewPagerFragment() {
        return true;
    }
}
