/*
 * Deletes a bookmark and reports the outcome as an event named mEventName. sendRequest enqueues
 * the delete call, and its callback posts the bookmark id on success or null on an error response
 * or a network failure. A successful delete also logs an unbookmark analytics event for the
 * related entity, carrying the list id. Because the result arrives through the callback,
 * sendRequest returns null and onPostExecute does nothing.
 */
package com.aldanor.detail_screens.savedlistprofile;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.BaseEvent;
import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.EventsSender;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.AnalyticHelper;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.data.DataFromServer;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteBookmarkServiceAsyncTask extends BaseServiceAsyncTask<Void> {

    @NonNull
    private final String mbookmarkId;
    @NonNull
    private final DataFromServer mRelatedEntity;
    @Nullable
    private final String mListId;

    /**
     * bookmarkId also becomes the base task's id, so mId and mbookmarkId hold the same value.
     */
    public DeleteBookmarkServiceAsyncTask(@NonNull String bookmarkId, String eventName, @NonNull DataFromServer mRelatedEntity, @Nullable String mListId) {
        super(bookmarkId, eventName);
        this.mbookmarkId = bookmarkId;
        this.mRelatedEntity = mRelatedEntity;
        this.mListId = mListId;
    }

    @Override
    public Void sendRequest() {
        Callback callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful is true only for 2xx codes; any other status is reported the same
                // way as a network failure.
                if (response.isSuccessful()) {
                    trackAnalyticEventIfPossible();
                    EventsSender.postEvent(new BaseEvent<>(mEventName, mId));
                } else {
                    EventsSender.postEvent(new BaseEvent<>(mEventName, null));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                EventsSender.postEvent(new BaseEvent<>(mEventName, null));
            }
        };
        mMethods.deleteBookmark(mId).enqueue(callback);
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
    }

    /**
     * Analytics are skipped when no builder can be made for the entity. value1 carries the list
     * id, which may be null.
     */
    private void trackAnalyticEventIfPossible(){
        SnowplowUnstructuredEvent.SnowplowUnstructuredEventBuilder eventBuilder = AnalyticHelper.createSnowplowEventBuilderIfPossible(mRelatedEntity, AnalyticActionEventType.OBJECT_UNBOOKMARKED);
        if (null != eventBuilder){
            eventBuilder.value1(mListId);
            Analytics.trackSnowplowEvent(eventBuilder.build());
        }
    }

}
