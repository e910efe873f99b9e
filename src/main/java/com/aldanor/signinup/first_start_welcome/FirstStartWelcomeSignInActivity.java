/*
 * Hosts the first-start welcome screen: the base sign-in/up activity inflates this class's layout
 * and asks it for the fragment to show, which is always a fresh welcome fragment.
 */
package com.aldanor.signinup.first_start_welcome;

import com.aldanor.R;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.signinup.signup.BaseSignInUpActivity;

public class FirstStartWelcomeSignInActivity extends BaseSignInUpActivity {
    public static final String TAG = FirstStartWelcomeSignInActivity.class.getSimpleName();

    @Override
    protected int getResActivityLayout() {
        return R.layout.activity_first_start_welcome_sign_in;
    }

    @Override
    public BaseFragment getNewFragmentInstance() {
        return FirstStartWelcomeSignInUpFragment.newInstance();
    }
}
