package com.aldanor.onboarding;

import android.app.Activity;

import com.aldanor.signinup.first_start_welcome.FirstStartWelcomeSignInActivity;

/**
 * Names the onboarding shown on the first start of a user who is not signed in: the first-start
 * welcome screen with sign-in and sign-up.
 */
public class FirstOnboardingManager {

    public static Class<? extends Activity> getFirstOnboardingActivityClass() {
        return FirstStartWelcomeSignInActivity.class;
    }
}
