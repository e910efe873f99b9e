/*
 * Fetches one story by id for the detail screen: sendRequest blocks on the call for mId and
 * returns the response body, which the base task handles along with the tag, success event name
 * and detail tag.
 */
package com.aldanor.detail_screens.storyprofile;

import com.aldanor.data.story.Story;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;

public class StoryProfileGetStoryByIdServiceAsyncTask extends BaseDetailServiceAsyncTask<Story> {

    public StoryProfileGetStoryByIdServiceAsyncTask(String tag, String eventGetStoryByIdSuccess, String detailTag) {
        super(tag, eventGetStoryByIdSuccess, detailTag);
    }

    @Override
    public Story sendRequest() throws IOException {
        return mMethods.getStoryById(mId).execute().body();
    }
}
