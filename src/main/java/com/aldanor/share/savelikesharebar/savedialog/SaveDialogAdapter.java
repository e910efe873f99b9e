/*
 * Renders saved lists as one-title rows in the save dialog and turns a tap on a row into an event
 * named SaveDialogFragment.BASE_NAME that carries the tapped list. Binding any row also hands its
 * position to the base class's loadMore, so more pages are requested from binding, and isLastPage
 * decides when paging ends.
 */
package com.aldanor.share.savelikesharebar.savedialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.SaveDialogItemBinding;
import com.aldanor.EventsSender;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.savedList.SavedList;

import java.util.List;

public class SaveDialogAdapter extends BaseRecyclerAdapterBinding<SavedList, SaveDialogAdapter.ViewHolder> {

	//---------------------------------------------------------------------------------------------

	//region | Constructors
	public SaveDialogAdapter(List<SavedList> result) {
		super(result, null);
	}
	//endregion

	//region | Recycler View methods
	@Override
	public SaveDialogAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		SaveDialogItemBinding binding;

		binding = SaveDialogItemBinding.inflate(inflater, parent, false);
		return new SaveDialogAdapter.ViewHolder(binding.getRoot());
	}

	@Override
	public void onBindViewHolder(SaveDialogAdapter.ViewHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		loadMore(position);
	}

	@Override
	protected boolean isLastPage(List<SavedList> result) {
		// A page shorter than the page size also counts as the last one: with 20 per page, a reply
		// of 7 lists ends paging even when the base check does not.
		return super.isLastPage(result) || result.size() < mPerPage;
	}
	//endregion

	//---------------------------------------------------------------------------------------------

	//region | View holders
	public class ViewHolder extends BaseViewHolderBinding<SaveDialogItemBinding, SavedList> {

		private SavedList mSavedList = null;

		public ViewHolder(View itemView) {
			super(itemView);
		}

		@Override
		public void setData(SavedList object) {
			// The row keeps its list so onClick can post it; a null item sets no title, so a
			// recycled row keeps its earlier text but ignores taps.
			mSavedList = object;

			if (mSavedList != null) {
				// Title
				getBinding().title.setText(mSavedList.getName());
			}
		}

		@Override
		public void onClick(View v) {
			if (mSavedList != null) {
				EventsSender.postEvent(new BaseEvent<>(SaveDialogFragment.BASE_NAME, mSavedList));
			}
		}
	}
	//endregion
}
