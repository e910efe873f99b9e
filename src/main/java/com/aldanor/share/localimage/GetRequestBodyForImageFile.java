/*
 * Downloads an image in the background through DownloadImageFile and wraps the saved file as an
 * OkHttp image/jpeg RequestBody. On the main thread it posts that body in a BaseEvent with the
 * caller's event name and tag.
 */
package com.aldanor.share.localimage;

import android.os.AsyncTask;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GetRequestBodyForImageFile extends AsyncTask<Void, Void, RequestBody> {
    private String mEventName;
    private String mEventTag;
    private String mImageUrl;


    public GetRequestBodyForImageFile(String eventName, String eventTag, String imageUrl) {
        mEventName = eventName;
        mImageUrl = imageUrl;
        mEventTag = eventTag;
    }

    @Override
    protected RequestBody doInBackground(Void... params) {
        File fileToUpload = DownloadImageFile.getImageFile(mImageUrl, null);
        // Stays null when the download failed, so listeners still get an event, but with a null
        // body.
        RequestBody body = null;
        if (fileToUpload != null) {
            body = RequestBody.create(MediaType.parse("image/jpeg"), fileToUpload);
        }
        return body;
    }

    @Override
    protected void onPostExecute(RequestBody body) {
        EventsSender.postEvent(new BaseEvent<>(mEventName, body, mEventTag));
    }
}
