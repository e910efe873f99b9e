/*
 * Supplies the fragments for a venue search screen whose results feed a new-post flow. Fragments
 * are always made through SearchVenuesFragmentAddDishBuilder. When the launching intent carries a
 * Parceler-wrapped Venue extra, that venue is handed to the new fragment before it starts.
 */
package com.aldanor.search.venues.adddish;

import com.aldanor.baseviews.BaseFragment;
import com.aldanor.data.venue.Venue;
import com.aldanor.search.venues.SearchVenuesActivity;

import org.parceler.Parcels;

@SuppressWarnings("WeakerAccess")
public class SearchVenuesActivityAddDish extends SearchVenuesActivity {
    public static final String TAG = SearchVenuesActivityAddDish.class.getSimpleName();

    @Override
    public BaseFragment getNewFragmentInstance() {
        // The search string starts empty here, while getMainSearchFragment passes the current text
        // of the search view instead.
        SearchVenuesFragmentAddDish fragment = new SearchVenuesFragmentAddDishBuilder("")
                .build();
        // The Venue is only unwrapped when the extra is present, so an intent without it yields a
        // fragment with no start venue.
        if (getIntent() != null
                && getIntent().hasExtra("com.aldanor.search.venues.adddish.EXTRAS.VENUE_START_ADD_DISH")) {
            fragment.setStartVenue((Venue) Parcels.unwrap(getIntent().getExtras()
                    .getParcelable("com.aldanor.search.venues.adddish.EXTRAS.VENUE_START_ADD_DISH")));
        }
        return fragment;
    }

    @Override
    protected BaseFragment getMainSearchFragment() {
        return new SearchVenuesFragmentAddDishBuilder(mSearchView.getText())
                .build();
    }

    @Override
    protected String getMainFragmentClass() {
        return SearchVenuesActivityAddDish.class.getSimpleName();
    }
}
