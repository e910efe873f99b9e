/*
 * Issues the delete request for one saved list and posts the result on the event bus with the
 * caller's tag. Only the screen whose tag matches acts on it. SavedListFragment treats any
 * non-null data as a completed deletion. The call is enqueued, so sendRequest returns null
 * immediately. onPostExecute logs an analytics "deleted" action for the list id whatever the
 * server later answers.
 */
package com.aldanor.detail_screens.savedlistprofile;

import com.aldanor.BaseEvent;
import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.EventsSender;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticActionPropertyType;
import com.aldanor.analytics.entities.AnalyticObjectType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SavedListDeleteListServiceAsyncTask extends BaseServiceAsyncTask<Void> {

    protected String mTag = null;
    /**
     * Receivers only test whether the data is non-null; SavedListFragment checks event.getData()
     * != null before closing the screen.
     */
    private static final Object SUCCESS = "SUCCESS";

    public SavedListDeleteListServiceAsyncTask(String eventName, String id, String tag) {
        super(eventName, id);
        mTag = tag;
    }

    @Override
    public Void sendRequest() {
        // A successful response posts SUCCESS with mTag; an error status or a network failure posts null data.
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                EventsSender.postEvent(new BaseEvent<>(mEventName, response.isSuccessful() ? SUCCESS : null, mTag));
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventsSender.postEvent(new BaseEvent<>(mEventName, null, mTag));
            }
        };

        // mId is the list id given to the base constructor.
        mMethods.deleteSavedList(mId).enqueue(callback);
        return null;
    }

    /**
     * method for tracking event
     */
    private void trackAnalyticEvent() {
        Analytics.trackSnowplowEvent(SnowplowUnstructuredEvent.builder()
                .action(AnalyticActionEventType.LIST)
                .objectId(mId)
                .objectType(AnalyticObjectType.LIST)
                .property(AnalyticActionPropertyType.DELETED.getKey())
                .build());
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        trackAnalyticEvent();
    }
}
