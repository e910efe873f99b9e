/*
 * Sends the save request for the base task's item and list ids as a queued call whose result goes
 * to the base class's callback.
 */
package com.aldanor.detail_screens.videoprofile;

import com.aldanor.BaseSaveServiceAsyncTask;
import com.aldanor.data.DataFromServer;

public class VideoSaveServiceAsyncTask extends BaseSaveServiceAsyncTask{

    public VideoSaveServiceAsyncTask(String name, DataFromServer data, String fragTag) {
        super(name, data, fragTag);
    }

    @Override
    public void postSave() {
        mMethods.postVideoSave(mId, mListId).enqueue(getCallback());
    }
}
