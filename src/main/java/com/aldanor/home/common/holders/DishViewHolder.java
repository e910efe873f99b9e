/*
 * Binds a dish item. Tag visibility and the detail click handler are set once at construction,
 * while each bind sets the localized tag text and, when data is present, the dish and its closest
 * venue.
 */
package com.aldanor.home.common.holders;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;
import com.annimon.stream.Optional;
import com.aldanor.AldaNor.databinding.ViewholderDishBinding;
import com.aldanor.data.dish.Dish;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.home.common.GeneralListDataViewHolder;

public class DishViewHolder extends GeneralListDataViewHolder<ViewholderDishBinding, Dish> {

    public DishViewHolder(final @NonNull View itemView, final @NonNull String fragmentTag, final boolean showTag) {
        super(itemView, fragmentTag, showTag);
        getBinding().setShowTag(showTag());
        getBinding().setClickHandler(new OpenDetailScreenClickHandler(fragmentTag));
    }

    @Override
    public void setData(@Nullable final Dish data) {
        super.setData(data);

        // The tag text is set before any null check, so it is bound even when data is null.
        getBinding().setTag(getTag());

        // Null data skips both the dish and the venue setters, leaving whatever the binding
        // already held.
        Optional.ofNullable(data).ifPresent(dish -> {
            getBinding().setDish(dish);
            getBinding().setVenue(dish.getClosest_venue());
        });
    }

    @NonNull
    public String getTag() {
        // String resource with the dish tag text
        return getContext().getResources().getString(R.string.dish);
    }
}
