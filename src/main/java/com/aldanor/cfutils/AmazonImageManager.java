/*
 * Uploads a file to an S3 bucket under a random ".jpg" key and reports the outcome through
 * EventsSender. Each upload builds a fresh TransferUtility from credentials read out of string
 * resources. The listener posts an event with the caller's name and identifier, carrying the
 * object's public URL on completion and null on failure or error.
 */
package com.aldanor.cfutils;

import android.content.Context;
import android.util.Log;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.R;

import java.io.File;
import java.util.UUID;

public class AmazonImageManager {

    /**
     * The anonymous credentials read the resource strings on each getter call rather than storing
     * them.
     */
    private static TransferUtility getTransferUtility(Context applicationContext){
        AWSCredentials credentials = new AWSCredentials() {

            @Override
            public String getAWSAccessKeyId() {
                return applicationContext.getString(R.string.amazon_account_access_key_id);
            }

            @Override
            public String getAWSSecretKey() {
                return applicationContext.getString(R.string.amazon_account_secret_key);
            }
        };
        AmazonS3Client s3 = new AmazonS3Client(credentials);
        return TransferUtility.builder().s3Client(s3).context(applicationContext).build();
    }
    
    public static void uploadFile(Context applicationContext, String bucketName, File file, String eventName, String optionalJSONidentifier) {
        // A null file does nothing, and no event is posted, so callers waiting on the event get
        // none.
        if(file != null) {
            TransferUtility transferUtility = getTransferUtility(applicationContext);
            // The key is a random UUID plus ".jpg" whatever the file's actual type, so repeated
            // uploads of one file never overwrite each other.
            String key = UUID.randomUUID().toString() + ".jpg";
            // The URL is built before the upload starts so the listener can hand it out on
            // completion; it uses the bucket-name host form.
            String url = "https://" + bucketName + ".s3.amazonaws.com/" + key;
            transferUtility.upload(bucketName, key, file).setTransferListener(new TransferListener() {
                @Override
                public void onStateChanged(int id, TransferState state) {
                    if(state == TransferState.COMPLETED){
                        EventsSender.postEvent(new BaseEvent<>(eventName, url, optionalJSONidentifier));
                    }
                    if(state == TransferState.FAILED){
                        // Receivers see a null URL both here and in onError, so null is their
                        // signal that the upload did not complete.
                        EventsSender.postEvent(new BaseEvent<>(eventName, null, optionalJSONidentifier));
                    }
                }

                @Override
                public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

                }

                @Override
                public void onError(int id, Exception ex) {
                    EventsSender.postEvent(new BaseEvent<>(eventName, null, optionalJSONidentifier));
                    // The try keeps a failure inside the logging call from escaping the callback
                    // after the event has already been posted.
                    try {
                        Log.d("Amazon", ex.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }
}
