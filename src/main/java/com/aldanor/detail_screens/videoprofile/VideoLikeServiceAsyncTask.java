/*
 * Supplies the video-specific network calls for the shared like task: removing a like, adding one,
 * and reloading the video by id. Each runs as a blocking call that returns the response body.
 */
package com.aldanor.detail_screens.videoprofile;

import com.aldanor.BaseLikeServiceAsyncTask;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.data.chef.RecommendResponse;

import java.io.IOException;

public class VideoLikeServiceAsyncTask extends BaseLikeServiceAsyncTask<CFBrightcoveVideo> {


    public VideoLikeServiceAsyncTask(String id, boolean isAddData, CFBrightcoveVideo chefsVideo) {
        super(id, isAddData, chefsVideo);
    }

    @Override
    protected RecommendResponse deleteLike() throws IOException {
        // execute() blocks the calling thread until the server answers.
        return mMethods.deleteVideoLike(mId).execute().body();
    }

    @Override
    protected RecommendResponse postLike() throws IOException {
        return mMethods.postVideoLike(mId).execute().body();
    }

    @Override
    protected CFBrightcoveVideo getData() throws IOException {
        return mMethods.getBrightcoveVideoById(mId).execute().body();
    }
}
