/*
 * Fetches a single guide for the id held by the base task, synchronously, and returns the response
 * body.
 */
package com.aldanor.detail_screens.guideprofile;

import com.aldanor.data.guide.Guide;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;

public class GuideProfileGetGuideByIdServiceAsyncTask extends BaseDetailServiceAsyncTask<Guide> {

    public GuideProfileGetGuideByIdServiceAsyncTask(String sub, String event, String fragmentTag) {
        super(sub, event, fragmentTag);
    }

    @Override
    public Guide sendRequest() throws IOException {
        return mMethods.getGuideById(mId).execute().body();
    }
}
