/*
 * Shows a horizontal, paged list of a venue's dishes for picking one to review, reusing the venue
 * profile fragment but emptying its venue and chef loading steps. Dish pages are requested through
 * the server data provider with an event name. The answers return through onEvent, which appends a
 * page or, on refresh, replaces the whole list. A tapped dish comes back from the adapter as an
 * event, gets a stub of this venue as its closest venue, and is handed to the new post screen.
 * mPage and mPerPage are set in onCreateView and read by loadDataFromServer.
 */
package com.aldanor.detail_screens.venueprofile.venueaddreviewprofile;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.CoreData;
import com.aldanor.EventsSender;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.venueprofile.VenueProfileFragment;
import com.aldanor.newpost.NewPostActivity;

import java.util.ArrayList;

import org.parceler.Parcels;

public class VenueAddReviewFragment extends VenueProfileFragment {

    public static final String TAG = VenueAddReviewFragment.class.getSimpleName();
    
    private TextView mVenueName, mVenueSecondCopy;
    private Button mAddDish;
    
    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        // The list starts null; rows arrive later through addItemsToDataList in onEvent.
        return new VenueAddReviewAdapter<>(null, getDetailTag());
    }

    public static VenueAddReviewFragment getInstance(Venue venue) {
        VenueAddReviewFragment result = new VenueAddReviewFragment();
        result.mVenue = venue;

        return result;
    }

    /**
     * Empty body, so none of the base class's code for this step runs here.
     */
    @Override
    protected void setChefsGetDishes() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu (true);
        View view = inflater.inflate(R.layout.fragment_venue_profile, container, false);

        mCircularProgressBar = (View) view.findViewById(R.id.circularProgressBar);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        BaseRecyclerAdapterBinding.setHorizontalLayoutManager(getActivity(), mRecyclerView);
        mFirstVisibleAdapterPosition = 0;

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // The swipe spinner is stopped at once, before the inherited refresh runs.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
                mSwipeRefreshLayout.setRefreshing(false);
            refresh();
        });

        mVenueName = (TextView) view.findViewById(R.id.venue_name);
        mVenueSecondCopy = (TextView) view.findViewById(R.id.second_copy);

        mAddDish = (Button) view.findViewById(R.id.addTag);

        mAddDish.setOnClickListener(view1 -> {
            EventsSender.postEvent(new BaseEvent<>("VenueProfileFragmentAddReviewEvent", true, getDetailTag()));
        });

        // Paging restarts at page 1 with 20 dishes per request each time the view is created.
        mPage = 1;
        mPerPage = 20;

        return view;
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.ADD_POST_DISH_SELECTION_STEP;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mVenue != null) {
            mVenueName.setText(mVenue.getName());
            mVenueSecondCopy.setText(mVenue.getSecondCopy());
        }
    }

    /**
     * Left empty like setChefsGetDishes; the venue header is filled from mVenue in onStart
     * instead.
     */
    @Override
    protected void refreshVenueData() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing drops any items already in the menu, so this screen shows an empty options
        // menu.
        if (menu != null) {
            menu.clear();
        }
    }

    @Override
    public void loadDataFromServer() {
        // Without a venue, no request is made and no progress alert is shown.
        if(mVenue != null) {
            showProgressAlert();
            DataFromServerProvider.getInstance().getVenueDishes(mVenue.getId(),
                    "VenueAddReviewFragmentGetDataAddDishesEvent", mPage, mPerPage, getDetailTag());
        }
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);

        switch(event.getName()) {
            case "VenueAddReviewFragmentClickDishEvent":
                Dish dish = (Dish) event.getData();
                // The stub venue carries only the id and the VENUE type; with no mVenue the dish
                // goes on unchanged.
                if(mVenue != null) {
                    Venue venue = new Venue();
                    venue.setId(mVenue.getId());
                    venue.setType(ServerDataType.VENUE);
                    dish.setClosest_venue(venue);
                }
                applyResults(dish);
                break;
            case "VenueAddReviewFragmentGetDataAddDishesEvent":
                deleteProgressAlert();
                //noinspection unchecked
                mAdapter.addItemsToDataList((ArrayList) event.getData());
                break;
            case "VenueAddReviewFragmentGetRefreshDataDishesEvent":
                // The old list is dropped and the view notified before the first page is added,
                // and hasMoreData is set back to true for the fresh list.
                mAdapter.setDataList(null);
                mAdapter.notifyDataSetChanged();
                mAdapter.setHasMoreData(true);
                //noinspection unchecked
                mAdapter.addItemsToDataList((ArrayList) event.getData());
                deleteProgressAlert();
                break;
            case "VenueAddReviewFragmentStartRefreshEvent":
                showProgressAlert();
                refreshDishes();
                break;
            default:
                break;
        }
    }

    protected void applyResults(Dish dish) {
        Intent intent = new Intent(getActivity(), NewPostActivity.class);
        // The dish is wrapped with Parceler so NewPostActivity can unwrap it from this extra key.
        intent.putExtra("com.aldanor.newpost.NewPostActivity.EXTRAS.DISH", Parcels.wrap(dish));
        startActivity(intent);
    }

    private void refreshDishes(){
        if(mVenue != null) {
            mPage = 1;
            // The page size is the literal 20, matching the mPerPage value set in onCreateView.
            DataFromServerProvider.getInstance().getVenueDishes(mVenue.getId(),
                    "VenueAddReviewFragmentGetRefreshDataDishesEvent", mPage, 20, getDetailTag());
        }
    }

    @Override
    public String getMainDataId() {
        // Returns the chef post id from the CoreData singleton, not the venue's id.
        return CoreData.getInstance().getChefPostId();
    }
}
