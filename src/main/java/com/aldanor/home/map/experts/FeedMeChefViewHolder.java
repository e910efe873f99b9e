/*
 * Binds one Chef to a chef grid item. The constructor attaches a click handler keyed by the
 * fragment tag and caps the venues text at a given line count. setData then pushes a non-null Chef
 * into the binding.
 */
package com.aldanor.home.map.experts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.databinding.FeedmeChefItemBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.chef.Chef;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

public class FeedMeChefViewHolder extends BaseViewHolderBinding<FeedmeChefItemBinding, Chef> {
    public FeedMeChefViewHolder(@NonNull View itemView, @NonNull String fragmentTag, int venuesInRow) {
        super(itemView);
        getBinding().setClickHandler(new OpenDetailScreenClickHandler(fragmentTag));
        getBinding().chefVenues.setMaxLines(venuesInRow);
    }

    @Override
    public void setData(@Nullable Chef item) {
        // A null item does nothing, so a recycled row keeps the chef it showed before.
        if (item != null) {
            getBinding().setChef(item);
        }
    }
}
