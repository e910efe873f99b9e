/*
 * Shows an error dialog with a title, message and try-again button whose texts and click action
 * come from setters called before the dialog is created. onCreateDialog reads those fields once
 * when building the views, so setters called later do not change the texts shown. Without a custom
 * listener, the button posts a BaseEvent through EventsSender, named by mTryAgainEventName.
 */
package com.aldanor.newpost;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aldanor.BaseAlertDialog;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.EventsSender;

public class ErrorNewPostDialog extends BaseAlertDialog {

    protected TextView mErrorText;

    protected TextView mTitle;
    protected String mErrorString = null;
    protected String mTitleString = null;
    protected Button mTryAgainButton;
    protected String mTryAgainButtonString = null;
    /**
     * Default event name is the simple class name plus "TryAgainPostEvent"; setTryAgainEventName
     * replaces it.
     */
    protected String mTryAgainEventName = 
            ErrorNewPostDialog.class.getSimpleName() + "TryAgainPostEvent";

    public static final String TAG = ErrorNewPostDialog.class.getSimpleName();
    protected View.OnClickListener mTryAgainClickListener = null;

    @Override
    public int getLayoutRes() {
        return R.layout.error_new_post_dialog_layout;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        // mAlertDialog is used straight after the superclass call, so that call must have built
        // it.
        mErrorText = mAlertDialog.findViewById(R.id.textError);
        mTitle = mAlertDialog.findViewById(R.id.title);

        // A null field keeps the text set in the layout, e.g. no setTextError call leaves the
        // layout's default message.
        if (mErrorString != null) {
            mErrorText.setText(mErrorString);
        }

        if (mTitleString != null) {
            mTitle.setText(mTitleString);
        }

        mTryAgainButton = mAlertDialog.findViewById(R.id.buttonTryAgain);

        if (mTryAgainButtonString != null) {
            mTryAgainButton.setText(mTryAgainButtonString);
        }

        mTryAgainButton.setOnClickListener(getTryAgainClickListener());

        return mAlertDialog;
    }

    protected View.OnClickListener getTryAgainClickListener() {
        // The default lambda reads mTryAgainEventName when clicked, so a name set after creation
        // is still the one posted; the event carries a null payload.
        return mTryAgainClickListener == null
                ? v -> EventsSender.postEvent(new BaseEvent<>(mTryAgainEventName, null))
                : mTryAgainClickListener;
    }

    public void setTryAgainClickListener(final View.OnClickListener clickListener) {
        mTryAgainClickListener = clickListener;
    }

    public void setTextError(final String errorText) {
        mErrorString = errorText;
    }

    public void setTitleString(final String titleString) {
        mTitleString = titleString;
    }

    public void setTryAgainEventName(final String tryAgainEventName) {
        mTryAgainEventName = tryAgainEventName;
    }

    public void setTryAgainButtonText(final String tryAgainButtonText) {
        mTryAgainButtonString = tryAgainButtonText;
    }

    @Override
    protected void closeWithEvent() {
        // Cancels the dialog without posting any event.
        mAlertDialog.cancel();
    }
}
