/*
 * Background request for one page of a venue's chefs, sent with the task's id, paging values and
 * location; it returns the parsed response body, which Retrofit gives as null for unsuccessful
 * responses.
 */
package com.aldanor.detail_screens.venueprofile;

import com.aldanor.data.chef.Chef;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;
import java.util.ArrayList;

public class VenueProfileGetChefsServiceAsyncTask extends BaseDetailServiceAsyncTask<ArrayList<Chef>> {

    public VenueProfileGetChefsServiceAsyncTask(String eventName, String id, int page, int perPage, String tag) {
        super(eventName, id, page, perPage, tag);
    }

    @Override
    public ArrayList<Chef> sendRequest() throws IOException {
        return mMethods.getVenueChefs(mId, mPage, mPerPage, mLat, mLng).execute().body();
    }
}
