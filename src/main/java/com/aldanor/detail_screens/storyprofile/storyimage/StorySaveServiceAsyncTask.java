/*
 * Saves a story to a list: postSave sends the save for mId and mListId asynchronously, and the
 * result goes to the base task's callback.
 */
package com.aldanor.detail_screens.storyprofile.storyimage;

import com.aldanor.BaseSaveServiceAsyncTask;
import com.aldanor.data.DataFromServer;

public class StorySaveServiceAsyncTask extends BaseSaveServiceAsyncTask {

    public StorySaveServiceAsyncTask(String tag, DataFromServer data, String listInfo) {
        super(tag, data, listInfo);
    }

    @Override
    public void postSave() {
        // Queued rather than executed, so this returns at once and the callback receives the
        // result.
        mMethods.postStorySave(mId, mListId).enqueue(getCallback());
    }
}
