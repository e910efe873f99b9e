/*
 * Shows the reset-password failure dialog. Its OK button posts the try-again event, and the reset
 * fragment answers that by sending the request again.
 */
package com.aldanor.signinup.resetpassword;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import com.aldanor.BaseAlertDialog;
import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.R;

public class ResetPasswordErrorDialog extends BaseAlertDialog {


    @Override
    public int getLayoutRes() {
        return R.layout.reset_password_error_dialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Button mOkButton = dialog.findViewById(R.id.reset_password_error_dialog_ok);
        // This listener does not call closeDialog, unlike the one in the success dialog.
        mOkButton.setOnClickListener(view -> EventsSender.postEvent(new BaseEvent<>(ResetPasswordFragment.TRY_RESET_PASSWORD_EVENT, null)));

        return dialog;
    }


}
