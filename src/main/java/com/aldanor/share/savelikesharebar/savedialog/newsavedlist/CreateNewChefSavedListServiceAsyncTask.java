/*
 * Creates a saved list with the given name for a chef, sending the chef id and the name through
 * the shared service-method object. When onPostExecute runs with the new list, a Snowplow event
 * marking a list as created is tracked, if a builder can be made for that list.
 */
package com.aldanor.share.savelikesharebar.savedialog.newsavedlist;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.AnalyticHelper;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticActionPropertyType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.savedList.SavedList;

import io.reactivex.Single;

public class CreateNewChefSavedListServiceAsyncTask extends BaseServiceRxTask<SavedList> {

	@NonNull private String mListName;

	public CreateNewChefSavedListServiceAsyncTask(@NonNull String eventName, @NonNull String chefId, @NonNull String name) {
		super(eventName, chefId);
		mListName = name;
	}

	@NonNull
	@Override
	public Single<SavedList> getRequestSingle() {
		return mMethods.postChefSavedLists(mId, mListName);
	}

	private void trackAnalyticEventIfPossible(@Nullable SavedList savedList) {
		// The helper may return null, and then tracking is skipped with no error.
		SnowplowUnstructuredEvent.SnowplowUnstructuredEventBuilder snowplowUnstructuredEventBuilder = AnalyticHelper.createSnowplowEventBuilderIfPossible(savedList, AnalyticActionEventType.LIST);

		if (snowplowUnstructuredEventBuilder != null) {
			snowplowUnstructuredEventBuilder.property(AnalyticActionPropertyType.CREATED.getKey());
			// SnowPlow
			Analytics.trackSnowplowEvent(snowplowUnstructuredEventBuilder.build());
		}
	}

	@Override
	protected void onPostExecute(@NonNull SavedList savedList) {
		// Base result handling runs first; tracking only adds an analytics event after it and
		// leaves the list as it is.
		super.onPostExecute(savedList);

		trackAnalyticEventIfPossible(savedList);
	}
}
