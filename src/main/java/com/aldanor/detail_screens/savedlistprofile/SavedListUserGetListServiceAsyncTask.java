/*
 * Rx request task that fetches one page of a user's saved list. The base class keeps the event
 * name, user id, page and page size; this class adds the list id and an optional tag and supplies
 * the Single that the base class runs.
 */
package com.aldanor.detail_screens.savedlistprofile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.savedList.SavedList;

import io.reactivex.Single;

public class SavedListUserGetListServiceAsyncTask extends BaseServiceRxTask<SavedList> {

    private String mListId = null;

    public SavedListUserGetListServiceAsyncTask(@NonNull String eventName, @NonNull String userId,
                                                int page, int perPage, @NonNull String listId,
                                                @Nullable String tag) {
        super(eventName, userId, page, perPage);
        mListId = listId;
        setTag(tag);
    }

    @Override
    @NonNull
    public Single<SavedList> getRequestSingle() {
        // mId is the user id given to the base constructor, and the page and page size are passed
        // through unchanged.
        return mMethods.getUserSavedList(mId, mListId, mPage, mPerPage);
    }
}
