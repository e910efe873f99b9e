/*
 * Fetches a shortened share link on a background task and posts it as an event carrying the
 * caller's tag, so the requester can match the reply.
 */
package com.aldanor.share.common.sharelink;

import com.aldanor.BaseEvent;
import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.EventsSender;

import java.io.IOException;

public class GetShortShareLinkServiceAsyncTask extends BaseServiceAsyncTask<ShotShareLink> {

    private String mTag;

    public GetShortShareLinkServiceAsyncTask(String eventName, String url, String tag) {
        super(eventName, url);
        mTag = tag;
    }

    @Override
    public ShotShareLink sendRequest() throws IOException {
        return mMethods.getShortShareLink(mId).execute().body();
    }

    @Override
    protected void onPostExecute(ShotShareLink result) {
        // A null response body still posts an event, with a null link.
        String shortUrl = result != null ? result.getLink() : null;
        EventsSender.postEvent(new BaseEvent<>(mEventName, shortUrl, mTag));
    }
}
