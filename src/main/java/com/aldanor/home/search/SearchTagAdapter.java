/*
 * Binds a list of tag strings to clickable tag views. A click posts an "onSearchTagClickedEvent"
 * that carries the tag and the owning fragment's tag, so the fragment that created the adapter can
 * react to it.
 */
package com.aldanor.home.search;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.ViewTagBinding;
import com.aldanor.EventsSender;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;

import java.util.List;

public class SearchTagAdapter extends BaseRecyclerAdapterBinding<String, SearchTagAdapter.TagViewHolder> {

    /**
     * Data may be null, and the list then starts with no items. fragmentTag is kept by the base
     * class and is stamped on every click event this adapter posts.
     */
    SearchTagAdapter(@Nullable List<String> data, @NonNull final String fragmentTag) {
        super(data, fragmentTag);
    }

    @NonNull
    @Override
    public TagViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        final ViewTagBinding binding =
                ViewTagBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new TagViewHolder(binding.getRoot());
    }

    public class TagViewHolder extends BaseViewHolderBinding<ViewTagBinding, String> {

        private TagViewHolder(@NonNull final View itemView) {
            super(itemView);
        }

        @Override
        public void setData(@NonNull final String tag) {
            // The listener captures the tag as given, so the event carries "Pizza" even though the
            // view shows "pizza".
            getBinding().tag.setOnClickListener(view -> EventsSender.postEvent(new BaseEvent<>("onSearchTagClickedEvent", tag, mFragmentTag)));
            getBinding().tag.setText(tag.toLowerCase());
        }
    }
}
