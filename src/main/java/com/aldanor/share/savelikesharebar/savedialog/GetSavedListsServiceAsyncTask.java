/*
 * Builds the request for one page of the current user's saved lists, using the user id read from
 * CoreData at construction, the given page and page size, and an optional tag passed to setTag.
 */
package com.aldanor.share.savelikesharebar.savedialog;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.CoreData;
import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.savedList.SavedList;

import io.reactivex.Single;

import java.util.List;

public class GetSavedListsServiceAsyncTask extends BaseServiceRxTask<List<SavedList>> {

	public GetSavedListsServiceAsyncTask(@NonNull String eventName, int page, int perPage, @Nullable String tag) {
		super(CoreData.getInstance().getUserId(), eventName, page, perPage);
		setTag(tag);
	}

	@NonNull
	@Override
	public Single<List<SavedList>> getRequestSingle() {
		return mMethods.getSavedLists(mPage, mPerPage);
	}
}
