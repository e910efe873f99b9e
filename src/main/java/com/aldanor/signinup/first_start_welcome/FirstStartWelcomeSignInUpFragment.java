/*
 * Specialises the shared welcome sign-in/up fragment for first launch. It swaps in its own layout
 * and finishes the hosting activity once the parent's invoke has run for the chosen screen.
 */
package com.aldanor.signinup.first_start_welcome;

import android.support.annotation.NonNull;

import com.aldanor.R;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.signinup.WelcomeSignInUpFragment;

public class FirstStartWelcomeSignInUpFragment extends WelcomeSignInUpFragment {
    public static final String TAG = FirstStartWelcomeSignInUpFragment.class.getSimpleName();

    public FirstStartWelcomeSignInUpFragment() {
    }

    public static FirstStartWelcomeSignInUpFragment newInstance() {
        FirstStartWelcomeSignInUpFragment fragment = new FirstStartWelcomeSignInUpFragment();
        // Stores MY_STUFF in the inherited mSelectedDrawerFrag, so create this fragment through
        // newInstance rather than the bare constructor to get that value.
        fragment.mSelectedDrawerFrag = MainActivityPage.MY_STUFF;
        return fragment;
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.first_time_stair_welcome_page_sign_in_up_layout;
    }

    @Override
    protected void invoke(@NonNull Class c) {
        super.invoke(c);
        // Finishing after super.invoke removes the welcome activity from the back stack, so Back
        // from the next screen does not land here again.
        getActivity().finish();
    }

    @Override
    public String getMainDataId() {
        return "";
    }
}
