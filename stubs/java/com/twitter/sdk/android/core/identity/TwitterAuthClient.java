// Stand-in for Twitter Kit's TwitterAuthClient (com.twitter.sdk.android.core.identity), which no
// registry serves here. Plain: sign-in can't reach Twitter, so it fails at once.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * {@link #authorize(Activity, Callback)} signs in, {@link #onActivityResult(int, int, Intent)}
 * takes the sign-in screen's result.
 */
public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        callback.failure(new TwitterException("Twitter sign-in can't be reached"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
