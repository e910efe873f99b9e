/*
 * Fetches one of a chef's saved lists, paged, as a single reactive result. The list id is the only
 * state it adds to the base task.
 */
package com.aldanor.detail_screens.chefprofile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.savedList.SavedList;

import io.reactivex.Single;

public class SavedListChefGetListServiceAsyncTask extends BaseServiceRxTask<SavedList> {

    /**
     * Set once in the constructor and sent between the chef id and the paging values.
     */
    @NonNull
    private String mListId;

    public SavedListChefGetListServiceAsyncTask(@NonNull String id, @NonNull String dataKey, int page, int perPage,
                                                @NonNull String listId, @Nullable String tag) {
        super(id, dataKey, page, perPage);
        this.mListId = listId;
        setTag(tag);
    }

    @NonNull
    @Override
    public Single<SavedList> getRequestSingle() {
        // Paging comes from the base task, as in the other chef tasks.
        return mMethods.getChefSavedList(mId, mListId, mPage, mPerPage);
    }
}
