/*
 * Base for custom dialogs whose subclass supplies a layout. That layout must contain an
 * ImageButton with id buttonCancel. onCreateDialog builds a titleless Dialog with a transparent
 * background and wires that button to either a caller-supplied listener or a default that cancels
 * and posts an event on the bus. show and dismiss use one fixed tag, so dismiss looks up the
 * fragment added by show.
 */
package com.aldanor;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

import com.annimon.stream.Optional;
import com.aldanor.cfutils.common.OptionalHelper;
import com.hannesdorfmann.fragmentargs.FragmentArgs;

import lombok.NonNull;

/**
 * Abstract DialogFragment that simplifies the creation of fragments that can be used as base for
 * other alert dialogs.
 *
 * BaseAlertDialog encapsulates all the common attributes and behaviors for alert dialogs.
 */
public abstract class BaseAlertDialog extends DialogFragment {

    protected Dialog mAlertDialog;
    protected ImageButton mImageButton;
    /**
     * Null means the default listener is used; any value must be set before onCreateDialog, which
     * reads it once.
     */
    private View.OnClickListener mCancelButtonClickListener = null;

    @LayoutRes
    public abstract int getLayoutRes();

    protected View.OnClickListener getOnClickListener() {
        return mCancelButtonClickListener != null ? mCancelButtonClickListener : v -> {
            switch (v.getId()) {
                case R.id.buttonCancel:
                    // Only clicks on buttonCancel act; any other view sharing this listener is
                    // ignored.
                    closeWithEvent();
                    break;
                default:
                    break;
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills @Arg fields from the arguments bundle; it must run before onCreateDialog, since
        // getLayoutRes in subclasses reads those fields.
        FragmentArgs.inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mAlertDialog = new Dialog(getActivity());
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertDialog.setContentView(getLayoutRes());
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // If the layout lacks buttonCancel, findViewById returns null and the next line throws
        // NullPointerException.
        mImageButton = (ImageButton)mAlertDialog.findViewById(R.id.buttonCancel);
        mImageButton.setOnClickListener(getOnClickListener());
        // Outside touches no longer close the dialog, while the back key still cancels it because
        // Dialog stays cancelable by default.
        mAlertDialog.setCanceledOnTouchOutside(false);

        return mAlertDialog;
    }

    /**
     * Cancels without posting an event; mAlertDialog is null until onCreateDialog has run.
     */
    public void closeDialog() {
        mAlertDialog.cancel();
    }

    protected void closeWithEvent () {
        mAlertDialog.cancel();
        // Posted after cancel with a null payload, so listeners learn only that the user closed
        // the alert.
        EventsSender.postEvent(new BaseEvent<>("BaseAlertDialogCancelAlertEvent", null));
    }

    public void setCancelButtonClickListener (View.OnClickListener listener) {
        this.mCancelButtonClickListener = listener;
    }

    public void dismiss(@NonNull FragmentManager manager) {
        // The annotation alone does not check at runtime, so the explicit check makes a null
        // manager fail here with the message "manager".
        if (manager == null) {
            throw new NullPointerException("manager");
        }
        Fragment fragment = manager.findFragmentByTag(BASE_ALERT_FRAGMENT_TAG);
        // A missing fragment, or one that is not a DialogFragment, leaves the chain empty and
        // nothing is dismissed.
        Optional.ofNullable(fragment)
                .flatMap(OptionalHelper::<DialogFragment>cast)
                .ifPresent(DialogFragment::dismiss);
    }

    public void show(@NonNull FragmentManager manager) {
        if (manager == null) {
            throw new NullPointerException("manager");
        }
        show(manager, BASE_ALERT_FRAGMENT_TAG);
    }

    // ========================================== VARIABLES =========================================
    private static final String BASE_ALERT_FRAGMENT_TAG="BaseAlertFragmentTag";
    // ========================================== VARIABLES =========================================

}
