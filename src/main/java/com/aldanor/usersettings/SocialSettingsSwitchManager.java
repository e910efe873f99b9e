/*
 * Drives two switches that connect or disconnect Facebook publishing and Twitter access, and
 * records analytics for the user's changes. newInstance finds the switches and sets up the contact
 * link. onCreate then syncs the switches with the current permission state and installs this class
 * as their listener. onResult must receive activity results so the Facebook and Twitter login
 * flows can finish. The tapped and track flags carry state from a switch change to the
 * asynchronous login callbacks and decide whether an event is recorded.
 */
package com.aldanor.usersettings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;

import com.aldanor.CoreData;
import com.aldanor.R;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticUserOptionPropertyType;
import com.aldanor.analytics.entities.AnalyticUserOptionValue;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.facebook.CFFacebookManager;
import com.aldanor.newpost.ErrorNewPostDialog;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

public class SocialSettingsSwitchManager implements CompoundButton.OnCheckedChangeListener {

    private Activity mContext;
    private BaseFragment mFragment;
    private SwitchCompat mSwitchFB;
    private SwitchCompat mSwitchTwitter;
    private ErrorNewPostDialog mErrorDialog;
    /**
     * Set when the user turns the Facebook switch on. If the switch is unchecked while this is
     * still set, the flag is only cleared and no SWITCH_OFF event is recorded.
     */
    private boolean mFacebookTapped;
    private boolean mTwitterTapped;
    /**
     * Set by the same tap. A successful login records SWITCH_ON only while this is set, and the
     * success clears it, so one tap yields at most one event.
     */
    private boolean mTrackFacebookEvent;

    private CallbackManager mFBCallbackManager;
    private TwitterAuthClient mTwitterClient;

    public static SocialSettingsSwitchManager newInstance(Activity context, BaseFragment baseFragment, View view) {
        SocialSettingsSwitchManager socialSettingsSwitchManager = new SocialSettingsSwitchManager();

        socialSettingsSwitchManager.mContext = context;
        socialSettingsSwitchManager.mFragment = baseFragment;
        socialSettingsSwitchManager.mSwitchFB = view.findViewById(R.id.facebook_switch);
        socialSettingsSwitchManager.mSwitchTwitter = view.findViewById(R.id.twitter_switch);
        // Opens a chooser of email apps for a mailto address.
        view.findViewById(R.id.send_check_email_tv).setOnClickListener(v -> {

            Uri uri = Uri.parse("mailto:team@company.example");
            uri = uri.buildUpon().build();

            Intent email = new Intent(Intent.ACTION_SENDTO, uri);

            context.startActivity(Intent.createChooser(email, "Send Email"));
        });

        // INVISIBLE, unlike GONE, keeps the link's layout space when isChef() is false.
        view.findViewById(R.id.send_check_email_tv).setVisibility(CoreData.getInstance().isChef() ? View.VISIBLE : View.INVISIBLE);

        return socialSettingsSwitchManager;
    }

    public void onCreate() {
        initFacebook();
        initTwitter();
    }

    private void initFacebook() {
        // The state is set before the listener is attached, so this sync does not start a login or
        // logout.
        mSwitchFB.setChecked(isPublishPermissionEnabled());
        mSwitchFB.setOnCheckedChangeListener(this);
        mFBCallbackManager = CallbackManager.Factory.create();

        // Login results reach this callback only after onResult forwards them to
        // mFBCallbackManager.
        LoginManager.getInstance().registerCallback(mFBCallbackManager, new  FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                CFFacebookManager.successLoginToFBWithPublishPermission(mFragment);
                // The switch follows the actual permission state. The SWITCH_ON event also needs
                // publish_actions among the permissions granted by this login.
                mSwitchFB.setChecked(isPublishPermissionEnabled());
                if (loginResult.getRecentlyGrantedPermissions().contains("publish_actions") && mTrackFacebookEvent) {
                    mTrackFacebookEvent = false;
                    trackAnalyticEvent(AnalyticUserOptionPropertyType.FACEBOOK_PUBLISH, AnalyticUserOptionValue.SWITCH_ON);
                    mFacebookTapped = false;
                }
            }

            @Override
            public void onCancel() {
                mTrackFacebookEvent = false;
                mFacebookTapped = false;
                mSwitchFB.setChecked(isPublishPermissionEnabled());
            }

            @Override
            public void onError(FacebookException e) {
                mTrackFacebookEvent = false;
                mFacebookTapped = false;
                mSwitchFB.setChecked(false);
                // A null exception passes an empty message, which showErrorDialog replaces with
                // the default error text.
                String errorMessage = e != null ? e.getMessage() : "";
                showErrorDialog(errorMessage);
            }
        });
    }

    private boolean isPublishPermissionEnabled() {
        return CFFacebookManager.isPublishPermissionEnabled();
    }

    private void showErrorDialog(String errorMessage) {

        if (errorMessage == null || errorMessage.isEmpty()) {
            errorMessage = mContext.getResources().getString(R.string.error_social_settings);
        }

        mFragment.deleteProgressAlert();

        // The dialog is built once and then reused. The isAdded check stops a second error from
        // showing it again while it is already on screen.
        if (mErrorDialog == null) {
            mErrorDialog = new ErrorNewPostDialog();
            mErrorDialog.setTextError(errorMessage);
            mErrorDialog.setTryAgainButtonText(mContext.getResources().getString(R.string.ok));
            mErrorDialog.setTryAgainClickListener(view -> mErrorDialog.dismiss());
        }

        if (!mErrorDialog.isAdded()) {
            mErrorDialog.show(mContext.getFragmentManager(), null);
        }
    }

    private void initTwitter() {
        // With no active session the switch is forced off; with an active session, the state from
        // the layout is kept.
        if (TwitterCore.getInstance().getSessionManager().getActiveSession() == null) {
            mSwitchTwitter.setChecked(false);
        }
        mSwitchTwitter.setOnCheckedChangeListener(this);
        mTwitterClient = new TwitterAuthClient();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Both switches share this listener, so the view id decides which service the change
        // applies to.
        switch (buttonView.getId()) {
            case R.id.facebook_switch : {
                if (isChecked) {
                    mFacebookTapped = true;
                    mTrackFacebookEvent = true;
                    CFFacebookManager.loginToFacebookWithPublishPermission(mFragment, mContext);
                } else {
                    // Turning Facebook off drops the publish permission and logs out of the SDK
                    // session.
                    CFFacebookManager.deletePublishPermission("publish_actions");
                    LoginManager.getInstance().logOut();
                    if (mFacebookTapped) {
                        mFacebookTapped = false;
                    } else {
                        trackAnalyticEvent(AnalyticUserOptionPropertyType.FACEBOOK_PUBLISH, AnalyticUserOptionValue.SWITCH_OFF);
                    }
                }
                break;
            }
            case R.id.twitter_switch : {
                if (isChecked) {
                    mTwitterTapped = true;
                    mTwitterClient.authorize(mContext, new Callback<TwitterSession>() {
                        @Override
                        public void success(Result<TwitterSession> result) {
                            trackAnalyticEvent(AnalyticUserOptionPropertyType.TWITTER_PUBLISH, AnalyticUserOptionValue.SWITCH_ON);
                        }
                        @Override
                        public void failure(TwitterException e) {
                            // Unchecking here calls onCheckedChanged again with false, which
                            // clears the session. Because mTwitterTapped is still set at that
                            // point, the failed attempt records no SWITCH_OFF event.
                            mSwitchTwitter.setChecked(false);
                        }
                    });
                } else {
                    TwitterCore.getInstance().getSessionManager().clearActiveSession();
                    if (mTwitterTapped) {
                        mTwitterTapped = false;
                    } else {
                        trackAnalyticEvent(AnalyticUserOptionPropertyType.TWITTER_PUBLISH, AnalyticUserOptionValue.SWITCH_OFF);
                    }
                }
                break;
            }
        }
    }

    private void trackAnalyticEvent(@NonNull AnalyticUserOptionPropertyType propertyType, @NonNull AnalyticUserOptionValue value) {
        Analytics.trackSnowplowEvent(SnowplowUnstructuredEvent.builder()
                .action(AnalyticActionEventType.USER_OPTION)
                .property(propertyType.getKey())
                .value1(value.getKey())
                .build());
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        // Both objects are created in onCreate, so onCreate must run before any result is passed
        // here.
        mFBCallbackManager.onActivityResult(requestCode, resultCode, data);
        mTwitterClient.onActivityResult(requestCode, resultCode, data);
    }
}
