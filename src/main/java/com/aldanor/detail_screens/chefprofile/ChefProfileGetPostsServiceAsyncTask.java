/*
 * Fetches one page of a chef's posts, using mPage and mPerPage from the constructor and the base
 * task's coordinates. The two trailing flags are true, false, the reverse of the reviews task that
 * calls the same endpoint.
 */
package com.aldanor.detail_screens.chefprofile;

import com.aldanor.data.post.Post;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;
import java.util.ArrayList;

public class ChefProfileGetPostsServiceAsyncTask extends BaseDetailServiceAsyncTask<ArrayList<Post>> {

    public ChefProfileGetPostsServiceAsyncTask(String id, String refreshEventName, int page, int perPage, String tag) {
        super(id, refreshEventName, page, perPage, tag);
    }

    @Override
    public ArrayList<Post> sendRequest() throws IOException {
        return mMethods.getChefPosts(mId, mPage, mPerPage, mLat, mLng, true, false)
                .execute()
                .body();
    }
}
