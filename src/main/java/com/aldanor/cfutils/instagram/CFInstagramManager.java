/*
 * Shares an image to Instagram through an ACTION_SEND intent aimed at the Instagram package. A
 * local file is sent at once. For a network image, the code first checks storage permission, then
 * downloads the image; the downloaded File comes back through onEvent, which sends it the same
 * way. Success or failure of the launch is reported as an EventsSender event.
 */
package com.aldanor.cfutils.instagram;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.camera.StorageAccessManager;
import com.aldanor.cfutils.ImageFilesManager;
import com.aldanor.share.localimage.DownloadImageAndGetFile;

import java.io.File;

/**
 * Public Manager for prepare image and share to Instagram
 */

public class CFInstagramManager {

    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    // Public Helper to share network image to Instagram. Handle Storage permission
    public static void uploadNetworkImageToInstagram(String imageUrl, Fragment fragment) {
        // Without storage permission, the code asks for it with request code 6005 and returns; the
        // caller has to start the share again after permission is granted.
        if (StorageAccessManager.missedStoragePermission(fragment.getActivity())) {
            StorageAccessManager.getStoragePermission(fragment, 6005);
            return;
        }

        // The download is async, and its result arrives as this event name in onEvent below.
        new DownloadImageAndGetFile("CFInstagramManagerGET_LOCAL_FILE_URL_EVENT", imageUrl)
                .execute();
    }

    // Public Helper to share local file to Instagram
    public static void uploadLocalImageToInstagram(File imageFile, Activity activity) {
        invokeInstagram(imageFile, activity);
    }

    // Event Listener for CFInstagramManagerGET_LOCAL_FILE_URL_EVENT event
    public static void onEvent(BaseEvent event, Activity activity) {
        switch (event.getName()) {
            case "CFInstagramManagerGET_LOCAL_FILE_URL_EVENT":
                try {
                    // The cast expects event data to be a File; a null File makes invokeInstagram
                    // do nothing and post no event.
                    invokeInstagram((File) event.getData(), activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private static void invokeInstagram(File imageFile, Activity activity) {
        if (imageFile != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            // The file is passed as a content URI so Instagram can read it.
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    ImageFilesManager.getContentFileUri(activity, imageFile));
            shareIntent.setPackage(INSTAGRAM_PACKAGE);

            try {
                activity.startActivity(shareIntent);
                // Success means only that the intent was started; a missing Instagram app throws
                // ActivityNotFoundException and posts the error event.
                EventsSender.postEvent(new BaseEvent<>("CFInstagramManagerSUCCESS_POST_EVENT", null));
            } catch (ActivityNotFoundException anfe) {
                EventsSender.postEvent(new BaseEvent<>("CFInstagramManagerERROR_POST_EVENT", null));
                anfe.printStackTrace();
            }
        }
    }
}
