/*
 * Runs the story requests for the like flow of the shared like task. deleteLike and postLike
 * remove or add the like for mId, and getData reloads the story. Each blocks on its call and
 * returns the response body. The base task decides which call runs, using the liked flag and the
 * story given to the constructor.
 */
package com.aldanor.detail_screens.storyprofile.storyimage;

import com.aldanor.BaseLikeServiceAsyncTask;
import com.aldanor.data.chef.RecommendResponse;
import com.aldanor.data.story.Story;

import java.io.IOException;

/**
 * Extended {@link BaseLikeServiceAsyncTask} to run API service methods for liking, unliking and receiving a story
 */
public class StoryLikeServiceAsyncTask extends BaseLikeServiceAsyncTask<Story> {

    public StoryLikeServiceAsyncTask(String tag, boolean liked, Story data) {
        super(tag, liked, data);
    }

    @Override
    protected RecommendResponse deleteLike() throws IOException {
        // Blocks the calling thread; a failed call throws IOException to the base task.
        return mMethods.deleteStoryLike(mId).execute().body();
    }

    @Override
    protected RecommendResponse postLike() throws IOException {
        return mMethods.postStoryLike(mId).execute().body();
    }

    @Override
    protected Story getData() throws IOException {
        return mMethods.getStoryById(mId).execute().body();
    }
}
