/*
 * Fetches one page of dishes for the id held by the base task. It passes the base class's
 * latitude, longitude, page and page size, and the page values arrive through the constructor.
 */
package com.aldanor.detail_screens.guideprofile;

import com.aldanor.data.dish.Dish;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;
import java.util.ArrayList;

public class GuideProfileGetDishesServiceAsyncTask extends BaseDetailServiceAsyncTask<ArrayList<Dish>> {

    public GuideProfileGetDishesServiceAsyncTask(String sub, String event, int page, int perPage, String fragmentTag) {
        super(sub, event, page, perPage, fragmentTag);
    }

    @Override
    public ArrayList<Dish> sendRequest() throws IOException {
        return mMethods.getCollectionDishes(mId, mLat, mLng, mPage, mPerPage).execute().body();
    }
}
