package com.aldanor.signinup;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;

import com.aldanor.BaseEvent;
import com.aldanor.ErrorDialogWithCloseOKButton;
import com.aldanor.EventsSender;
import com.aldanor.R;

public class PreviousLoginFBDialog extends ErrorDialogWithCloseOKButton {

    private String mEventFBName = null;

    /**
     * The event name is held only in a field, not in the arguments bundle. When it is null, OK
     * just cancels the dialog.
     */
    public static PreviousLoginFBDialog newInstance(String eventName) {
        PreviousLoginFBDialog f = new PreviousLoginFBDialog();
        f.mEventFBName = eventName;
        return f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.previous_login_fb_dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        mAlertDialog = super.onCreateDialog(savedInstanceState);

        // previous_login_fb_dialog must contain alert_previouslogin_close, or the cast result is
        // null and setOnClickListener throws.
        Button okButton = (Button) mAlertDialog.findViewById(R.id.alert_previouslogin_close);
        okButton.setOnClickListener(view -> {
            if (mEventFBName != null)
                EventsSender.postEvent(new BaseEvent<>(mEventFBName, null));
            mAlertDialog.cancel();
        });

        return mAlertDialog;
    }


}
