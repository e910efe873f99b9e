/*
 * Shows filter values as rows with a check image, and adds or removes a value from a selection
 * list when its row is tapped. The constructor keeps the given list by reference rather than
 * copying it, so the caller's list sees every change, and getSelectedItems returns that same
 * object. setData shows whether a value is in the list when a row is bound, and onClick changes
 * it; both use equals-based indexOf.
 */
package com.aldanor.filter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.AldaNor.databinding.ViewSearchListItemBinding;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for filter screens.
 */
public class BaseFilterAdapter extends BaseRecyclerAdapterBinding<String, BaseFilterAdapter.ViewHolder> {

    private ArrayList<String> mSelectedItems;

    /**
     * A null selection list becomes a new empty one, so the later indexOf and add calls never meet
     * null.
     */
    public BaseFilterAdapter(List<String> dataList, ArrayList<String> selectedList) {
        super(dataList, null);
        if (selectedList == null) {
            mSelectedItems = new ArrayList<>();
        } else {
            mSelectedItems = selectedList;
        }
    }

    public ArrayList<String> getSelectedItems() {
        return mSelectedItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewSearchListItemBinding binding = ViewSearchListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        loadMore(position);
    }

    public class ViewHolder extends BaseViewHolderBinding<ViewSearchListItemBinding, String> {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(String data) {
            getBinding().text.setText(data);
            int selectedIndex = mSelectedItems.indexOf(data);
            // INVISIBLE, rather than GONE, keeps the image's space in the row layout.
            if (selectedIndex == -1) {
                getBinding().selectedImage.setVisibility(View.INVISIBLE);

            } else {
                getBinding().selectedImage.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Taps on a row whose adapter position is unknown, such as one being removed, are
            // ignored so that mDataList.get always gets a valid index.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            String data = mDataList.get(getAdapterPosition());
            int selectedIndex = mSelectedItems.indexOf(data);
            // A value is added only when it is absent, so taps never create duplicates; a second
            // tap removes it by its index.
            if (selectedIndex == -1) {
                mSelectedItems.add(data);
                getBinding().selectedImage.setVisibility(View.VISIBLE);
            } else {
                mSelectedItems.remove(selectedIndex);
                getBinding().selectedImage.setVisibility(View.INVISIBLE);
            }
        }
    }
}
