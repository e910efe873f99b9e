/*
 * Facebook crosspost button: selecting it starts a Facebook login that asks for publish
 * permission. Once the base class has a short link, it posts the message, link and image through
 * CFFacebookManager. Results come back in two ways. Login outcomes arrive through the Facebook
 * CallbackManager, which needs onActivityResult forwarded from the host; email and post outcomes
 * arrive as events matched by mEventTag in onEvent.
 */
package com.aldanor.share.crosspost.socialnetworksbuttons;

import android.content.Intent;
import android.view.View;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.R;
import com.aldanor.analytics.Analytics;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.facebook.CFFacebookManager;
import com.aldanor.data.ShareObject;
import com.aldanor.share.common.UTMManager;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.HashMap;

public class FacebookButtonObject extends BaseSocialNetworkPostObject {

    public static final String TAG = FacebookButtonObject.class.getSimpleName();

    private CallbackManager mFBCallbackManager;

    public FacebookButtonObject(View rootView, BaseFragment fragment, View.OnClickListener clickListener) {
        super(rootView, fragment, clickListener);
        fbInstance();
    }

    @Override
    protected int getButtonId() {
        return R.id.crosspost_fb_button;
    }

    //FACEBOOK REGION
    private void fbInstance() {
        // Registering on the shared LoginManager ties login results to this instance's callback
        // manager, and they reach it only through onActivityResult below.
        mFBCallbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(mFBCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                CFFacebookManager.successLoginToFBWithPublishPermission(mFragment);
            }

            @Override
            public void onCancel() {
                mFragment.deleteProgressAlert();
                setActive(false);
            }

            @Override
            public void onError(FacebookException error) {
                mFragment.deleteProgressAlert();
                setActive(false);
            }
        });
    }

    @Override
    public View.OnClickListener getDefaultClickListener() {
        return view -> {
            // The click flips the selection first; only turning the button on starts a login,
            // while turning it off just deselects.
            view.setSelected(!view.isSelected());
            if (view.isSelected()) {
                CFFacebookManager.loginToFacebookWithPublishPermission(mFragment, mFragment.getActivity());
            }
        };
    }


    @Override
    protected String getUTMPartOfLink(ShareObject shareObject) {
        return UTMManager.getUTMPartOfLink("android", shareObject.getUTMContent(), "facebook");
    }

    @Override
    protected void doAfterGotShortLink() {
        if (isActive()) {
            CFFacebookManager.postFBMessage(mMessage, mDataLink, mImageUrl, mEventTag);
        }
    }


    @Override
    public void onEvent(BaseEvent event) {
        // Events with other tags are ignored. For this tag, the base class first handles the
        // short-link reply, then the name picks one of three Facebook outcomes. The name must be
        // non-null, since a switch on a null String throws.
        if (CFUtils.equalsData(event.getTag(), mEventTag)) {
            super.onEvent(event);
            switch (event.getName()) {
                case "CFFacebookManagerGetFbEmailResponse":
                    // The email response is turned into a user update map and sent to the server
                    // as a user update.
                    HashMap<String, String> map = CFFacebookManager.getUserUpdateMap((HashMap<String, String>) event.getData());
                    DataFromServerProvider.getInstance().updateUserWithFB("SocialSettingsSwitchManagerUpdateFBDataEvent", map);
                    break;

                case "CFFacebookManagerPostToFacebookError":
                    EventsSender.postEvent(new BaseEvent("FacebookButtonObjectERROR_FACEBOOK_POST_EVENT", null, mEventTag));
                    break;

                case "CFFacebookManagerPostToFacebookSuccess":
                    successPost();
                    EventsSender.postEvent(new BaseEvent("FacebookButtonObjectSUCCESS_FACEBOOK_POST_EVENT", null, this.mEventTag));
                    break;
            }
        }
    }

    @Override
    protected void successPost() {
        super.successPost();
        Analytics.postShareEvent(Analytics.Events.UserSocial, mShareObject, "crosspost");
        Analytics.postShareEvent(Analytics.Events.SocialFb, mShareObject, "crosspost", "network_name", "facebook");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mFBCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    //FACEBOOK REGION END
}
