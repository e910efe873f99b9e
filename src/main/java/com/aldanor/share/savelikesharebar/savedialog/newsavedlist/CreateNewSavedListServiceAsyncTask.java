/*
 * Creates a saved list with the given name for the signed-in user; unlike the chef task, only the
 * event name goes to the base class and only the list name to the request. When onPostExecute runs
 * with the new list, a Snowplow event marking a list as created is tracked if a builder can be
 * made for it.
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

public class CreateNewSavedListServiceAsyncTask extends BaseServiceRxTask<SavedList> {

	private String mListName;

	public CreateNewSavedListServiceAsyncTask(@NonNull String eventName, @NonNull String name) {
		super(eventName);
		mListName = name;
	}

	@NonNull
	@Override
	public Single<SavedList> getRequestSingle() {
		return mMethods.postSavedLists(mListName);
	}

	private void trackAnalyticEventIfPossible(@Nullable SavedList savedList) {
		// A null builder skips tracking with no error.
		SnowplowUnstructuredEvent.SnowplowUnstructuredEventBuilder snowplowUnstructuredEventBuilder = AnalyticHelper.createSnowplowEventBuilderIfPossible(savedList, AnalyticActionEventType.LIST);

		if (snowplowUnstructuredEventBuilder != null) {
			snowplowUnstructuredEventBuilder.property(AnalyticActionPropertyType.CREATED.getKey());
			// SnowPlow
			Analytics.trackSnowplowEvent(snowplowUnstructuredEventBuilder.build());
		}
	}

	@Override
	protected void onPostExecute(@NonNull SavedList savedList) {
		// Tracking runs after the base result handling.
		super.onPostExecute(savedList);

		trackAnalyticEventIfPossible(savedList);
	}
}
