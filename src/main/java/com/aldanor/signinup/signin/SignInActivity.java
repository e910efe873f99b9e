/*
 * Supplies the email sign-in screen. It builds a SignInFragment carrying the activity's detail
 * data, drawer selection, invite-friends flag and any external email, and it titles the toolbar
 * while leaving the options menu empty.
 */
package com.aldanor.signinup.signin;

import android.view.Menu;

import com.aldanor.R;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.signinup.BaseSignInUpActivityByEmail;

public class SignInActivity extends BaseSignInUpActivityByEmail {

    @Override
    public BaseFragment getNewFragmentInstance() {
        SignInFragment singInFragment = SignInFragment.newInstance(mDetailViewData,mDrawerSelectedItem);
        singInFragment.setInvokeFriensAfterLogin(mInvokeInviteFriendsAfterLogin);
        // A null or empty external email is not passed on, so the fragment keeps whatever email
        // prefill it would otherwise use.
        if (mExternalEmail != null && !mExternalEmail.isEmpty()) {
            singInFragment.setExternalEmail(mExternalEmail);
        }
        return singInFragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Boolean res = super.onCreateOptionsMenu(menu);
        mToolbar.setTitle(getResources().getString(R.string.cf_signin));
        // The menu is cleared after super has run, which drops any items the base activity added;
        // super's result is still returned.
        menu.clear();
        return res;
    }
}
