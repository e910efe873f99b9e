/*
 * Saves a chef to a list through the shared save-task base. postSave sends the chef-save request
 * for the inherited ids and queues it with the base callback.
 */
package com.aldanor.detail_screens.chefprofile;

import com.aldanor.BaseSaveServiceAsyncTask;
import com.aldanor.data.DataFromServer;

public class ChefSaveServiceAsyncTask extends BaseSaveServiceAsyncTask {

    public ChefSaveServiceAsyncTask(String id, DataFromServer dataFromServer, String tag) {
        super(id, dataFromServer, tag);
    }

    @Override
    public void postSave() {
        // Both mId and mListId come from the base task; the request runs asynchronously and
        // reports to the base callback.
        mMethods.postChefSave(mId, mListId).enqueue(getCallback());
    }
}
