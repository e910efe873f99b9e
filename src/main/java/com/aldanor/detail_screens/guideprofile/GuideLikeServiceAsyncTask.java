/*
 * Supplies the guide-specific calls for the shared like task: removing a like, adding one and
 * fetching the guide again. Each runs synchronously through execute() for the id mId held by the
 * base class, and returns the response body.
 */
package com.aldanor.detail_screens.guideprofile;

import com.aldanor.BaseLikeServiceAsyncTask;
import com.aldanor.data.chef.RecommendResponse;
import com.aldanor.data.guide.Guide;

import java.io.IOException;

public class GuideLikeServiceAsyncTask extends BaseLikeServiceAsyncTask<Guide> {

    public GuideLikeServiceAsyncTask(String tag, boolean isLiked, Guide data) {
        super(tag, isLiked, data);
    }

    @Override
    protected RecommendResponse deleteLike()  throws IOException {
        return mMethods.deleteGuideLike(mId).execute().body();
    }

    @Override
    protected RecommendResponse postLike()  throws IOException {
        return mMethods.postGuideLike(mId).execute().body();
    }

    @Override
    protected Guide getData()  throws IOException {
        return mMethods.getGuideById(mId).execute().body();
    }
}
