/*
 * Fetches a playlist's series by the id given to the base task, runs the call synchronously inside
 * the task and returns the response body.
 */
package com.aldanor.detail_screens.videoprofile;

import com.aldanor.data.brightcovevideo.CFBrightcoveVideoSeries;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;

public class VideoProfileGetVideoSeriesServiceAsyncTask extends BaseDetailServiceAsyncTask<CFBrightcoveVideoSeries> {

    public VideoProfileGetVideoSeriesServiceAsyncTask(String name, String id, String tag) {
        super(name, id, tag);
    }

    @Override
    public CFBrightcoveVideoSeries sendRequest() throws IOException {
        return mMethods.getBrightcoveVideoSeries(mId).execute().body();
    }
}
