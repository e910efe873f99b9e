/*
 * Manages the associated-content section of a detail screen: a holder layout with a title and a
 * horizontal RecyclerView, found inside a given parent view. fillAssociatedContentFromList either
 * creates an AssociatedContentAdapter or appends to the one already attached, then shows the
 * section and picks its title from the fragment tag. clearContent hides the section, empties the
 * adapter and resets the added flag. The added flag is only recorded here; callers read it to
 * avoid filling twice.
 */
package com.aldanor.association_content;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.AssociationContentHolderBinding;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.data.DataFromServer;
import com.aldanor.detail_screens.postprofile.PostProfileFragment;
import com.aldanor.detail_screens.storyprofile.StoryProfileFragment;
import com.aldanor.detail_screens.videoprofile.VideoProfileFragment;

import java.util.ArrayList;

public class AssociationContentObject {

    /**
     * Stays null when the parent has no associated_content_layout_holder view, and then every
     * public method leaves the views untouched.
     */
    AssociationContentHolderBinding mAssociatedContentBinding;
    private Context mContext;

    private String mFragmentTag;

    private boolean mAssociatedContentAdded = false;

    public AssociationContentObject(View parent, String fragmentTag, Context context) {
        View linearLayout = parent.findViewById(R.id.associated_content_layout_holder);
        if (linearLayout != null) {
            mAssociatedContentBinding = DataBindingUtil.bind(linearLayout);
        }
        this.mFragmentTag = fragmentTag;
        mContext = context;
    }

    public boolean isAssociatedContentAdded() {
        return mAssociatedContentAdded;
    }

    public void setAssociatedContentAdded(boolean mAssociatedContentAdded) {
        this.mAssociatedContentAdded = mAssociatedContentAdded;
    }

    private void addListOfDataFromServer(ArrayList<DataFromServer> list, LinearLayout associatedContentHolder, RecyclerView recyclerView) {
        // Coming from fillAssociatedContentFromList, only a missing recycler can reach this
        // branch, because that method already rejects null and empty lists.
        if (recyclerView == null || list == null || list.isEmpty()) {
            associatedContentHolder.setVisibility(View.GONE);
        } else {
            // The cast assumes the recycler holds either no adapter or an
            // AssociatedContentAdapter; any other adapter type throws ClassCastException.
            AssociatedContentAdapter adapter = (AssociatedContentAdapter) recyclerView.getAdapter();
            // When the adapter already has data, the new items are only appended. The layout
            // manager is set up again only when there was no adapter or it held no data, so
            // repeated calls keep one adapter and grow its list.
            if (adapter != null && adapter.getDataList() != null && !adapter.getDataList().isEmpty()) {
                adapter.addItemsToDataList(list);
            } else {
                if (adapter == null) {
                    adapter = new AssociatedContentAdapter(list, mFragmentTag, mContext);
                } else {
                    adapter.addItemsToDataList(list);
                }
                BaseRecyclerAdapterBinding.setHorizontalLayoutManager(mContext, recyclerView, adapter);
            }
            recyclerView.setVisibility(View.VISIBLE);
            if (mFragmentTag != null && mAssociatedContentBinding != null) {
                // The title depends on whether the fragment tag contains a detail fragment's
                // simple class name, tested story first, then video, then post. A tag that matches
                // none of them keeps whatever title the layout already had.
                if (mFragmentTag.contains(StoryProfileFragment.class.getSimpleName())) {
                    mAssociatedContentBinding.associatedContentTitle.setText(R.string.associated_stories);
                } else if (mFragmentTag.contains(VideoProfileFragment.class.getSimpleName())) {
                    mAssociatedContentBinding.associatedContentTitle.setText(R.string.associated_videos);
                } else if (mFragmentTag.contains(PostProfileFragment.class.getSimpleName())) {
                    mAssociatedContentBinding.associatedContentTitle.setText(R.string.posts_associated);
                }
            }
            associatedContentHolder.setVisibility(View.VISIBLE);
        }
    }

    public void fillAssociatedContentFromList(ArrayList<DataFromServer> list) {
        if (list != null && !list.isEmpty() && mAssociatedContentBinding != null) {
            addListOfDataFromServer(list, mAssociatedContentBinding.associatedContentHolder, mAssociatedContentBinding.associatedContentRecycler);
            // The flag is set only after a non-empty list was actually passed on, so a null or
            // empty list leaves it false.
            setAssociatedContentAdded(true);
        }
    }

    public void clearContent() {
        if (mAssociatedContentBinding != null) {
            cleanHolder(mAssociatedContentBinding.associatedContentHolder);
            cleanAdapter(mAssociatedContentBinding.associatedContentRecycler);
        }
        // Reset even when there is no binding, so isAssociatedContentAdded reports false after any
        // clear.
        mAssociatedContentAdded = false;
    }

    private void cleanHolder(LinearLayout associatedContentHolder) {
        associatedContentHolder.setVisibility(View.GONE);
    }

    private void cleanAdapter(RecyclerView associatedContentRecycler) {
        AssociatedContentAdapter adapter = (AssociatedContentAdapter) associatedContentRecycler.getAdapter();
        if (adapter != null) {
            // Nulling the data list and notifying removes the rows but keeps the adapter attached.
            // The next fill therefore takes the branch that appends to this existing adapter and
            // sets up the layout manager again.
            adapter.setDataList(null);
            adapter.notifyDataSetChanged();
        }
    }
}
