/*
 * Fetches one page of a dish's reviews as a list of posts, run synchronously with execute(). It
 * uses the base detail task's id, page, page size and location fields, and the event name and
 * detail tag are handed to the base class.
 */
package com.aldanor.detail_screens.dishprofile;

import com.aldanor.data.post.Post;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A class used to make Reviews Service Async creating for dish
 */

public class DishProfileGetReviewsServiceAsyncTask extends BaseDetailServiceAsyncTask<ArrayList<Post>> {

    public DishProfileGetReviewsServiceAsyncTask(String id, String event,
                                                 int page, int perPage, String detailTag) {
        super(id, event, page, perPage, detailTag);
    }

    @Override
    public ArrayList<Post> sendRequest() throws IOException {
        return mMethods.getDishReview(mId, mPage, mPerPage, mLat, mLng, true).execute().body();
    }
}
