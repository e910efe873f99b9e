/*
 * Sends a rename request for one saved list and reports the outcome as a bus event under the
 * caller's event name. The data is "SUCCESS" on a successful HTTP status, and null on an error
 * status or a network failure. The call is enqueued, so sendRequest returns null at once and the
 * answer arrives later in the callback. onPostExecute records an analytics "edited" action for the
 * list id without looking at the server's answer.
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

public class SavedListChangeNameServiceAsyncTask extends BaseServiceAsyncTask<Void> {

    private String mNewListName = null;

    public SavedListChangeNameServiceAsyncTask(String eventName, String listId, String newName) {
        super(eventName, listId);
        mNewListName = newName;
    }

    @Override
    public Void sendRequest() {
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    EventsSender.postEvent(new BaseEvent(mEventName, "SUCCESS"));
                } else {
                    EventsSender.postEvent(new BaseEvent(mEventName, null));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventsSender.postEvent(new BaseEvent(mEventName, null));
            }
        };
        // mId is the list id passed to the base constructor, and mNewListName is the name to
        // store.
        mMethods.putChangeNameSavedList(mId, mNewListName).enqueue(callback);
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
                .property(AnalyticActionPropertyType.EDITED.getKey())
                .build());
    }

    @Override
    protected void onPostExecute(Void o) {
        // Tracking runs whatever the rename result is, because nothing here waits for the
        // callback.
        trackAnalyticEvent();
    }
}
