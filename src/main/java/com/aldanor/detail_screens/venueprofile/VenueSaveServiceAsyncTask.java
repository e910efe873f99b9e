/*
 * Saves a venue to a list by enqueuing the save call with the id and list id held by the task,
 * using the callback the task supplies.
 */
package com.aldanor.detail_screens.venueprofile;

import com.aldanor.BaseSaveServiceAsyncTask;
import com.aldanor.data.DataFromServer;

public class VenueSaveServiceAsyncTask extends BaseSaveServiceAsyncTask {

    public VenueSaveServiceAsyncTask(String event, DataFromServer type, String tag) {
        super(event, type, tag);
    }

    @Override
    public void postSave() {
        mMethods.postVenueSave(mId, mListId).enqueue(getCallback());
    }
}
