/*
 * Recycler adapter that shows saved lists using the saved-list item layout.
 */
package com.aldanor.detail_screens.chefprofile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aldanor.AldaNor.databinding.MeProfileSavedListsItemBinding;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.detail_screens.userprofile.SavedListsViewHolder;

import java.util.List;

public class ChefListAdapter extends BaseRecyclerAdapterBinding<SavedList, SavedListsViewHolder> {
    public ChefListAdapter(List<SavedList> items, String fragmentTag) {
        super(items, fragmentTag);
    }

    @Override
    public SavedListsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the item view itself.
        MeProfileSavedListsItemBinding binding = MeProfileSavedListsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Hands the view holder the event name MeProfileFragmentClickListEvent along with this
        // adapter's fragment tag.
        return new SavedListsViewHolder(binding.getRoot(), "MeProfileFragmentClickListEvent", mFragmentTag);
    }
}
