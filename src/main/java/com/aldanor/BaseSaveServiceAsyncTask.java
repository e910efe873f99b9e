/*
 * Saves an object to a list in the background. Subclasses implement postSave and can hand it the
 * callback from getCallback. The callback, not onPostExecute, posts events. A successful response,
 * or an error body containing "422", tracks a bookmark event, marks the object bookmarked and
 * posts it. The very first save also posts the first-saved dialog event. Other errors and network
 * failures post the object unchanged.
 */
package com.aldanor;

import android.content.SharedPreferences;

import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.AnalyticHelper;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.chef.BookmarkResponse;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Abstract {@link BaseServiceAsyncTask} responsible for performing save asynchronous operations.
 *
 */
public abstract class BaseSaveServiceAsyncTask extends BaseServiceAsyncTask<Void> {

    private DataFromServer mDataFromServer = null;
    protected String mListId = null;

    public BaseSaveServiceAsyncTask (String pEventName, DataFromServer pDataFromServer, String pListId) {
        super(pDataFromServer.getId(), pEventName);
        this.mDataFromServer = pDataFromServer;
        this.mListId = pListId;
    }

    /**
     * Called from doInBackground, so any synchronous work here runs off the main thread.
     */
    public abstract void postSave();

    /**
     * Callback for saving a {@link DataFromServer} element to the server. On success (or an error
     * body containing "422") it marks the element as bookmarked and sends a specific event so that
     * the fragment saving the element can act in consequence; otherwise it sends the event with the
     * unchanged element.
     *
     * @return the callback that handles the result of saving a DataFromServer element to the server.
     */
    protected Callback<BookmarkResponse> getCallback () {
        return new Callback<BookmarkResponse>() {
            @Override
            public void onResponse(Call<BookmarkResponse> call, Response<BookmarkResponse> response) {
                if (response.isSuccessful()) {
                    sendSuccessEvent();
                } else {
                    String jsonStringResponse = null;
                    try {
                        // If reading the body throws, the string stays null and the response is
                        // handled as a failure.
                        jsonStringResponse = response.errorBody().string();
                    } catch (IOException e ) {
                        e.printStackTrace();
                    }
                    // A plain substring test, so a body such as {"code":422} is treated like a
                    // success.
                    if ((jsonStringResponse != null) && jsonStringResponse.contains("422")) {
                        sendSuccessEvent();
                    } else {
                        // The object is posted with its bookmark state untouched, so listeners can
                        // tell the save did not happen.
                        EventsSender.postEvent(new BaseEvent<>(mEventName, mDataFromServer));
                    }
                }
            }
            @Override
            public void onFailure(Call<BookmarkResponse> call, Throwable t) {
                EventsSender.postEvent(new BaseEvent<>(mEventName, mDataFromServer));
            }
        };
    }

    private void trackAnalyticEventIfPossible () {
        SnowplowUnstructuredEvent.SnowplowUnstructuredEventBuilder snowplowEventBuilder = AnalyticHelper
                .createSnowplowEventBuilderIfPossible(mDataFromServer,
                        AnalyticActionEventType.OBJECT_BOOKMARKED);

        if (snowplowEventBuilder != null) {
            // The target list id is sent as value1 of the bookmark event.
            snowplowEventBuilder.value1(mListId);
            Analytics.trackSnowplowEvent(snowplowEventBuilder.build());
        }
    }

    @Override
    public Void sendRequest()  {
        postSave();
        return null;
    }

    private void sendSuccessEvent() {
        trackAnalyticEventIfPossible();
        // The bookmark flag is set before the event is posted, so listeners see the updated
        // object.
        mDataFromServer.setBookmarked (true);
        EventsSender.postEvent(new BaseEvent<DataFromServer>(mEventName,mDataFromServer));
        boolean firstSave = this.checkFirstSave();
        if (firstSave) {
            // Posted after the save event and only on the first successful save recorded in
            // preferences.
            EventsSender.postEvent(new BaseEvent<Void>("BaseFragmentShowFirstSavedDialodEvent", null));
        }
    }

    @Override
    protected void onPostExecute(Void pVoid) { // nothing to do
    }

    private boolean checkFirstSave () {
        String firstSaveKey = SharedPreferencesManager.PreferencesKeys.FIRST_SAVE.getLabel();
        SharedPreferences sharedPreferences = SharedPreferencesManager.getSharedPreferences();
        // An absent key defaults to true, so the first call returns true and writes false; later
        // calls return false. apply() writes the value in the background.
        boolean isFirstSave = sharedPreferences.getBoolean(firstSaveKey, true);
        if (isFirstSave) {
            SharedPreferences.Editor editor = SharedPreferencesManager.getSharedPreferences().edit();
            editor.putBoolean(firstSaveKey, false);
            editor.apply();
        }
        return isFirstSave;
    }

}
