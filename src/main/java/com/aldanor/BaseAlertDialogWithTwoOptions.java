/*
 * Extends the base alert with two option buttons. The layout id is a fragment argument that the
 * base onCreate injects. The two click listeners are attached inside onCreateDialog, so they must
 * be set before the dialog is created.
 */
package com.aldanor;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.Button;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

/**
 * Base alert dialog with two buttons.
 *
 */
@FragmentWithArgs
public class BaseAlertDialogWithTwoOptions extends BaseAlertDialog {

    @Override
    public Dialog onCreateDialog(Bundle sis) {
        Dialog dlg = super.onCreateDialog(sis);
        // The layout must contain buttonOptionOne and buttonOptionTwo. A listener still null here
        // leaves that button doing nothing on click.
        mOptionOne = (Button) dlg.findViewById(R.id.buttonOptionOne);
        mOptionOne.setOnClickListener(mOptionOneClickListener);
        mOptionTwo = (Button) dlg.findViewById(R.id.buttonOptionTwo);
        mOptionTwo.setOnClickListener(mOptionTwoClickListener);
        return dlg;
    }

    @Override
    @LayoutRes public int getLayoutRes() {
        // Returns the injected argument, so it is valid only after the base onCreate has run
        // FragmentArgs.inject.
        return mResLayout;
    }

    public void setOptionOneClickListener(View.OnClickListener optionOneClickListener) {
        this.mOptionOneClickListener = optionOneClickListener;
    }

    public void setOptionTwoClickListener(View.OnClickListener optionTwoClickListener) {
        this.mOptionTwoClickListener = optionTwoClickListener;
    }

    // ========================================== VARIABLES =========================================
    @Arg
    @LayoutRes int mResLayout;

    private Button mOptionOne;
    private Button mOptionTwo;
    /**
     * Plain fields, not arguments, so a fragment recreated from saved state starts with both
     * listeners null.
     */
    private View.OnClickListener mOptionOneClickListener = null, mOptionTwoClickListener = null;
    // ========================================== VARIABLES =========================================

}
