/*
 * Like, unlike and reload requests for a venue, run through the base like task. Each method makes
 * a blocking call by the venue id and returns the response body. The base class holds mId, mLat
 * and mLng.
 */
package com.aldanor.detail_screens.venueprofile;

import com.aldanor.BaseLikeServiceAsyncTask;
import com.aldanor.data.chef.RecommendResponse;
import com.aldanor.data.venue.Venue;

import java.io.IOException;

public class VenueLikeServiceAsyncTask extends BaseLikeServiceAsyncTask<Venue> {

    public VenueLikeServiceAsyncTask(String fragmentTag, boolean likeAction, Venue venue) {
        super(fragmentTag, likeAction, venue);
    }

    @Override
    protected RecommendResponse deleteLike() throws IOException {
        return mMethods.deleteVenueLike(mId).execute().body();
    }

    @Override
    protected RecommendResponse postLike() throws IOException {
        return mMethods.postVenueLike(mId).execute().body();
    }

    @Override
    protected Venue getData() throws IOException {
        // The current mLat and mLng are sent along with the id.
        return mMethods.getVenueById(mId, mLat, mLng).execute().body();
    }
}
