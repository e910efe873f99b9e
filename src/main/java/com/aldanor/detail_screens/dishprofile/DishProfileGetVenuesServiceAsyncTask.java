/*
 * Fetches one page of venues serving a dish with a synchronous call, passing the task's id, page,
 * page size and coordinates. It returns the response body, which Retrofit leaves null for
 * unsuccessful responses.
 */
package com.aldanor.detail_screens.dishprofile;

import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;
import java.util.ArrayList;

public class DishProfileGetVenuesServiceAsyncTask
        extends BaseDetailServiceAsyncTask<ArrayList<Venue>> {

    public DishProfileGetVenuesServiceAsyncTask(
            String eventName, String tag, int id, int page, String currentCityId) {

        super(eventName, tag, id, page, currentCityId);
    }

    @Override
    public ArrayList<Venue> sendRequest() throws IOException {

        return mMethods.getDishVenues(
                mId, mPage, mPerPage, mLat, mLng).execute().body();
    }
}
