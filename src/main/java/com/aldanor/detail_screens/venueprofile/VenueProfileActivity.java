/*
 * Detail screen for one venue. It builds its fragment from a Parceler-wrapped Venue in the intent
 * extras and reports the venue screen-view event.
 */
package com.aldanor.detail_screens.venueprofile;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.BaseDetailActivity;

import org.parceler.Parcels;

public class VenueProfileActivity extends BaseDetailActivity {

    public static final String TAG = VenueProfileActivity.class.getSimpleName();

    @Override
    public BaseFragment getNewFragmentInstance() {
        BaseFragment fragment = null;
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                // The extra must hold a Parcelable made by Parcels.wrap, or the cast fails.
                Venue venue = Parcels.unwrap((Parcelable) getIntent().getExtras().get("com.aldanor.detail_screens.venueprofile.extras.VENUE"));
                if (venue != null) {
                    fragment = VenueProfileFragment.getInstance(venue);
                }
            }
        }
        return fragment;
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.VENUE;
    }
}
