/*
 * Shows a dialog with a single close button that can also notify the caller. When the button is
 * tapped, the dialog posts an event under the stored name, if there is one, and then cancels
 * itself.
 */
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
     * The event name is held in a field and in the arguments bundle. When it is null, OK
     * just cancels the dialog.
     */
    public static PreviousLoginFBDialog newInstance(String eventName) {
        PreviousLoginFBDialog f = new PreviousLoginFBDialog();
        f.mEventFBName = eventName;
        Bundle args = new Bundle();
        args.putString("event_fb_name", eventName);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.previous_login_fb_dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        mAlertDialog = super.onCreateDialog(savedInstanceState);
        // A recreated dialog loses the field set in newInstance, so the name is read back from the
        // arguments bundle.
        if (mEventFBName == null && getArguments() != null)
            mEventFBName = getArguments().getString("event_fb_name");

        Button okButton = (Button) mAlertDialog.findViewById(R.id.alert_previouslogin_close);
        // The event is posted before cancel, so listeners see it even though the dialog closes at
        // once.
        okButton.setOnClickListener(view -> {
            if (mEventFBName != null)
                EventsSender.postEvent(new BaseEvent<>(mEventFBName, null));
            mAlertDialog.cancel();
        });

        return mAlertDialog;
    }


}
