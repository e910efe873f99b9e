/*
 * Runs the reset-password form. It fills the email field from a passed-in value or the stored
 * email, enables the button once the field reports complete, and sends the request through
 * DataFromServerProvider. The result returns to onEvent as RESET_PASSWORD_EVENT with a status
 * code, which removes the progress alert and opens the success or error dialog. Those dialogs post
 * TRY_RESET_PASSWORD_EVENT or OK_EVENT back here to retry or to finish the activity.
 */
package com.aldanor.signinup.resetpassword;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.aldanor.BaseEvent;
import com.aldanor.R;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.signinup.SignUpEditTextView;

public class ResetPasswordFragment extends BaseFragment {
    public static final String TAG = ResetPasswordFragment.class.getSimpleName();

    /**
     * Event names shared with the dialogs and the request task; onEvent switches on these exact
     * strings.
     */
    public static final String RESET_PASSWORD_EVENT = "ResetPasswordFragmentResetPasswordEvent";
    public static final String TRY_RESET_PASSWORD_EVENT = "ResetPasswordFragmentTryAgainResetPasswordEvent";
    public static final String OK_EVENT = "ResetPasswordFragmentOkEvent";

    private SignUpEditTextView mEmail;
    private Button mResetButton;

    private ResetPasswordErrorDialog mErrorAlertDialog;
    private ResetPasswordSuccessDialog mSuccessAlertDialog;


    /**
     * Set by the hosting activity before the fragment starts; null or empty means the stored email
     * is used instead.
     */
    private String mEmailString = null;


    public ResetPasswordFragment() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.reset_password_layout;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mEmail = view.findViewById(R.id.email);
        mEmail.addTextChangedListener(mEmail.getTextWatcher());

        mResetButton = view.findViewById(R.id.reset_password);
        mResetButton.setOnClickListener(view1 -> resetPassword());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        String email = null;
        // The passed-in email wins, then the stored one; if both are null or empty the field is
        // left as it is.
        if (mEmailString != null && !mEmailString.isEmpty()) {
            email = mEmailString;
        }
        else {
            email = SharedPreferencesManager.getEmail();
        }
        if (email != null && !email.isEmpty()){
            mEmail.setText(email);
        }
    }

    public void setEmailString(String email) {
        mEmailString = email;
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        switch (event.getName()) {
            // Sent as fields change; the button stays enabled only while the email field reports
            // itself completed.
            case "BaseSignUpInFragmentFieldComplitedEvent":
                if (mEmail.getCompleted()) {
                    mResetButton.setEnabled(true);
                } else {
                    mResetButton.setEnabled(false);
                }
                break;
            case RESET_PASSWORD_EVENT:
                deleteProgressAlert();
                // Only 204 counts as success; any other code, including the 401 the request task
                // posts for failures, shows the error dialog.
                if (((int) event.getData()) == 204){
                    showSuccessAlert();
                } else {
                    showErrorAlert();
                }
                break;
            case TRY_RESET_PASSWORD_EVENT: {
                resetPassword();
                break;
            }
            case OK_EVENT: {
                getActivity().finish();
                break;
            }
        }
    }


    public void showErrorAlert() {
        // Each dialog is created once and reused; the isAdded check keeps a second copy from being
        // shown while one is already up.
        if (mErrorAlertDialog == null){
            mErrorAlertDialog = new ResetPasswordErrorDialog();
        }
        if (!mErrorAlertDialog.isAdded())
            mErrorAlertDialog.show(getActivity().getFragmentManager(), null);
    }

    private void showSuccessAlert() {
        if (mSuccessAlertDialog == null){
            mSuccessAlertDialog = new ResetPasswordSuccessDialog();
        }
        if (!mSuccessAlertDialog.isAdded())
            mSuccessAlertDialog.show(getActivity().getFragmentManager(), null);
    }

    /**
     * The email is trimmed before sending; the progress alert shown here is removed when
     * RESET_PASSWORD_EVENT arrives.
     */
    private void resetPassword(){
        showProgressAlert();
        DataFromServerProvider
                .getInstance()
                .resetPassword(
                        mEmail.getText().toString().trim(),
                        RESET_PASSWORD_EVENT
                );
    }

}
