/*
 * Venue search fragment whose venue selection goes through AddReviewToVenueManager. A selection,
 * whether tapped or preset by the activity, calls addReview, and the manager's reply arrives in
 * onEvent. There the chef venues are stored in CoreData and the manager moves on to the next
 * screen. The adapter's head cell follows the search string and opens NewPostActivity when tapped.
 */
package com.aldanor.search.venues.adddish;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.venue.Venue;
import com.aldanor.newpost.NewPostActivity;
import com.aldanor.search.venues.AddReviewToVenueManager;
import com.aldanor.search.venues.SearchVenuesFragment;

import java.util.ArrayList;

public class SearchVenuesFragmentAddDish extends SearchVenuesFragment {
    public static final String TAG = SearchVenuesFragmentAddDish.class.getSimpleName();

    /**
     * Holds the chosen venue between addReview and the reply event, which reads it back through
     * getVenue.
     */
    private AddReviewToVenueManager mAddReviewToVenueManager = new AddReviewToVenueManager();

    /**
     * Set by the activity before the fragment starts and used once in onStart.
     */
    private Venue mStartVenue = null;

    public void setStartVenue(Venue startVenue) {
        mStartVenue = startVenue;
    }

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        // The adapter starts with a null data list, so the base class is expected to supply
        // results later.
        return new SearchVenuesAdapterAddDish(null, getFragmentTag());
    }

    @Override
    public @Nullable
    ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.ADD_POST_VENUE_SELECTION_STEP;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The venue is cleared after use so that later onStart calls, such as returning from
        // another screen, do not select it again.
        if (mStartVenue != null) {
            BaseEvent event = new BaseEvent("", mStartVenue);
            clickVenue(event);
            mStartVenue = null;
        }
    }

    @Override
    protected void clickVenue(BaseEvent event) {
        DataFromServer venue = (DataFromServer) event.getData();
        // The event name passed here is the one handled in onEvent, which is how the reply is
        // routed back to this fragment.
        mAddReviewToVenueManager.addReview(venue, "SearchVenuesFragmentAddDishGetChefVenuesEvent", this, getActivity(), false);
    }

    @Override
    protected void notifyAdapterAboutSearchString() {
        // The head cell is shown only while the search string is non-null and non-empty.
        boolean showHeaderItem = !StringHelper.isNullOrEmpty(getSearchString());
        ((SearchVenuesAdapterAddDish) mAdapter).setShowHeadItem(showHeaderItem);
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);

        switch (event.getName()) {
            case "SearchVenuesFragmentAddDishGetChefVenuesEvent":
                // The progress alert is removed before moving on to the next screen.
                deleteProgressAlert();
                CoreData.getInstance().setChefVenues((ArrayList) event.getData());
                mAddReviewToVenueManager.startNextScreen(mAddReviewToVenueManager.getVenue(), this, getActivity(), false);
                break;
            case "com.aldanor.search.venues.adddish.START_SAY_SOMETHING_ACTIVITY_EVENT":
                // Events from adapters of other fragments are ignored.
                if (CFUtils.equalsData(event.getTag(), getFragmentTag())) {
                    startActivity(new Intent(getActivity(), NewPostActivity.class));
                }
                break;
        }
    }

}
