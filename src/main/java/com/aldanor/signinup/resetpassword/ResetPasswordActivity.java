/*
 * Hosts the reset-password screen. The base activity asks for a fragment, and this one passes
 * along any email from the launching intent so the form can start filled in.
 */
package com.aldanor.signinup.resetpassword;

import android.view.Menu;

import com.aldanor.R;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.signinup.signup.BaseSignInUpActivity;

public class ResetPasswordActivity extends BaseSignInUpActivity {
    public static final String TAG = ResetPasswordActivity.class.getSimpleName();

    @Override
    public BaseFragment getNewFragmentInstance() {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        // Without this extra the fragment falls back to the stored email in its onStart.
        if (getIntent() != null && getIntent().hasExtra("com.aldanor.signinup.resetpassword.ResetPasswordActivity.EMAIL_EXTRAS")) {
            fragment.setEmailString(getIntent().getExtras().getString("com.aldanor.signinup.resetpassword.ResetPasswordActivity.EMAIL_EXTRAS"));
        }
        return fragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Boolean result = super.onCreateOptionsMenu(menu);
        mToolbar.setTitle(getResources().getString(R.string.reset_password_title));
        return result;
    }
}
