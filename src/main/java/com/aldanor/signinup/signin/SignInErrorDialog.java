/*
 * Error dialog shown when sign-in fails, using the shared alert layout; its OK button closes the
 * dialog through the base class's closeWithEvent.
 */
package com.aldanor.signinup.signin;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import com.aldanor.BaseAlertDialog;
import com.aldanor.R;

public class SignInErrorDialog extends BaseAlertDialog {

    @Override
    public int getLayoutRes() {
        return R.layout.comercial_error_alert_dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Button buttonOk = (Button) dialog.findViewById(R.id.ce_alert_dialog_ok);
        buttonOk.setOnClickListener(view -> closeWithEvent());
        return dialog;
    }
}
