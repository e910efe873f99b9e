/*
 * Background request for one page of a venue's dishes, sent with the task's id, paging values and
 * location; it returns the parsed response body, which Retrofit gives as null for unsuccessful
 * responses.
 */
package com.aldanor.detail_screens.venueprofile;

import com.aldanor.data.dish.Dish;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;
import java.util.ArrayList;

public class VenueProfileGetDishesServiceAsyncTask extends BaseDetailServiceAsyncTask<ArrayList<Dish>> {

    public VenueProfileGetDishesServiceAsyncTask(String eventName, String id, int page, int perPage, String tag) {
        super(eventName, id, page, perPage, tag);
    }

    @Override
    public ArrayList<Dish> sendRequest() throws IOException {
        return mMethods.getVenueDishes(mId, mPage, mPerPage, mLat, mLng).execute().body();
    }
}
