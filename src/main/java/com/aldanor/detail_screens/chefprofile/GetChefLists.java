/*
 * Fetches one page of a chef's saved lists as a single reactive result. The base task holds the id
 * and paging, and the constructor sets the tag.
 */
package com.aldanor.detail_screens.chefprofile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.savedList.SavedList;

import io.reactivex.Single;

import java.util.List;

public class GetChefLists extends BaseServiceRxTask<List<SavedList>> {

    public GetChefLists(@NonNull String id, @NonNull String dataKey, int page, int perPage, @Nullable String tag) {
        super(id, dataKey, page, perPage);
        setTag(tag);
    }

    @NonNull
    @Override
    public Single<List<SavedList>> getRequestSingle() {
        // Unlike the dishes task, no mLat/mLng values are sent, only the id and paging.
        return mMethods.getChefSavedLists(mId, mPage, mPerPage);
    }
}
