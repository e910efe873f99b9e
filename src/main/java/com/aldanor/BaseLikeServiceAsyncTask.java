/*
 * Runs a like or unlike request off the main thread, then fetches the object again and returns it.
 * On the main thread it records an analytics event and posts the result under the task's event
 * name. Subclasses supply postLike, deleteLike and getData.
 */
package com.aldanor;

import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.AnalyticHelper;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.chef.RecommendResponse;

import java.io.IOException;

/**
 * Abstract AsyncTask responsible for performing both post like and dislike asynchronous
 * operations.
 *
 */

public abstract class BaseLikeServiceAsyncTask<DataFromServerType extends DataFromServer> extends BaseServiceAsyncTask<DataFromServerType> {

    private boolean mDeleteLike = false;
    protected DataFromServerType mDataFromServer = null;

    public BaseLikeServiceAsyncTask (String pEventName, boolean pDeleteLike, DataFromServerType pDataFromServer) {
        // The object must be non-null, because its id is read here and becomes mId.
        super(pDataFromServer.getId(), pEventName);
        this.mDeleteLike = pDeleteLike;
        this.mDataFromServer = pDataFromServer;
    }

    /**
     * The RecommendResponse is dropped; the task's result is whatever getData returns, and an
     * IOException from either step ends in a null result in doInBackground.
     */
    public DataFromServerType sendRequest() throws IOException {
        if (mDeleteLike) {
            deleteLike();
        } else {
            postLike();
        }
        return getData();
    }

    protected abstract RecommendResponse postLike() throws IOException;

    protected abstract RecommendResponse deleteLike() throws IOException;

    protected abstract DataFromServerType getData () throws IOException;

    private void trackAnalyticEventIfPossible () {
        // The flag picks the event type: true tracks OBJECT_UNRECOMMENDED, false tracks
        // OBJECT_RECOMMENDED.
        AnalyticActionEventType eventType = mDeleteLike ?
                AnalyticActionEventType.OBJECT_UNRECOMMENDED : AnalyticActionEventType.OBJECT_RECOMMENDED;
        SnowplowUnstructuredEvent.SnowplowUnstructuredEventBuilder snowplowEventBuilder = AnalyticHelper
                .createSnowplowEventBuilderIfPossible(mDataFromServer, eventType);

        if (snowplowEventBuilder != null) {
            // The count comes from the object given to the constructor, not from the refreshed
            // result.
            snowplowEventBuilder.number((float) mDataFromServer.getLikeCount());
            Analytics.trackSnowplowEvent(snowplowEventBuilder.build());
        }
    }

    @Override
    protected void onPostExecute(DataFromServerType pDataFromServer) {
        trackAnalyticEventIfPossible();
        EventsSender.postEvent(new BaseEvent<>(mEventName, pDataFromServer));
    }

}
