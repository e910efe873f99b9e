/*
 * Sets up a three-slide onboarding flow for a logged-in chef, with swiping allowed and no skip
 * button. It maps each slide position to a screen analytics event and closes the activity when
 * skip is pressed.
 */
package com.aldanor.onboarding.chefloggedin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.aldanor.AldaNor.R;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.onboarding.BaseOnboardingActivity;
import com.aldanor.onboarding.SimpleSlide;
import com.aldanor.onboarding.SlideWithButton;

public class FirstOnboardingChefLoggedInActivity extends BaseOnboardingActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addSlide(SimpleSlide.newInstance(R.layout.onboarding_chef_slide_first));
        addSlide(SimpleSlide.newInstance(R.layout.onboarding_chef_slide_second,true));
        addSlide(SlideWithButton.newInstance(R.layout.onboarding_chef_slide_last,true, getOnClickListenerForSlideButton()));

        // Swiping stays unlocked, so the user can move freely between all three slides.
        setSwipeLock(false);
        showSkipButton(false);
    }

    @Nullable
    @Override
    protected ScreenAnalyticEvent getScreenViewAnalyticEventFromPosition(int position) {
        ScreenAnalyticEvent result = null;
        // Positions 0 to 2 match the three slides added in onCreate; any other position returns
        // null, meaning no screen event.
        switch (position) {
            case 0:
                result = ScreenAnalyticEvent.WELCOME_CHEF;
                break;
            case 1:
                result = ScreenAnalyticEvent.WELCOME_CHEF_MONEY;
                break;
            case 2:
                result = ScreenAnalyticEvent.WELCOME_CHEF_POST;
                break;
        }
        return result;
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        // After the base class has handled skip, the activity is closed, which ends the flow.
        finish();
    }

}
