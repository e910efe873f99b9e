/*
 * Binds venues to RecyclerView rows inflated from the DishProfileVenueBinding layout. Each holder
 * puts one Venue into its binding, together with a click handler that opens a detail screen for
 * the adapter's fragment tag.
 */
package com.aldanor.detail_screens.dishprofile;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.AldaNor.databinding.DishProfileVenueBinding;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

import java.util.List;

public class DishProfileVenueAdapter
        extends BaseRecyclerAdapterBinding<Venue, DishProfileVenueAdapter.ViewHolder> {

    public DishProfileVenueAdapter(
            @Nullable List<Venue> items, @Nullable String fragmentTag) {

        super(items, fragmentTag);
        // Keeps the tag in the inherited field as well as passing it to super, because every
        // holder reads it from there for its click handler.
        mFragmentTag = fragmentTag;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        DishProfileVenueBinding binding = DishProfileVenueBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new DishProfileVenueAdapter.ViewHolder(binding.getRoot());
    }

    public class ViewHolder extends BaseViewHolderBinding
            <DishProfileVenueBinding, Venue> {

        public ViewHolder(View itemView) {

            super(itemView);
        }

        @Override
        public void setData(Venue item) {

            // A null item leaves whatever venue and handler the recycled row last had still bound.
            if (item != null) {
                getBinding().setVenue(item);
                // Each bind creates a new handler rather than reusing one per holder.
                getBinding().setClickhandler(
                        new OpenDetailScreenClickHandler(DishProfileVenueAdapter.this.mFragmentTag));
            }
        }
    }
}
