/*
 * Shows the user's tags as checkbox rows and tracks which ones the user toggled. Every incoming
 * list is wrapped into InterestItem objects before reaching the base adapter, each row binds an
 * item through the checkbox layout, and getChangedTags later reads those items back to find real
 * changes.
 */
package com.aldanor.interest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Objects;
import com.aldanor.AldaNor.databinding.ViewCheckboxBinding;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.data.ShareObject;
import com.aldanor.home.treanding.Tag;

import java.util.List;

public class UserInterestAdapter extends BaseRecyclerAdapterBinding {
    UserInterestAdapter() {
        super(null, null);
    }

    /**
     * Returns only tags whose row was touched and ends in a different state than the tag started
     * with; for example, a tag with interested true that is unchecked counts, but one unchecked
     * and then checked again does not.
     */
    @NonNull
    List<Tag> getChangedTags() {
        return CFUtils.streamOfClass(getDataList(), InterestItem.class)
                .filterNot(item -> item.isSelectedValue() == null)
                .filterNot(item -> Objects.equals(item.isSelectedValue(), item.getTag().isInterested()))
                .map(InterestItem::getTag)
                .toList();
    }

    @NonNull
    private List<InterestItem> createInterestItemsList(@Nullable final List<?> dataList) {
        return CFUtils.streamOfClass(dataList, Tag.class)
                .map(InterestItem::new)
                .toList();
    }

    @Override
    public void setDataList(@Nullable final List dataList) {
        // Both entry points wrap the raw tags so the data list holds InterestItem rows, which
        // getChangedTags relies on.
        super.setDataList(createInterestItemsList(dataList));
    }

    @Override
    public void addItemsToDataList(@Nullable final List dataList) {
        super.addItemsToDataList(createInterestItemsList(dataList));
    }

    @Override
    public BaseViewHolderBinding onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final ViewCheckboxBinding binding = ViewCheckboxBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);
        return new InterestViewHolderBinding(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolderBinding holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Hands each bound position to the base class's loadMore after binding.
        loadMore(position);
    }

    class InterestViewHolderBinding extends BaseViewHolderBinding<ViewCheckboxBinding, CheckboxItem> {
        InterestViewHolderBinding(@NonNull final View itemView) {
            super(itemView);
        }

        @Override
        public void setData(@NonNull final CheckboxItem data) {
            getBinding().setItem(data);
            getBinding().executePendingBindings();
        }
    }

    /**
     * Row model pairing a tag with the user's choice; isSelectedValue stays null until setSelected
     * is called, meaning the row still shows the tag's own interest state.
     */
    private static class InterestItem extends ShareObject implements CheckboxItem {
        @NonNull
        private final Tag tag;

        @Nullable
        private Boolean isSelectedValue;

        @NonNull
        public Tag getTag() {
            return tag;
        }

        @Nullable
        public Boolean isSelectedValue() {
            return isSelectedValue;
        }

        InterestItem(@NonNull final Tag tag) {
            this.tag = tag;
            // Fills the id field inherited from ShareObject with the tag's id.
            id = tag.getId();
        }

        @Override
        public boolean isSelected() {
            return isSelectedValue == null ? tag.isInterested() : isSelectedValue;
        }

        @Override
        public void setSelected(boolean selected) {
            isSelectedValue = selected;
        }

        @Override
        public String getText() {
            return tag.getName();
        }
    }
}
