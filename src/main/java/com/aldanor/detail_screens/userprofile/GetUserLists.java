/*
 * Requests one page of a user's saved lists as an Rx Single. The id, page number and page size go
 * to the base task along with the event name, and the tag is set separately.
 */
package com.aldanor.detail_screens.userprofile;

import android.support.annotation.NonNull;

import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.savedList.SavedList;

import io.reactivex.Single;

import java.util.List;

public class GetUserLists extends BaseServiceRxTask<List<SavedList>> {

    public GetUserLists(@NonNull String id, @NonNull String event, int page, int nlists, @NonNull String tag) {
        super(id, event, page, nlists);
        setTag(tag);
    }

    @NonNull
    @Override
    public Single<List<SavedList>> getRequestSingle() {
        return mMethods.getUserSavedLists(mId, mPage, mPerPage);
    }
}
