/*
 * Base for background tasks that report their result as an event. When onPostExecute runs, the
 * task posts its event name, the data and a tag, so that the screen that started it can pick out
 * its own reply.
 */
package com.aldanor.detail_screens;

import com.aldanor.BaseEvent;
import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.EventsSender;

public abstract class BaseDetailServiceAsyncTask<T> extends BaseServiceAsyncTask<T> {
    /**
     * Null unless a constructor sets it, and passed unchanged into each posted event.
     */
    protected String mTag = null;

    public BaseDetailServiceAsyncTask(String eventName, String id, int lat, int lng, String tag) {
        super(eventName, id, lat, lng);
        mTag = tag;
    }

    public BaseDetailServiceAsyncTask(String eventName, String id, String tag) {
        super(eventName, id);
        mTag = tag;
    }

    @Override
    protected void onPostExecute(T data) {
        sendEvent(data);
    }

    protected void sendEvent(T data) {
        EventsSender.postEvent(new BaseEvent<T>(mEventName, data, mTag));
    }
}
