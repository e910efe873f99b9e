/*
 * Groups the Twitter, Facebook and Instagram buttons of a crosspost screen, turns one post request
 * into posts on the selected networks, and reports a single combined result. post() resets the
 * counters and asks each active Twitter or Facebook button to post, counting how many results to
 * expect. onEvent must then receive every event. For events carrying the caller's tag it counts
 * each network's success or error, and once enough results have arrived it posts one success or
 * error event with that same tag. Instagram is not posted through here; only its success is
 * tracked for analytics.
 */
package com.aldanor.share.crosspost;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.AnalyticHelper;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyicSocialNetworkSource;
import com.aldanor.analytics.entities.AnalyticSocialNetworkPropertyType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.data.ShareObject;
import com.aldanor.share.crosspost.socialnetworksbuttons.BaseSocialNetworkPostObject;
import com.aldanor.share.crosspost.socialnetworksbuttons.FacebookButtonObject;
import com.aldanor.share.crosspost.socialnetworksbuttons.InstagramButtonObject;
import com.aldanor.share.crosspost.socialnetworksbuttons.TwitterButtonObject;

public class CrosspostObject {
    /**
     * Each button field is null unless its Builder add method was called.
     */
    private final TwitterButtonObject mTwitter;
    private final FacebookButtonObject mFacebook;
    private final InstagramButtonObject mInstagram;
    /**
     * Per-attempt counters, reset by initSuccessVariables at the start of every post.
     */
    private int mAmountOfSuccessPosts = 0;
    private int mAmountOfErrorEvents = 0;
    /**
     * Error texts from failed networks are appended in the order they arrive.
     */
    private String mErrorMessage = "";
    /**
     * Number of networks asked to post, which is also the number of results to wait for.
     */
    private int mRequiredAmountOfSuccessPosts = 0;
    /**
     * Used for analytics on success. It is set both by setShareObject and by each post call.
     */
    private ShareObject mShareObject;

    protected CrosspostObject(BaseFragment fragment, View view, boolean isTwitter, boolean isFacebook, boolean isInstagram,  View.OnClickListener twitter, View.OnClickListener FB, View.OnClickListener instagram) {
        if (isTwitter) mTwitter = new TwitterButtonObject(view, fragment, twitter);
        else mTwitter = null;
        if (isFacebook) mFacebook = new FacebookButtonObject(view, fragment, FB);
        else mFacebook = null;
        if (isInstagram) mInstagram = new InstagramButtonObject(view, instagram);
        else mInstagram = null;
    }

    public void setShareObject(ShareObject shareObject) {
        this.mShareObject = shareObject;
    }

    public boolean isActive() {
        // Instagram is not counted here. Only a selected Twitter or Facebook button makes a
        // crosspost possible.
        return (mTwitter.isActive() || mFacebook.isActive());
    }

    private void initSuccessVariables() {
        mRequiredAmountOfSuccessPosts = 0;
        mAmountOfSuccessPosts = 0;
        mAmountOfErrorEvents = 0;
        mErrorMessage = "";
    }

    public void post(ShareObject ShareObject, String message, String tag) {
        this.mShareObject = ShareObject;
        // Counters are reset before posting, so results from an earlier attempt are not counted.
        initSuccessVariables();
        tryPost(mTwitter, ShareObject, message, tag);
        tryPost(mFacebook, ShareObject, message, tag);
    }

    /**
     * Works like the single-message post, except each network gets its own text.
     */
    public void post(ShareObject ShareObject, String twitterMessage, String FBMessage, String tag) {
        this.mShareObject = ShareObject;
        initSuccessVariables();
        tryPost(mTwitter, ShareObject, twitterMessage, tag);
        tryPost(mFacebook, ShareObject, FBMessage, tag);
    }

    protected void tryPost(BaseSocialNetworkPostObject baseSocialNetworkPostObject, ShareObject ShareObject, String message, String tag) {
        // A null or inactive button is skipped and not counted, so the expected count equals the
        // number of networks actually asked to post.
        if (baseSocialNetworkPostObject != null && baseSocialNetworkPostObject.isActive()) {
            mRequiredAmountOfSuccessPosts++;
            baseSocialNetworkPostObject.post(ShareObject, message, tag);
        }
    }

    public void onEvent(BaseEvent event, String tag) {

        //---------------------------------------------------------------------------------------------------------------------------------------------
        // Events with this tag come from the twitter and facebook buttons
        if (CFUtils.equalsData(event.getTag(),tag)){

            // Both buttons see each tagged event before the counters are updated.
            if (mTwitter != null) mTwitter.onEvent(event);
            if (mFacebook != null) mFacebook.onEvent(event);

            switch (event.getName()) {
                // Each success or error raises its own counter and then checks whether the
                // combined result can be sent. Only successes are tracked for analytics.
                case "TwitterButtonObjectSUCCESS_POST_EVENT": {
                    gotSuccessEvent();
                    trySendResultEvent(tag);
                    trackAnalytic(AnalyticSocialNetworkPropertyType.TWITTER);
                    break;
                }
                case "TwitterButtonObjectERROR_POST_EVENT": {
                    gotErrorEvent("Something wrong with Twitter. Please, try to share later. ");
                    trySendResultEvent(tag);
                    break;
                }
                case "FacebookButtonObjectSUCCESS_FACEBOOK_POST_EVENT": {
                    gotSuccessEvent();
                    trySendResultEvent(tag);
                    trackAnalytic(AnalyticSocialNetworkPropertyType.FACEBOOK);
                    break;
                }
                case "FacebookButtonObjectERROR_FACEBOOK_POST_EVENT": {
                    gotErrorEvent("Something wrong with Facebook. Please, try to share later. ");
                    trySendResultEvent(tag);
                    break;
                }
            }

            //---------------------------------------------------------------------------------------------------------------------------------------------
            // other events: only the instagram post is tracked
        } else {
            switch (event.getName()) {
                // Instagram
                case "CFInstagramManagerSUCCESS_POST_EVENT": {
                    trackAnalytic(AnalyticSocialNetworkPropertyType.INSTAGRAM);
                    break;
                }
            }
        }
    }

    private void trackAnalytic(@NonNull AnalyticSocialNetworkPropertyType type){
        // No analytics event is sent when the helper returns no builder for the current share
        // object.
        SnowplowUnstructuredEvent.SnowplowUnstructuredEventBuilder builder = AnalyticHelper.createSnowplowEventBuilderIfPossible(mShareObject, AnalyticActionEventType.USER_SHARED);
        if (builder != null) {
            builder.property(type.getKey()).value1(AnalyicSocialNetworkSource.CROSS_POST.getKey());
            Analytics.trackSnowplowEvent(builder.build());
        }
    }

    private void gotSuccessEvent() {
        mAmountOfSuccessPosts++;
    }

    private void gotErrorEvent(String errorMessage) {
        mAmountOfErrorEvents++;
        mErrorMessage += errorMessage;
    }

    //========================================================================================================================================================================
    //  Sending event
    //========================================================================================================================================================================

    private void trySendResultEvent(String tag) {
        // With Twitter and Facebook both active, the required count is 2. A first success gives 1
        // of 2, so nothing is sent. If Facebook then fails, successes stay below 2 but successes
        // plus errors reach 2, so the error event goes out with the Facebook text. Two successes
        // send the success event instead.
        if (mAmountOfSuccessPosts >= mRequiredAmountOfSuccessPosts) {
            EventsSender.postEvent(new BaseEvent<>("NewCrossPostObjectSUCCESS_POST_TO_SOCIAL", null, tag));
        } else if (mAmountOfErrorEvents >= mRequiredAmountOfSuccessPosts || (mAmountOfSuccessPosts + mAmountOfErrorEvents ) >= mRequiredAmountOfSuccessPosts) {
            EventsSender.postEvent(new BaseEvent<>("NewCrossPostObjectERROR_POST_TO_SOCIAL", mErrorMessage, tag));
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to both buttons, and no request code is checked here.
        mFacebook.onActivityResult(requestCode, resultCode, data);
        mTwitter.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the Twitter button receives permission results.
        mTwitter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Lets the fragment run the Twitter button's default click handling from inside its own
     * listener.
     */
    public TwitterButtonObject getTwitter() {
        return mTwitter;
    }

    //========================================================================================================================================================================
    //  Builder
    //========================================================================================================================================================================

    public static class Builder {
        /**
         * Flags start as false, so a network that was not added gets no button object.
         */
        private boolean mTwitter = false;
        private boolean mFB = false;
        private boolean mInstagram = false;
        private BaseFragment mFragment;
        private View mView;
        private View.OnClickListener mTwitterClickListener;
        private View.OnClickListener mFBClickListener;
        private View.OnClickListener mInstagramClickListener;

        public Builder(BaseFragment fragment, View view) {
            mFragment = fragment;
            mView = view;
        }

        public Builder addTwitterButton(View.OnClickListener clickListener) {
            mTwitter = true;
            mTwitterClickListener = clickListener;
            return this;
        }

        public Builder addFBButton(View.OnClickListener clickListener) {
            mFB = true;
            mFBClickListener = clickListener;
            return this;
        }

        public Builder addInstButton(View.OnClickListener clickListener) {
            mInstagram = true;
            mInstagramClickListener = clickListener;
            return this;
        }

        /**
         * The add methods can be called in any order. Only the flags they set decide which buttons
         * are created.
         */
        public CrosspostObject build() {
            return new CrosspostObject(mFragment, mView, mTwitter, mFB, mInstagram, mTwitterClickListener, mFBClickListener, mInstagramClickListener);
        }
    }
}
