/*
 * Fetches one page of a chef's venues. A null or empty id returns null without any request, so
 * callers get null rather than an error. Otherwise the body of the blocking call is returned, and
 * an IOException passes upward.
 */
package com.aldanor.detail_screens.chefprofile;

import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;
import java.util.ArrayList;

public class ChefProfileGetVenuesServiceAsyncTask extends BaseDetailServiceAsyncTask<ArrayList<Venue>> {
    public ChefProfileGetVenuesServiceAsyncTask(String id, String refreshEventName, int page, int perPage, String tag) {
        super(id, refreshEventName, page, perPage, tag);
    }

    @Override
    public ArrayList<Venue> sendRequest() throws IOException {
        return mId == null || mId.isEmpty() ? null :
                mMethods.getChefVenues(mId, mPage, mPerPage, mLat, mLng)
                .execute()
                .body();
    }
}
