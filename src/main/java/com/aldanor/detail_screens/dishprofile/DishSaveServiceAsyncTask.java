/*
 * Saves a dish to a list by sending the inherited item id and list id to the dish-save call.
 */
package com.aldanor.detail_screens.dishprofile;

import com.aldanor.BaseSaveServiceAsyncTask;
import com.aldanor.data.DataFromServer;

public class DishSaveServiceAsyncTask extends BaseSaveServiceAsyncTask {

    public DishSaveServiceAsyncTask(String token, DataFromServer dataFromServer, String listId) {
        super(token, dataFromServer, listId);
    }


    /**
     * The request is enqueued asynchronously, and the base task's callback handles the result.
     */
    @Override
    public void postSave() {
        mMethods.postDishSave(mId, mListId).enqueue(getCallback());
    }
}
