/*
 * Reads the screen's starting state from the launching intent before the base sign-in/up activity
 * is created. Each of the four extras is optional, and a missing one leaves its field at the
 * default declared here. The fields are protected so that subclasses can pass them on to their
 * sign-in or sign-up fragments.
 */
package com.aldanor.signinup;

import android.os.Bundle;

import com.aldanor.data.DataFromServer;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.signinup.signup.BaseSignInUpActivity;

import org.parceler.Parcels;

/**
 * base activity which can be used for sign up and sign in by email
 */
public abstract class BaseSignInUpActivityByEmail extends BaseSignInUpActivity {

    protected DataFromServer mDetailViewData = null;
    protected boolean mInvokeInviteFriendsAfterLogin = false;
    protected String mExternalEmail = null;
    protected MainActivityPage mDrawerSelectedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null) {
            if (getIntent().hasExtra("com.aldanor.signinup.basesigninupactivity.extras.DATA"))
                mDetailViewData = Parcels.unwrap(getIntent().getExtras().getParcelable("com.aldanor.signinup.basesigninupactivity.extras.DATA"));
            // The extra is read with a plain get and cast, so the sender must have put a
            // MainActivityPage value under this key.
            if (getIntent().hasExtra("com.aldanor.signinup.basesigninupactivity.extras.SELECTED"))
                mDrawerSelectedItem = (MainActivityPage) getIntent().getExtras().get("com.aldanor.signinup.basesigninupactivity.extras.SELECTED");
            if (getIntent().hasExtra("com.aldanor.signinup.basesigninupactivity.extras.invoke_invite_friends_after_login"))
                mInvokeInviteFriendsAfterLogin = getIntent().getExtras().getBoolean("com.aldanor.signinup.basesigninupactivity.extras.invoke_invite_friends_after_login");
            if (getIntent().hasExtra("com.aldanor.signinup.basesigninupactivity.extras.External_email"))
                mExternalEmail = getIntent().getExtras().getString("com.aldanor.signinup.basesigninupactivity.extras.External_email");
        }

        // The extras are read before super.onCreate so the fields are already set when the base
        // class's onCreate runs.
        super.onCreate(savedInstanceState);
    }

}
