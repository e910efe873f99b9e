/*
 * Runs the first sign-in/up step, where the user enters only an email. The continue button asks
 * the backend about that email, and onEvent routes the reply code. A sign-up code opens the email
 * sign-up activity. A sign-in code asks SmartLockManager for a saved credential: if its id matches
 * the typed email, the fragment signs in with it directly, and otherwise it opens the sign-in
 * activity. The third code shows a dialog whose event starts the fbOnClick login path. invoke
 * carries the selected page, detail data and typed email on to the next screen.
 */
package com.aldanor.signinup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.aldanor.BaseEvent;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.mainactivitycommon.MainActivityProvider;
import com.aldanor.signinup.signin.SignInActivity;
import com.aldanor.signinup.signin.SignInFragment;
import com.aldanor.signinup.signup.SignUpEmailActivity;
import com.google.android.gms.auth.api.credentials.Credential;
import com.swrve.sdk.R;

import org.parceler.Parcels;

public class WelcomeSignInUpFragment extends SignInFragment {
    public static final String TAG = WelcomeSignInUpFragment.class.getSimpleName();

    /**
     * Stored credential used for a direct sign-in, kept so that doIfNewUserIsNull can delete it
     * later.
     */
    @Nullable
    private Credential mSmartLockCredsToForget;
    @Nullable
    protected String mWelcomeCopy;
    @Nullable
    protected MainActivityPage mSelectedDrawerFrag;
    @Nullable
    private PreviousLoginFBDialog mFBDialog;

    /**
     * Sets the fields directly rather than through fragment arguments. welcomeCopy may be null or
     * empty, and then the layout's own text stays.
     */
    public static WelcomeSignInUpFragment newInstance(final MainActivityPage selectedTrab, final String welcomeCopy) {
        final WelcomeSignInUpFragment frag = new WelcomeSignInUpFragment();
        frag.mSelectedDrawerFrag = selectedTrab;
        frag.mWelcomeCopy = welcomeCopy;
        return frag;

    }

    @Override
    protected void setStandartViews(View rootView) {
        mEmail = rootView.findViewById(R.id.email);
        mEmail.addTextChangedListener(mEmail.getTextWatcher());
        mEventButton = rootView.findViewById(getEventButtonRes());
        mEventButton.setOnClickListener(getOnClickEventButtonListener());
    }

    @Override
    protected void setSignInFragViews(View rootView) {

    }

    @Override
    public int getCountFields() {
        // One field, matching the single email input counted in countCompletedField.
        return 1;
    }

    @Override
    protected int countCompletedField(int count) {
        // Ignores the incoming count and reports only the email field's contribution.
        return addCompletedField(mEmail);
    }

    /**
     * Builds the intent for the next step. The selected page and the invite-friends flag are sent
     * only when a page was given, while the typed email is always sent. The hosting activity is
     * finished unless it is the main activity.
     */
    protected void invoke(@NonNull final Class nextActivityKlass) {
        final Activity signActivity = getActivity();
        final Intent myAct;
        myAct = new Intent(signActivity, nextActivityKlass);
        if (mSelectedDrawerFrag != null) {
            myAct.putExtra("com.aldanor.signinup.basesigninupactivity.extras.SELECTED", mSelectedDrawerFrag);
            myAct.putExtra("com.aldanor.signinup.basesigninupactivity.extras.invoke_invite_friends_after_login", isInvokeFriensAfterLogin());
        }
        myAct.putExtra("com.aldanor.signinup.basesigninupactivity.extras.External_email", getStringText(mEmail));
        if (mDetailScreenData != null) {
            myAct.putExtra("com.aldanor.signinup.basesigninupactivity.extras.DATA", Parcels.wrap(mDetailScreenData));
        }

        // Compares simple class names, so any activity whose simple name matches the main
        // activity's is kept open.
        if (!getActivity().getClass().getSimpleName().equals(MainActivityProvider.getMainActivityClass().getSimpleName())) {
            getActivity().finish();
        }

        startActivity(myAct);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_welcome_sign_in_up;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        final TextView welcomeCopy = rootView.findViewById(R.id.welcome_copy);
        if (mWelcomeCopy != null && !mWelcomeCopy.isEmpty()) {
            welcomeCopy.setText(mWelcomeCopy);
        }
        return rootView;
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.LOGIN_EMAIL;
    }

    @Override
    public int getEventButtonRes() {
        return R.id.login_continue_btn;
    }

    @Override
    public View.OnClickListener getOnClickEventButtonListener() {
        return (View v) -> {
            // Does nothing until the email is complete. The button is disabled and a progress
            // alert is shown, so a second tap cannot send another check while the first is
            // pending. The reply arrives in onEvent under the same event name.
            if (mEmail.getCompleted()) {
                showProgressAlert();
                if (v.isEnabled()) {
                    v.setEnabled(false);
                }
                DataFromServerProvider.getInstance().checkUserEmail("WelcomeSignInUpFragmentCheckUserEmailEvent", getStringText(mEmail));
            }

        };
    }

    @Override
    public void onEvent(@NonNull final BaseEvent event) {
        // The parent handles shared events first, then this screen's own names are matched. Event
        // data is cast by name, so the check event must carry a String and the success event must
        // carry a Credential.
        super.onEvent(event);
        switch (event.getName()) {
            case "WelcomeSignInUpFragmentCheckUserEmailEvent":
                String emailPermission = (String)event.getData();
                deleteProgressAlert();
                switch (emailPermission) {
                    case "526": { //SING_UP_AVAILABLE
                        invoke(SignUpEmailActivity.class);
                        break;
                    }
                    case "361": { //SING_IN
                        SmartLockManager.newInstance(getActivity().getApplicationContext()).requestCredentials(getActivity());
                        break;
                    }
                    case "497": { //EXTERNAL_REGISTERED_CANNOT_SIGNUP
                        showFBPreviousLoginDialog();
                    }
                    break;

                    default:
                        break;
                }
                break;
            case "SmartLockManager.GET_EXIST_CREDS_FROM_CRED_API_EVENT_SUCCESS":
                // Compares the stored id with the typed email. On a match, the stored id and
                // password are posted straight to the backend. A different saved account sends the
                // user to the sign-in activity instead, so a typed email equal to the stored id
                // skips the sign-in screen.
                mSmartLockCredsToForget = (Credential) event.getData();
                if (mSmartLockCredsToForget != null) {
                    String id = mSmartLockCredsToForget.getId();
                    if (getStringText(mEmail).equals(id)) {

                        DataFromServerProvider.getInstance().postUserSignInData("BaseSignUpInFragmentGetSignUpInDataEvent", mSmartLockCredsToForget.getId(), mSmartLockCredsToForget.getPassword());
                    } else {
                        invoke(SignInActivity.class);
                    }
                }
                break;
            case "SmartLockManager.GET_EXIST_CREDS_FROM_CRED_API_EVENT_FAILTURE":
                invoke(SignInActivity.class);
                break;
            case "WelcomeSignInUpFragmentLoginWithFBEvent": {
                fbOnClick();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void doIfNewUserIsNull() {
        // If the sign-in came from a stored credential, that credential is deleted from the
        // credential store. Otherwise this does nothing.
        if (mSmartLockCredsToForget != null) {
            SmartLockManager.newInstance(getActivity().getApplicationContext()).deleteSavedCredentials(mSmartLockCredsToForget);
        }
    }

    @Override
    protected void doAfterSetNewUser() {
        // Uses the same event name that SmartLockManager uses after saving, so both paths report
        // their permissions under one name.
        DataFromServerProvider.getInstance().getUserPermission("BaseSignUpInFragmentGetPermissionEvent");
    }

    /**
     * The dialog is created once and reused, and shown only when it is not already added, so
     * repeated replies do not stack dialogs. Its event name routes the user's choice back to
     * onEvent.
     */
    private void showFBPreviousLoginDialog() {
        if (mFBDialog == null) {
            mFBDialog = PreviousLoginFBDialog.newInstance("WelcomeSignInUpFragmentLoginWithFBEvent");
        }
        if (!mFBDialog.isAdded()) {
            mFBDialog.show(getActivity().getFragmentManager(), null);
        }

    }
}
