/*
 * Reuses the parent error dialog but makes its try-again button just cancel the alert.
 */
package com.aldanor;

import android.view.View;

import com.aldanor.newpost.ErrorNewPostDialog;

public class ErrorDialogWithCloseOKButton extends ErrorNewPostDialog{

    @Override
    protected View.OnClickListener getTryAgainClickListener() {

        return view -> mAlertDialog.cancel();
    }
}
