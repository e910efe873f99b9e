/*
 * Twitter crosspost button: selecting it checks for a Twitter session and starts authorization if
 * there is none. After the base class delivers the short link, doAfterGotShortLink either tweets
 * text only or works with the share object's image. In the image case it fetches the image as a
 * request body, uploads it as media, then tweets with the returned media id. The image arrives as
 * an event tagged with mEventTag, and authorization results need onActivityResult forwarded to
 * mTwitterClient.
 */
package com.aldanor.share.crosspost.socialnetworksbuttons;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.R;
import com.aldanor.analytics.Analytics;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.camera.StorageAccessManager;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.ImageFilesManager;
import com.aldanor.data.ShareObject;
import com.aldanor.share.common.UTMManager;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.Media;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.services.MediaService;
import com.twitter.sdk.android.core.services.StatusesService;

import java.io.IOException;

import okhttp3.RequestBody;

public class TwitterButtonObject extends BaseSocialNetworkPostObject {

    private TwitterAuthClient mTwitterClient;

    public TwitterButtonObject(View rootView, BaseFragment fragment, View.OnClickListener clickListener) {
        super(rootView, fragment, clickListener);

        mTwitterClient = new TwitterAuthClient();
    }

    @Override
    protected int getButtonId() {
        return R.id.crosspost_twitter_button;
    }

    @Override
    public View.OnClickListener getDefaultClickListener() {
        return v -> {
            // Flips the selection; turning the button on triggers authorization only when no
            // session exists, and turning it off just deselects.
            mButton.setSelected(!mButton.isSelected());
            if (mButton.isSelected()) {
                loginToTwitter();
            }
        };
    }

    private void loginToTwitter() {
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        if (session == null) {
            // A successful authorization changes nothing here; only failure deselects the button,
            // so a later post is skipped.
            mTwitterClient.authorize(mFragment.getActivity(), new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                }

                @Override
                public void failure(TwitterException exception) {
                    mButton.setSelected(false);
                }
            });
        }
    }

    @Override
    protected String getUTMPartOfLink(ShareObject shareObject) {
        return UTMManager.getUTMPartOfLink("android", shareObject.getUTMContent(), "twitter");
    }


    @Override
    public void onEvent(BaseEvent event) {
        if (CFUtils.equalsData(event.getTag(), mEventTag)) {
            super.onEvent(event);
            switch (event.getName()) {
                // The payload is the image request body requested by getTwitterImageFile, and it
                // starts the media upload path.
                case "TwitterButtonObjectGET_IMAGE_FILE_EVENT":
                    RequestBody typeFile = (RequestBody) event.getData();
                    uploadTwitterMedia(typeFile, mMessage, mDataLink);
                    break;
            }
        }
    }

    @Override
    protected void doAfterGotShortLink() {
        if (isActive()) {
            TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
            if (session != null) {
                // Three routes: with no image URL the text is tweeted at once; with storage
                // permission missing, permission is requested and the flow stops; otherwise the
                // image is fetched and the tweet waits for its event.
                if (mImageUrl == null || mImageUrl.isEmpty()) {
                    uploadTwitterText(null, mMessage, mDataLink);
                }
                else {
                    if (StorageAccessManager.missedStoragePermission(mFragment.getActivity())) {
                        StorageAccessManager.getStoragePermission(mFragment);
                    }
                    else {
                        getTwitterImageFile(mImageUrl, mEventTag, "TwitterButtonObjectGET_IMAGE_FILE_EVENT");
                    }
                }
            }
            else {
                // Without a session only authorization starts; nothing here resends the post.
                loginToTwitter();
            }
        }
    }

    /**
     * On success, an event named by eventPostfix and tagged postSingleEventTag carries the body
     * back to onEvent; an IOException is only printed, so no event follows and the post stops
     * there.
     */
    private void getTwitterImageFile(String url, String postSingleEventTag, String eventPostfix) {
        try {
            ImageFilesManager.getTypedRequestBodyFromUrl(eventPostfix, postSingleEventTag, url);
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * mediaId is null for a text-only tweet and holds the uploaded media id otherwise.
     */
    private void uploadTwitterText(String mediaId, String message, String link) {
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        if (session != null) {
            StatusesService statusesService = TwitterCore.getInstance().getApiClient().getStatusesService();
            Callback<Tweet> callback = new Callback<Tweet>() {
                @Override
                public void success(Result<Tweet> result) {
                    successPost();
                }

                @Override
                public void failure(TwitterException exception) {
                    errorPost();
                }
            };
            // The tweet text is the message, a space, then the link; for example, message Tasty
            // and link L give "Tasty L". A null message becomes the text null through string
            // concatenation.
            statusesService.update(message + " " + link, null, false, null, null, null, false, false, mediaId).enqueue(callback);
        }
    }

    /**
     * A null request body does nothing, and a missing session starts authorization instead of
     * uploading.
     */
    private void uploadTwitterMedia(RequestBody imageFile, String message, String link) {
        TwitterSession session = TwitterCore.getInstance().getSessionManager().getActiveSession();
        if (session != null) {
            if (imageFile != null) {
                MediaService mediaService = TwitterCore.getInstance().getApiClient().getMediaService();
                Callback<Media> callback = new Callback<Media>() {
                    @Override
                    public void success(Result<Media> result) {
                        // A successful media upload chains into the status update, with the
                        // numeric id converted to a string.
                        uploadTwitterText(String.valueOf(result.data.mediaId), message, link);
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        errorPost();
                    }
                };
                mediaService.upload(imageFile, null, null).enqueue(callback);
            }
        }
        else {
            loginToTwitter();
        }
    }

    @Override
    protected void successPost() {
        super.successPost();
        Analytics.postShareEvent(Analytics.Events.UserSocial, mShareObject, "crosspost");
        Analytics.postShareEvent(Analytics.Events.SocialFb, mShareObject, "crosspost", "network_name", "twitter");
        EventsSender.postEvent(new BaseEvent("TwitterButtonObjectSUCCESS_POST_EVENT", null, this.mEventTag));
    }

    @Override
    public void errorPost() {
        EventsSender.postEvent(new BaseEvent("TwitterButtonObjectERROR_POST_EVENT", null, this.mEventTag));
    }


    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],    @NonNull int[] grantResults) {
        if (requestCode == 50004) {
            if (StorageAccessManager.missedStoragePermission(mFragment.getActivity())  && isActive()) {
                mButton.performClick();
            }
        }
    }

    /**
     * Must be called from the host's activity result so the authorize callbacks fire.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mTwitterClient.onActivityResult(requestCode, resultCode, data);
    }
}
