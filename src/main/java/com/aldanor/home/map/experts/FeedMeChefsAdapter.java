/*
 * Adapter for the chef grid. It inflates one chef item binding per row and wraps it in
 * FeedMeChefViewHolder with the fragment tag. On every bind it passes the bound position to
 * loadMore for paging.
 */
package com.aldanor.home.map.experts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aldanor.AldaNor.databinding.FeedmeChefItemBinding;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.data.chef.Chef;

import java.util.List;

public class FeedMeChefsAdapter extends BaseRecyclerAdapterBinding<Chef, FeedMeChefViewHolder> {

    public FeedMeChefsAdapter(@Nullable List<Chef> dataList, @Nullable String fragmentTag) {
        super(dataList, fragmentTag);
    }

    @Override
    public FeedMeChefViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's XML layout params are not resolved against
        // the grid.
        FeedmeChefItemBinding binding = FeedmeChefItemBinding.inflate(LayoutInflater.from(parent.getContext()));
        // The 5 caps each row's venues text at five lines.
        return new FeedMeChefViewHolder(binding.getRoot(), mFragmentTag, 5);
    }

    @Override
    public void onBindViewHolder(@NonNull FeedMeChefViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        loadMore(position);
    }
}
