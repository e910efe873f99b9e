/*
 * Fetches one video by id through the base task's request methods, runs the call synchronously
 * inside the task and returns the response body.
 */
package com.aldanor.detail_screens.videoprofile;

import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;

public class VideoProfileGetVideoByIdServiceAsyncTask extends BaseDetailServiceAsyncTask<CFBrightcoveVideo> {

    public VideoProfileGetVideoByIdServiceAsyncTask(String name, String id, String tag) {
        super(name, id, tag);
    }

    @Override
    public CFBrightcoveVideo sendRequest() throws IOException {
        return mMethods.getBrightcoveVideoById(mId).execute().body();
    }
}
