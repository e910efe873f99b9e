/*
 * Email sign-up form that adds first and last name fields to the email and password handled by the
 * base fragment. onCreateView binds the name fields and the terms-of-service link, and
 * countCompletedField adds the names to the base completion count. The button listener reads all
 * four values and posts them through DataFromServerProvider under an event name, and the reply
 * comes back as that event. onPause writes the names into the arguments bundle, and onStart reads
 * them back into any field that is still empty.
 */
package com.aldanor.signinup.signup;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldanor.BaseActivity;
import com.aldanor.AldaNor.R;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.signinup.BaseSignUpInFragment;
import com.aldanor.signinup.SignUpEditTextView;
import com.aldanor.webview.termsofservice.TermsOfServiceActivity;

public class SignUpEmailFragment extends BaseSignUpInFragment {
    public static final String TAG = SignUpEmailFragment.class.getSimpleName();

    /**
     * Bound in onCreateView, so they are null until the view exists and must not be read before
     * then.
     */
    SignUpEditTextView mFirstName;
    SignUpEditTextView mLastName;

    @Override
    protected int getLayoutResource() {
        return R.layout.sign_up_email_layout;
    }

    @Override
    public int getCountFields() {
        // Four fields: the two names declared here plus the email and password that the click
        // handler reads from the base class.
        return 4;
    }

    /**
     * The data and drawer item are set directly on fields, not in arguments, so they are not
     * carried across fragment recreation by the framework.
     */
    @NonNull
    public static SignUpEmailFragment newInstance(@Nullable DataFromServer detailScreenData,
                                                  @Nullable MainActivityPage drawerSelectedItem) {
        SignUpEmailFragment fragment = new SignUpEmailFragment();
        fragment.mDetailScreenData = detailScreenData;
        fragment.mDrawerSelectedItem = drawerSelectedItem;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        mFirstName = view.findViewById(R.id.firstName);
        mLastName = view.findViewById(R.id.lastName);

        // Each view supplies its own watcher, so typing in a name field feeds the completion
        // tracking.
        mFirstName.addTextChangedListener(mFirstName.getTextWatcher());
        mLastName.addTextChangedListener(mLastName.getTextWatcher());

        TextView mTermsOfService = view.findViewById(R.id.termsOfService);
        // The host activity must be a BaseActivity, or this cast fails when the link is tapped.
        mTermsOfService.setOnClickListener(v -> ((BaseActivity)getActivity())
                .invokeWebActivity(TermsOfServiceActivity.class, R.string.signup_with_email_terms_of_service,
                        R.string.web_activity_terms_of_service));
        return view;
    }

    @Override
    @Nullable
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.LOGIN_SIGNUP;
    }

    @Override
    protected int countCompletedField(int count) {
        // Each name field adds whatever addCompletedField reports for it on top of the base count,
        // to be compared against the four from getCountFields.
        return super.countCompletedField(count) +
                addCompletedField(mFirstName) +
                addCompletedField(mLastName);
    }

    @Override
    public View.OnClickListener getOnClickEventButtonListener() {
        return view -> {
            // The button is blocked before the request is posted.
            setBlockAfterClick(view);

            String firstName = getStringText(mFirstName);
            String lastName = getStringText(mLastName);
            String email = getStringText(mEmail);
            String password = getStringText(mPassword);

            // The string is the event name the response is delivered under, so it has to match the
            // name the listener expects.
            DataFromServerProvider.getInstance().postUserSignUpData(
                    "BaseSignUpInFragmentGetSignUpInDataEvent",
                    firstName,
                    lastName,
                    email,
                    password);
        };
    }

    @Override
    public int getEventButtonRes() {
        return R.id.signUpButton;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Restore names entered before the fragment was paused
        if (getStringText(mFirstName).isEmpty()) {
            // Only empty fields are filled, so text already on screen wins over the saved value.
            mFirstName.setText(getArguments().getString("SAVED_FIRST_NAME"));
        }
        if (getStringText(mLastName).isEmpty()) {
            mLastName.setText(getArguments().getString("SAVED_LAST_NAME"));
        }
    }

    @Override
    public void onPause() {
        // The names are saved before super.onPause, so onStart on return can restore them.
        getArguments().putString("SAVED_FIRST_NAME", getStringText(mFirstName));
        getArguments().putString("SAVED_LAST_NAME", getStringText(mLastName));
        super.onPause();
    }
}
