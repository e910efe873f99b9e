/*
 * Shows an options dialog for one item of a saved list: a save, like and share bar built by
 * SaveLikeShareObject, a close button, and a delete entry only when mItIsMe is true. Delete opens
 * SavedListDeleteItemDialog. When the deletion reports back through
 * SavedListEditDialogDeleteEvent, this dialog closes and posts SavedListFragmentDeleteItemEvent so
 * the list can drop the row. Bookmark and recommend events replace the held item and pass it on to
 * the share bar. onCreateDialog must run before onEvent handles those two events, since it creates
 * mSavedLikeShareObject.
 */
package com.aldanor.detail_screens.savedlistprofile.savedlistedit;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.data.DataFromServer;
import com.aldanor.share.savelikesharebar.SaveLikeShareObject;

public class SavedListEditDialog extends BaseFragment {


    //fields
    protected DataFromServer mMainData = null;
    private String mFragmentTag;
    /**
     * Id of the item's entry in the list. It is passed to the delete dialog as the bookmark id and
     * is sent back in the delete-item event.
     */
    private String mAdapterDataId;
    private SaveLikeShareObject mSavedLikeShareObject = null;
    private String mListId;
    //flag that says - this is the users saved list, so we must provide option to delete items
    private boolean mItIsMe = false;

    public SavedListEditDialog() {
        // Required empty public constructor
    }

    public static SavedListEditDialog newInstance(DataFromServer mMainData, String mFragmentTag, String mAdapterDataId,
                                                  String mListId, boolean itIsMe) {
        SavedListEditDialog savedListEditDialog = new SavedListEditDialog();
        savedListEditDialog.mMainData = mMainData;
        savedListEditDialog.mFragmentTag = mFragmentTag;
        savedListEditDialog.mAdapterDataId = mAdapterDataId;
        savedListEditDialog.mListId = mListId;
        savedListEditDialog.mItIsMe = itIsMe;
        return savedListEditDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        mAlertDialog = new Dialog(getActivity());
        mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mAlertDialog.setContentView(R.layout.saved_list_edit_dialog);
        // A transparent colour replaces the window's default background, leaving only the layout's
        // own drawing visible.
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        ViewGroup layout = (ViewGroup) mAlertDialog.findViewById(R.id.holder);
        ImageButton closeButton = (ImageButton) mAlertDialog.findViewById(R.id.button_close);
        closeButton.setOnClickListener(v -> mAlertDialog.cancel());
        TextView deleteButton = (TextView) mAlertDialog.findViewById(R.id.deleteItem);
        if(mItIsMe) {
            deleteButton.setOnClickListener(v -> showDeleteDialog());
        } else {
            // For another user's list the delete entry is removed from the layout, not just
            // disabled.
            deleteButton.setVisibility(View.GONE);
        }
        // The share bar is built inside the holder view with the current item; later item changes
        // reach it through updateMainData.
        mSavedLikeShareObject = new SaveLikeShareObject(layout, mMainData, mFragmentTag, getActivity());
        return mAlertDialog;
    }

    private void showDeleteDialog() {
        SavedListDeleteItemDialog
                .newInstance(mMainData, mAdapterDataId, mListId)
                .show(getActivity().getFragmentManager(), null);
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        switch (event.getName()) {
            case "SavedListEditDialogDeleteEvent":
                // Deletion counts as done only when the event carries data; an event without data
                // leaves this dialog open.
                if (event.getData() != null) {
                    //close this dialog
                    mAlertDialog.cancel();
                    //update saved list
                    EventsSender.postEvent(new BaseEvent<>("SavedListFragmentDeleteItemEvent", mAdapterDataId, mFragmentTag));
                }
                break;
            case "GeneralListDataFragmentBookmarkedEvent":
                // The cast expects the event data to be a DataFromServer. The updated item
                // replaces mMainData, so later delete and share actions use the refreshed item.
                DataFromServer dataFromServerBookmark = (DataFromServer) event.getData();
                if(dataFromServerBookmark != null) {
                    this.mMainData = dataFromServerBookmark;
                    mSavedLikeShareObject.updateMainData(mMainData);
                }
                break;
            case "GeneralListDataFragmentRecommendedEvent":
                DataFromServer dataFromServerRecommended = (DataFromServer) event.getData();
                if(dataFromServerRecommended != null) {
                    this.mMainData = dataFromServerRecommended;
                    mSavedLikeShareObject.updateMainData(mMainData);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing dismisses the dialog; the null check covers a pause that comes before
        // onCreateDialog has run.
        if(mAlertDialog != null){
            mAlertDialog.dismiss();
        }
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.LIST_CONTENT_OPTIONS;
    }
}
