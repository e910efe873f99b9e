/*
 * Fetches one post by id for the detail screen. sendRequest runs getPostById synchronously and
 * returns its body, or null on an unsuccessful response.
 */
package com.aldanor.detail_screens.postprofile;

import com.aldanor.data.post.Post;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;

public class PostProfileGetPostByIdServiceAsyncTask extends BaseDetailServiceAsyncTask<Post> {

    public PostProfileGetPostByIdServiceAsyncTask(String id, String post, String tag) {
        super(id, post, tag);
    }

    @Override
    public Post sendRequest() throws IOException {
        return mMethods.getPostById(mId).execute().body();
    }
}
