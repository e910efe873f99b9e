/*
 * Reuses the new-list dialog to rename an existing saved list. The dialog opens with the current
 * name filled in, and addNewList sends the new name to the server instead of creating a list. The
 * server reply in onEvent updates the local SavedList and announces success or failure to the
 * fragment named by mFragmentTag. The list and tag are kept both in fields and in the arguments,
 * so a re-created dialog can restore them.
 */
package com.aldanor.detail_screens.savedlistprofile;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.share.savelikesharebar.savedialog.newsavedlist.NewSavedListFragment;

import org.parceler.Parcels;

public class ChangeNameDialog extends NewSavedListFragment {

    private SavedList mSavedList = null;
    private String mFragmentTag = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fields are null after the system re-creates the fragment, so they are read back from
        // the arguments written in newInstance.
        if (mSavedList == null) {
            mSavedList = Parcels.unwrap(getArguments().getParcelable("SAVED_LIST"));
            mFragmentTag = getArguments().getString("FRAGMENT_TAG");
        }
        mAlertDialog = super.onCreateDialog(savedInstanceState);
        // Prefills the current name. mSavedList is set through newInstance, or restored from the
        // arguments after re-creation.
        mEditText.setText(mSavedList.getName());
        return mAlertDialog;
    }

    @Override
    protected void addNewList(String s) {
        // Null or empty input sends no request.
        if(s != null && !s.isEmpty()) {
            showProgressAlert();
            DataFromServerProvider.getInstance().changeSavedListName("ChangeNameDialogChangeListNameEvent", mSavedList.getId(), s);
        }
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        switch(event.getName()) {
            case "ChangeNameDialogChangeListNameEvent":
                deleteProgressAlert();
                // A null payload counts as failure. On success the name is read again from the
                // edit text, trimmed, and stored on the shared SavedList. Both outcomes close the
                // dialog.
                if(event.getData() != null) {
                    mSavedList.setName(mEditText.getText().toString().trim());
                    EventsSender.postEvent(new BaseEvent<>("ChangeNameDialogListNameChanged", null, mFragmentTag));
                    closeDialog();
                } else {
                    EventsSender.postEvent(new BaseEvent<>("ChangeNameDialogListNameChangedError", null, mFragmentTag));
                    closeDialog();
                }
                break;
        }
    }

    public static ChangeNameDialog newInstance(SavedList savedList, String tag) {
        ChangeNameDialog fragment = new ChangeNameDialog();
        fragment.mSavedList = savedList;
        fragment.mFragmentTag = tag;
        // Needs the arguments Bundle to exist already, since none is created here. Writing both
        // values lets onCreateDialog restore them.
        fragment.getArguments().putParcelable("SAVED_LIST", Parcels.wrap(savedList));
        fragment.getArguments().putString("FRAGMENT_TAG", tag);
        return fragment;
    }

    @Override
    @Nullable
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.LIST_EDIT;
    }
}
