/*
 * Fetches one page of a chef's reviews through the same getChefPosts endpoint as the posts task.
 * The only difference is the two trailing flags, false, true, which are the reverse of that
 * task's.
 */
package com.aldanor.detail_screens.chefprofile;

import com.aldanor.data.post.Post;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;
import java.util.ArrayList;

public class ChefProfileGetReviewsServiceAsyncTask extends BaseDetailServiceAsyncTask<ArrayList<Post>> {

    public ChefProfileGetReviewsServiceAsyncTask(String id, String refreshEventName, int page, int perPage, String tag) {
        super(id, refreshEventName, page, perPage, tag);
    }

    @Override
    public ArrayList<Post> sendRequest() throws IOException {
        return mMethods.getChefPosts(mId, mPage, mPerPage, mLat, mLng, false, true)
                .execute()
                .body();
    }
}
