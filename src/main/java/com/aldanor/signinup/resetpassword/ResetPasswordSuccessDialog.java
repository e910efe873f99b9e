/*
 * Shows the reset-password success dialog. Its OK button posts OK_EVENT, which makes the reset
 * fragment finish its activity, and then closes the dialog.
 */
package com.aldanor.signinup.resetpassword;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import com.aldanor.BaseAlertDialog;
import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.R;

public class ResetPasswordSuccessDialog extends BaseAlertDialog {


    @Override
    public int getLayoutRes() {
        return R.layout.reset_password_success_dialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Button mOkButton = dialog.findViewById(R.id.reset_password_success_dialog_ok);
        // Unlike the error dialog, this one closes itself right after posting its event.
        mOkButton.setOnClickListener(view -> {
            EventsSender.
                    postEvent(new BaseEvent<>(ResetPasswordFragment.OK_EVENT, null));
            closeDialog();
        });

        return dialog;
    }


}
