/*
 * Shows a dialog listing the user's saved lists so the pending item can be saved into one of them,
 * with paging and a button to create a new list. newInstance stores the save event name and the
 * item, onCreateDialog builds the views with an empty adapter, and onStart requests the current
 * page. Loaded pages, row taps, close requests and load-more requests all come back through
 * onEvent, matched by event name. Choosing a list saves the item under that list's id and closes
 * the dialog.
 */
package com.aldanor.share.savelikesharebar.savedialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import com.aldanor.share.savelikesharebar.savedialog.newsavedlist.NewSavedListFragment;

import java.util.ArrayList;

public class SaveDialogFragment extends BaseFragment {

	//---------------------------------------------------------------------------------------------

	//region | Constants | Variables
	private Dialog mShareDialog = null;
	private SaveDialogAdapter mAdapter = null;
	private RecyclerView mRecyclerView = null;
	private String mSaveEvent = null;
	private SaveLikeShare mMainData = null;

	// Loading params
	private int mPage = 1;
	private int mPerPage = 20;
	//endregion

	//region | Initialisators
	public static SaveDialogFragment newInstance(String saveEvent, SaveLikeShare mainData) {

		// Init dialog and save data
		SaveDialogFragment fragment = new SaveDialogFragment();

		// Both values are set on fields, not in arguments, so a fragment the system recreates
		// starts with both null.
		fragment.mSaveEvent = saveEvent;
		fragment.mMainData = mainData;

		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		// Set Custom layout
		mShareDialog = new Dialog(getActivity());
		mShareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mShareDialog.setContentView(R.layout.save_dialog);
		mShareDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Taps outside the dialog do not close it; the back arrow and a list choice call
		// closeDialog.
		mShareDialog.setCanceledOnTouchOutside(false);

		// The progress bar is found here, before onStart triggers the first load that shows it.
		mCircularProgressBar = mShareDialog.findViewById(R.id.circularProgressBar);
		mRecyclerView = mShareDialog.findViewById(R.id.recyclerView);

		// RecyclerView
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(mLayoutManager);
		// The adapter starts with no data; rows appear only when the first load event arrives.
		mRecyclerView.setAdapter(initAdapter());

		// Click listeners
		Button addListButton = mShareDialog.findViewById(R.id.addListButton);
		ImageView backNavigation = mShareDialog.findViewById(R.id.back);

		addListButton.setOnClickListener(v -> addNewList());
		// Going back closes this dialog and posts the original save event with the item again, so
		// the listener for mSaveEvent receives it anew.
		backNavigation.setOnClickListener(v -> {
			closeDialog();
			EventsSender.postEvent(new BaseEvent<>(mSaveEvent, mMainData));
		});

		return mShareDialog;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Runs on every start, so returning to the fragment requests the current mPage again and
		// passes its results to addItemsToDataList again.
		loadDataFromServer();
	}

	private void addNewList() {
		NewSavedListFragment.newInstance(mSaveEvent, mMainData).show(getActivity().getSupportFragmentManager(), null);
	}

	public void closeDialog() {
		mShareDialog.cancel();
	}

	//endregion

	//region | Adapter
	public SaveDialogAdapter initAdapter() {
		mAdapter = new SaveDialogAdapter(null);

		return mAdapter;
	}

	public void loadDataFromServer() {
		showProgressAlert();

		// Chefs load lists by the chef update id with no tag, other signed-in users load their own
		// with this fragment's detail tag; with no user nothing is requested and the progress
		// alert shown above stays up.
		if (CoreData.getInstance().isChef()) {
			DataFromServerProvider.getInstance().getChefSavedLists("SaveDialogFragmentGetListsEvent", CoreData.getInstance().getChefUpdateId(), mPage, mPerPage, null);
		} else if (CoreData.getInstance().getUser() != null) {
			DataFromServerProvider.getInstance().getMySavedLists("SaveDialogFragmentGetListsEvent", mPage, mPerPage, getDetailTag());
		}
	}
	//endregion

	//---------------------------------------------------------------------------------------------

	//region | Events
	@Override
	public void onEvent(@NonNull BaseEvent event) {
		SavedList savedList;
		ArrayList<SavedList> savedLists;

		switch (event.getName()) {
			case "SaveDialogFragmentGetListsEvent":
				deleteProgressAlert();
				// The cast is unchecked; data that is not an ArrayList throws ClassCastException
				// here.
				savedLists = (ArrayList<SavedList>) event.getData();

				// A non-empty page is appended and shown; an empty or null page hides the list
				// only when nothing was loaded before, so an empty last page keeps existing rows.
				if (savedLists != null && !savedLists.isEmpty()) {
					mAdapter.addItemsToDataList(savedLists);
					mAdapter.notifyDataSetChanged();
					mRecyclerView.setVisibility(View.VISIBLE);
				} else if(mAdapter == null || mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty()) {
					mRecyclerView.setVisibility(View.GONE);
				}
				break;

			// Posted by a tapped row in SaveDialogAdapter; with no item or no list nothing happens
			// and the dialog stays open.
			case SaveDialogFragment.BASE_NAME: // List selected
				savedList = (SavedList) event.getData();

				if (mMainData != null && savedList != null) {
					mMainData.save(mSaveEvent, savedList.getId());

					closeDialog();
				}
				break;

			// Posted by NewSavedListFragment after it has created a list and saved the item into
			// it.
			case "SaveDialogFragmentCloseEvent":
				closeDialog();
				break;

			case "BaseRecyclerFragmentLoadMoreEvent":
				// An untagged event, or one whose tag matches this fragment's, advances the page
				// before loading, so page 1 becomes page 2.
				if (event.getTag() == null || isTagsEquals(event)) {
					mPage++;
					loadDataFromServer();
				}
				break;
		}
	}
	//endregion

	//---------------------------------------------------------------------------------------------

	//region | Life cycle
	@Override
	public void onPause() {
		super.onPause();

		// Hide dialog when app go on background mode
		if (mShareDialog != null) mShareDialog.dismiss();
	}

	@Nullable
	@Override
	public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
		return ScreenAnalyticEvent.LIST_SELECT;
	}
	//endregion

	//---------------------------------------------------------------------------------------------

	//region | Static variables
	public static final String BASE_NAME = "SaveDialogFragmentEvent";
	//endregion
}
