/*
 * Bookmarks a guide into the list mListId, sending the request asynchronously with the callback
 * from the base class's getCallback.
 */
package com.aldanor.detail_screens.guideprofile;

import com.aldanor.BaseSaveServiceAsyncTask;
import com.aldanor.data.DataFromServer;

public class GuideSaveServiceAsyncTask extends BaseSaveServiceAsyncTask {

    public GuideSaveServiceAsyncTask(String isBookmarked, DataFromServer data, String listId) {
        super(isBookmarked, data, listId);
    }

    @Override
    public void postSave() {
        mMethods.postGuideSave(mId, mListId).enqueue(getCallback());
    }
}
