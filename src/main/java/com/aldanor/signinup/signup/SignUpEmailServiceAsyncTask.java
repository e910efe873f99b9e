/*
 * Background task that posts the four sign-up values to the backend and returns the created User.
 * sendRequest runs the call synchronously and takes the response body, and onPostExecute then logs
 * one Snowplow analytics event: a failure tagged with the email when no user came back, or a
 * sign-in tagged with the new user's id otherwise.
 */
package com.aldanor.signinup.signup;

import android.support.annotation.NonNull;

import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticLoginType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.data.user.User;

import java.io.IOException;

public class SignUpEmailServiceAsyncTask extends BaseServiceAsyncTask<User> {

    private String mFirstName;
    private String mLastName;

    private String mEmail;
    private String mPassword;

    /**
     * idCurrentTask goes to the base class; the four form values are kept for the request and for
     * the failure event.
     */
    public SignUpEmailServiceAsyncTask(String idCurrentTask, String firstName, String lastName, String email,
                                       String password) {
        super(idCurrentTask);
        mFirstName = firstName;
        mLastName = lastName;
        mEmail = email;
        mPassword = password;
    }

    @Override
    public User sendRequest() throws IOException {
        // With Retrofit, body() is null for an unsuccessful response, and that null is what
        // onPostExecute treats as a failed sign-up.
        return mMethods.postSignUpUserData(mFirstName, mLastName, mEmail, mPassword)
                .execute()
                .body();
    }

    @Override
    protected void onPostExecute(User user) {
        super.onPostExecute(user);

        // A null user covers both a failed response and no body, and both are reported with the
        // same failure action.
        if (user == null) {
            trackSignUpErrorAnalyticEvent();
        } else {
            trackSignUpAnalyticEvent(user);
        }
    }

    private void trackSignUpErrorAnalyticEvent() {
        // The failure carries the entered email because no user id exists yet; the property marks
        // it as a sign-up rather than a plain sign-in.
        Analytics.trackSnowplowEvent(SnowplowUnstructuredEvent.builder()
                .action(AnalyticActionEventType.SIGN_IN_FAILED)
                .property(AnalyticLoginType.SIGN_UP.getKey())
                .value1(mEmail)
                .build());
    }

    private void trackSignUpAnalyticEvent(@NonNull User user) {
        Analytics.trackSnowplowEvent(SnowplowUnstructuredEvent.builder()
                .action(AnalyticActionEventType.SIGN_IN)
                .property(AnalyticLoginType.SIGN_UP.getKey())
                .value1(user.getId())
                .build());
    }
}
