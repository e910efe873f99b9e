/*
 * Saves a post into a list. postSave enqueues postPostSave asynchronously for mId and mListId and
 * hands the result to the callback from getCallback().
 */
package com.aldanor.detail_screens.postprofile;

import com.aldanor.BaseSaveServiceAsyncTask;
import com.aldanor.data.DataFromServer;

public class PostSaveServiceAsyncTask extends BaseSaveServiceAsyncTask {

    public PostSaveServiceAsyncTask(String id, DataFromServer data, String list) {
        super(id, data, list);
    }

    @Override
    public void postSave() {
        mMethods.postPostSave(mId, mListId).enqueue(getCallback());
    }
}
