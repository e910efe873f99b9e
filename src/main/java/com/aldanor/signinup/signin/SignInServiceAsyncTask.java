/*
 * Signs a user in by email and password and records the outcome in Snowplow analytics. sendRequest
 * runs the postSignInUserData call synchronously and returns its body as a User. onPostExecute
 * passes the result to the base task. It then logs SIGN_IN_FAILED with the email when the user is
 * null, or SIGN_IN with the user's id otherwise.
 */
package com.aldanor.signinup.signin;

import android.support.annotation.NonNull;

import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticLoginType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.data.user.User;

import java.io.IOException;

public class SignInServiceAsyncTask extends BaseServiceAsyncTask<User> {

    private String mEmail;
    private String mPassword;

    public SignInServiceAsyncTask(String tag, String email, String password) {
        super(tag);
        mEmail = email;
        mPassword = password;
    }

    @Override public User sendRequest() throws IOException {
        // execute() blocks until the response arrives. body() is null for an unsuccessful
        // response, which onPostExecute treats as a failed sign-in.
        return (User) mMethods.postSignInUserData(mEmail, mPassword).execute().body();
    }

    @Override protected void onPostExecute(User user) {
        super.onPostExecute(user);
        if (user == null) {
            trackSignInErrorAnalyticEvent();
        } else {
            trackSignInAnalyticEvent(user);
        }
    }

    private void trackSignInErrorAnalyticEvent() {
        Analytics.trackSnowplowEvent(
                SnowplowUnstructuredEvent.builder()
                        .action(AnalyticActionEventType.SIGN_IN_FAILED)
                        .property(AnalyticLoginType.EMAIL.getKey())
                        .value1(mEmail)
                        .build()
        );
    }

    private void trackSignInAnalyticEvent(@NonNull User user) {
        Analytics.trackSnowplowEvent(
                SnowplowUnstructuredEvent.builder()
                        .action(AnalyticActionEventType.SIGN_IN)
                        .property(AnalyticLoginType.EMAIL.getKey())
                        .value1(user.getId())
                        .build()
        );
    }
}
