/*
 * Fetches one venue by id and coordinates with a blocking Retrofit execute() call and returns the
 * parsed body, which Retrofit leaves null for an unsuccessful response.
 */
package com.aldanor.search.venues;

import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;

public class GetVenueByIdServiceAsyncTask extends BaseDetailServiceAsyncTask<Venue> {
    public GetVenueByIdServiceAsyncTask(String id, String lat, String lng) {
        super(id, lat, lng);
    }

    @Override
    public Venue sendRequest() throws IOException {
        return mMethods.getVenueById(this.mId, this.mLat, this.mLng).execute().body();
    }
}
