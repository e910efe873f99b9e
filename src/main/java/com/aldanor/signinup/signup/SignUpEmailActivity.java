/*
 * Hosts the email sign-up screen. The base email sign-in/up activity gets its content from
 * getNewFragmentInstance, which builds the fragment from the activity's detail data and drawer
 * item and adds an external email when one is present. The options menu keeps the base setup but
 * ends up with a title and no items.
 */
package com.aldanor.signinup.signup;

import android.view.Menu;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.signinup.BaseSignInUpActivityByEmail;

public class SignUpEmailActivity extends BaseSignInUpActivityByEmail {
    @Override
    public BaseFragment getNewFragmentInstance() {
        SignUpEmailFragment mSignUpEmailFragment = SignUpEmailFragment.newInstance(mDetailViewData,
                mDrawerSelectedItem);
        mSignUpEmailFragment.setInvokeFriensAfterLogin(mInvokeInviteFriendsAfterLogin);

        // An external email is passed on only when it is non-empty, so the fragment keeps its own
        // default otherwise.
        if (mExternalEmail != null && !mExternalEmail.isEmpty()) {
            mSignUpEmailFragment.setExternalEmail(mExternalEmail);
        }

        return mSignUpEmailFragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Boolean value = super.onCreateOptionsMenu(menu);
        mToolbar.setTitle(getResources().getString(R.string.sing_up));
        // Clearing after the base call removes any items it added, while its return value is still
        // passed through.
        menu.clear();
        return value;
    }
}
