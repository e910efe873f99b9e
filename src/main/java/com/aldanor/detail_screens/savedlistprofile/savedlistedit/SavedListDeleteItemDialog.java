/*
 * Asks the user to confirm removing one item from a saved list, reusing the dialog built by
 * SavedListDeleteListDialog and changing only its texts and its yes action. Confirming hands the
 * deletion to DataFromServerProvider under the event name SavedListEditDialogDeleteEvent, which
 * SavedListEditDialog listens for in order to close itself.
 */
package com.aldanor.detail_screens.savedlistprofile.savedlistedit;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.detail_screens.savedlistprofile.SavedListDeleteListDialog;
import com.swrve.sdk.R;

public class SavedListDeleteItemDialog extends SavedListDeleteListDialog {

    //fields
    private DataFromServer mDataFromServer;
    private String mBookmarkId;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The parent builds and stores the dialog first; only its title and message views then get
        // the item-specific strings.
        mAlertDialog = super.onCreateDialog(savedInstanceState);
        TextView textView = (TextView) mAlertDialog.findViewById(R.id.title);
        textView.setText(getResources().getString(R.string.delete_item_title));
        textView = (TextView) mAlertDialog.findViewById(com.facebook.common.R.id.message);
        textView.setText(getResources().getString(R.string.delete_item_message));
        return  mAlertDialog;
    }

    protected View.OnClickListener getYesButtonOnClickListener(){
        return v-> {
            mAlertDialog.cancel();
            DataFromServerProvider.getInstance().deleteItemFromSavedList("SavedListEditDialogDeleteEvent",  mBookmarkId,
                    mDataFromServer, mListId);
        };
    }

    public static SavedListDeleteItemDialog newInstance(DataFromServer mDataFromServer,  String mBookmarkId, String mListId) {
        SavedListDeleteItemDialog savedListDeleteListDialog = new SavedListDeleteItemDialog();
        // State is set directly on the new instance. mListId is a field of the parent class.
        savedListDeleteListDialog.mBookmarkId = mBookmarkId;
        savedListDeleteListDialog.mListId = mListId;
        savedListDeleteListDialog.mDataFromServer = mDataFromServer;
        return savedListDeleteListDialog;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed whenever the fragment pauses; the null check covers a pause that
        // comes before onCreateDialog has run.
        if(mAlertDialog != null){
            mAlertDialog.dismiss();
        }
    }
}
