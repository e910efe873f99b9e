/*
 * Signs a user in or up with Facebook data. The constructor keeps the map, and sendRequest reads
 * six fields from it and runs postSignUpFBUserData synchronously, returning the body as a User.
 * onPostExecute hands the result to the base task. It records a Snowplow SIGN_IN event with the
 * Facebook login type only for a non-null user, so a failure records no analytics here.
 */
package com.aldanor.signinup.signin;

import android.support.annotation.NonNull;

import com.annimon.stream.Optional;
import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticLoginType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.data.user.User;

import java.io.IOException;
import java.util.HashMap;

public class SignInUpWithFacebookServiceAsyncTask extends BaseServiceAsyncTask<User> {

    private HashMap<String, String> mMap;

    public SignInUpWithFacebookServiceAsyncTask(String tag, HashMap<String, String> map) {
        super(tag);
        mMap = map;
    }

    @Override public User sendRequest() throws IOException {
        // A key missing from the map is sent as null, since HashMap.get returns null for absent
        // keys.
        return (User) mMethods.postSignUpFBUserData(
            mMap.get("email"),
            mMap.get("user[facebook_user_id]"),
            mMap.get("user[facebook_access_token]"),
            mMap.get("user[facebook_access_token_expires_at]"),
            mMap.get("user[first_name]"),
            mMap.get("user[last_name]")).execute().body();
    }

    @Override protected void onPostExecute(User user) {
        super.onPostExecute(user);
        Optional.ofNullable(user).ifPresent(this::trackAnalyticEvent);
    }

    private void trackAnalyticEvent(@NonNull User user) {
        Analytics.trackSnowplowEvent(
                SnowplowUnstructuredEvent.builder()
                        .action(AnalyticActionEventType.SIGN_IN)
                        .property(AnalyticLoginType.FACEBOOK.getKey())
                        .value1(user.getId())
                        .build()
        );
    }
}
