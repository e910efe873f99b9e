/*
 * Confirmation dialog for deleting one saved list. newInstance stores the list id and the
 * requesting fragment's tag in fields and in the arguments bundle. onCreateDialog reads them back
 * from the arguments, so a dialog that the system rebuilds from its arguments still knows its
 * list. The yes button asks DataFromServerProvider to delete the list under the event name
 * SavedListFragment listens for, passing the fragment tag so that only the owning screen reacts.
 * The no button cancels the dialog.
 */
package com.aldanor.detail_screens.savedlistprofile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.aldanor.BaseAlertDialog;
import com.aldanor.AldaNor.R;
import com.aldanor.cfutils.backend.DataFromServerProvider;

public class SavedListDeleteListDialog extends BaseAlertDialog {

    private static final String ARG_LIST_ID = "list_id";
    private static final String ARG_FRAGMENT_TAG = "fragment_tag";

    protected String mListId = null;
    protected String mFragmentTag = null;

    @Override
    public int getLayoutRes() {
        return R.layout.deletelistitem_dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Using the field as the default keeps the value that newInstance set when a key is
            // missing from the bundle.
            mListId = args.getString(ARG_LIST_ID, mListId);
            mFragmentTag = args.getString(ARG_FRAGMENT_TAG, mFragmentTag);
        }
        mAlertDialog = super.onCreateDialog(savedInstanceState);
        // The dialog built by the base class must contain both button ids, since neither lookup is
        // checked for null.
        Button yesButton = (Button)mAlertDialog.findViewById(R.id.btn_alertdialog_positive);
        yesButton.setOnClickListener(getYesButtonOnClickListener());
        Button noButton = (Button)mAlertDialog.findViewById(R.id.btn_alertdialog_noanswer);
        noButton.setOnClickListener(v -> mAlertDialog.cancel());
        return mAlertDialog;
    }

    public static SavedListDeleteListDialog newInstance(String listId, String fragmentTag) {
        SavedListDeleteListDialog instance = new SavedListDeleteListDialog();
        instance.mListId = listId;
        instance.mFragmentTag = fragmentTag;
        Bundle args = new Bundle();
        args.putString(ARG_LIST_ID, listId);
        args.putString(ARG_FRAGMENT_TAG, fragmentTag);
        instance.setArguments(args);
        return instance;
    }

    /**
     * The delete listener does not dismiss the dialog itself, and subclasses can override this
     * method to replace the action.
     */
    protected View.OnClickListener getYesButtonOnClickListener() {
        return v -> DataFromServerProvider.getInstance()
                .deleteSavedListById("SavedListDeleteListDialogDeleteListId", mListId, mFragmentTag);
    }
}
