/*
 * Downloads an image off the main thread through DownloadImageFile.getImageFile, then posts a
 * BaseEvent on the main thread with the caller's event name and the resulting File, which is null
 * if the download failed.
 */
package com.aldanor.share.localimage;

import android.os.AsyncTask;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;

import java.io.File;

public class DownloadImageAndGetFile extends AsyncTask<Void, Void, File> {
    private String mEventName;
    private String mImageUrl;

    public DownloadImageAndGetFile(String eventName, String imageUrl) {
        mEventName = eventName;
        mImageUrl = imageUrl;
    }

    @Override
    protected File doInBackground(Void... params) {
        return DownloadImageFile.getImageFile(mImageUrl, null);
    }

    @Override
    protected void onPostExecute(File imageFile) {
        EventsSender.postEvent(new BaseEvent<>(mEventName, imageFile));
    }
}
