/*
 * Fetches the cuisine filter categories by executing the cuisines call on mMethods with mLat and
 * mLng, and returns the response body cast to a list of categories. The event name goes to the
 * base task.
 */
package com.aldanor.filter.cuisines;

import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.data.filtercategories.FilterCategories;

import java.io.IOException;
import java.util.ArrayList;

public class GetCuisinesServiceAsyncTask extends BaseServiceAsyncTask<ArrayList<FilterCategories>> {

    public GetCuisinesServiceAsyncTask(String eventName) {
        super(eventName);
    }

    @Override
    public ArrayList<FilterCategories> sendRequest() throws IOException {
        ArrayList<FilterCategories> filters = (ArrayList<FilterCategories>) mMethods.getCuisines(mLat, mLng).execute().body();
        return filters;
    }

}
