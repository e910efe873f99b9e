/*
 * Binds one saved list into its item layout and attaches a click handler that posts clicks under
 * the holder's event name and fragment tag.
 */
package com.aldanor.detail_screens.userprofile;

import android.view.View;

import com.aldanor.AldaNor.databinding.MeProfileSavedListsItemBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.savedList.SavedList;

public class SavedListsViewHolder extends BaseViewHolderBinding<MeProfileSavedListsItemBinding, SavedList> {

	private String mEventName = null;
	private String mFragmentTag = null;

	public SavedListsViewHolder(View itemView, String eventName, String fragmentTag) {
		super(itemView);
		mEventName = eventName;
		mFragmentTag = fragmentTag;
	}

	@Override
	public void setData(SavedList savedList) {
		getBinding().setSavedList(savedList);
		// A fresh handler is made on every bind; it holds only the event name and tag, not the
		// list.
		getBinding().setClickHandler(new OnListClickHandler(mFragmentTag, mEventName));
	}
}
