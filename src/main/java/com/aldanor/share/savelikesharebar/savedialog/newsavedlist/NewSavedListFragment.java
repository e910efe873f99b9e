/*
 * Shows a small dialog where a name is typed to create a new saved list, then saves the pending
 * item into that list. newInstance receives the save event name and item from SaveDialogFragment;
 * the save button sends the trimmed name to the chef or the user create call, and the created list
 * returns through onEvent. On success it saves the item under the new list id, posts the close
 * event that SaveDialogFragment listens for, and closes itself, so both dialogs go away.
 */
package com.aldanor.share.savelikesharebar.savedialog.newsavedlist;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.CoreData;
import com.aldanor.EventsSender;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.SaveLikeShare;
import com.aldanor.data.savedList.SavedList;

public class NewSavedListFragment extends BaseFragment {

	//---------------------------------------------------------------------------------------------

	//region | Constants | Variables
	protected EditText mEditText = null;
	protected String mSaveEvent = null;
	protected SaveLikeShare mMainData = null;
	//endregion

	//region | Initialisators
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Set Custom layout
		mAlertDialog = new Dialog(getActivity());
		mAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mAlertDialog.setContentView(R.layout.new_saved_list_dialog);
		mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		mCircularProgressBar = mAlertDialog.findViewById(R.id.circularProgressBar);
		mEditText = mAlertDialog.findViewById(R.id.editText);
		mEditText.requestFocus();

		// Click listeners
		Button saveButton = mAlertDialog.findViewById(R.id.actionButton);
		ImageView backNavigation = mAlertDialog.findViewById(R.id.back);

		// The name is trimmed before the check in addNewList, so input of only spaces counts as
		// empty and sends nothing.
		saveButton.setOnClickListener(v -> addNewList(mEditText.getText().toString().trim()));
		backNavigation.setOnClickListener(v -> closeDialog());

		return mAlertDialog;
	}

	protected void addNewList(String name) {
		// Null or empty names are ignored with no message, and the dialog stays open.
		if (name != null && !name.isEmpty()) {
			showProgressAlert();

			// Chefs create the list under their chef update id; everyone else, even with no
			// signed-in user, goes through the plain create call.
			if (CoreData.getInstance().isChef()) {
				DataFromServerProvider.getInstance().postCreateNewChefSavedList("NewSavedListFragmentGetNewListEvent",
						CoreData.getInstance().getChefUpdateId(),
						name);
			} else {
				DataFromServerProvider.getInstance().postCreateNewMySavedList("NewSavedListFragmentGetNewListEvent",
						name);
			}
		}
	}

	public void closeDialog() {
		mAlertDialog.cancel();
	}
	//endregion

	//---------------------------------------------------------------------------------------------

	//region | Events
	@Override
	public void onEvent(@NonNull BaseEvent event) {
		super.onEvent(event);
		SavedList savedList;

		switch (event.getName()) {
			case "NewSavedListFragmentGetNewListEvent":
				savedList = (SavedList) event.getData();

				// A null result does nothing here, leaving the progress alert up and the dialog
				// open.
				if (savedList != null) {
					deleteProgressAlert();

					// Without item data the list is still created and both dialogs still close;
					// only the save is skipped.
					if (mMainData != null) {
						mMainData.save(mSaveEvent, savedList.getId());
					}

					// Posted before closing so the list dialog underneath closes too.
					EventsSender.postEvent(new BaseEvent<>("SaveDialogFragmentCloseEvent", null));

					closeDialog();
				}
				break;
			default:
		}
	}
	//endregion

	//---------------------------------------------------------------------------------------------

	//region | Initialisators
	public static NewSavedListFragment newInstance(String saveEvent, SaveLikeShare mainData) {
		// Fields are set directly rather than through arguments, so they are null if the system
		// recreates the fragment.
		NewSavedListFragment fragment = new NewSavedListFragment();

		fragment.mMainData = mainData;
		fragment.mSaveEvent = saveEvent;

		return fragment;
	}
	//endregion

	//---------------------------------------------------------------------------------------------

	//region | Life cycle
	@Override
	public void onPause() {
		super.onPause();

		// Hide dialog when app go on background mode
		if (mAlertDialog != null) mAlertDialog.dismiss();
	}

	@Nullable
	@Override
	public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
		return ScreenAnalyticEvent.LIST_CREATE;
	}
	//endregion
}
