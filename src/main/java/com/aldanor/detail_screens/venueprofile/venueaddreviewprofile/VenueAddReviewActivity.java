/*
 * Hosts the add-review screen on the venue profile activity base, swapping in its own layout and
 * building its fragment from a venue passed in the launching intent's extras.
 */
package com.aldanor.detail_screens.venueprofile.venueaddreviewprofile;

import android.os.Bundle;
import android.os.Parcelable;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.venueprofile.VenueProfileActivity;

import org.parceler.Parcels;

public class VenueAddReviewActivity extends VenueProfileActivity {

    public static final String TAG = VenueAddReviewActivity.class.getSimpleName();

    @Override
    protected int getResActivityLayout() {
        return R.layout.activity_venue_add_review_profile;
    }

    @Override
    public BaseFragment getNewFragmentInstance() {
        BaseFragment result = null;

        // Both the intent and its extras bundle are checked. A missing venue under the key also
        // yields null instead of a fragment with no venue.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Venue venue = Parcels.unwrap((Parcelable) getIntent().getExtras()
                    .get("com.aldanor.detail_screens.venueprofile.extras.VENUE"));
            result = venue == null ? null : VenueAddReviewFragment.getInstance(venue);
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
