/*
 * Supplies the post-specific network calls the base like task uses: remove a like, add a like, and
 * refetch the post. Each runs synchronously with execute() and returns the response body, which
 * Retrofit leaves null when the response is not successful.
 */
package com.aldanor.detail_screens.postprofile;

import com.aldanor.BaseLikeServiceAsyncTask;
import com.aldanor.data.chef.RecommendResponse;
import com.aldanor.data.post.Post;

import java.io.IOException;

public class PostLikeServiceAsyncTask extends BaseLikeServiceAsyncTask<Post> {

    public PostLikeServiceAsyncTask(String id, boolean post, Post postObject) {
        super(id, post, postObject);
    }

    @Override
    protected RecommendResponse deleteLike() throws IOException {
        return mMethods.deletePostLike(mId).execute().body();
    }

    @Override
    protected RecommendResponse postLike() throws IOException {
        return mMethods.postPostLike(mId).execute().body();
    }

    @Override
    protected Post getData() throws IOException {
        return mMethods.getPostById(mId).execute().body();
    }
}
