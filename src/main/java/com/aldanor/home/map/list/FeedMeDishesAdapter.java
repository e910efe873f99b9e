/*
 * Adapter for the dish results list, where each row is a venue with a horizontal strip of its
 * dishes. Each row's holder owns one nested FeedMeDishesItemAdapter. The holder creates it the
 * first time it binds a venue with dishes and refills it on later binds, so recycled rows reuse
 * it. Binding a row also passes its position to loadMore for paging.
 */
package com.aldanor.home.map.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.AldaNor.databinding.FeedmeDishesItemBinding;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

import java.util.List;

public class FeedMeDishesAdapter extends BaseRecyclerAdapterBinding<DataFromServer, FeedMeDishesAdapter.ViewHolder> {

    public FeedMeDishesAdapter(List<DataFromServer> dataList, String keyEventForCancel) {
        super(dataList, keyEventForCancel);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached to it, so the row keeps its XML root's
        // layout params.
        FeedmeDishesItemBinding view = FeedmeDishesItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(view.getRoot());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        loadMore(position);
    }

    private FeedMeDishesItemAdapter getDishesItemAdapter(List<Dish> dishList, Venue venue) {
        return new FeedMeDishesItemAdapter(dishList, mFragmentTag, venue);
    }


    public class ViewHolder extends BaseViewHolderBinding<FeedmeDishesItemBinding, DataFromServer> {
        /**
         * Created on this holder's first bind of a venue that has dishes, then reused for every
         * later bind.
         */
        private FeedMeDishesItemAdapter mDishesAdapter;


        public ViewHolder(View itemView) {
            super(itemView);
            getBinding().setClickHandler(new OpenDetailScreenClickHandler(FeedMeDishesAdapter.this.mFragmentTag));
        }

        @Override
        public void setData(DataFromServer data) {
            // Items that are not a Venue are skipped, so the row keeps its previous binding.
            if (data instanceof Venue) {
                Venue venue = (Venue) data;
                getBinding().setVenue(venue);
                if (venue.getDishes() != null && !venue.getDishes().isEmpty()) {
                    getBinding().dishRecycler.setVisibility(View.VISIBLE);
                    if (mDishesAdapter == null) {
                        // The layout manager is set only once, alongside the adapter, because the
                        // nested recycler keeps both across rebinds.
                        BaseRecyclerAdapterBinding.setHorizontalLayoutManager(itemView.getContext(), getBinding().dishRecycler);
                        mDishesAdapter = getDishesItemAdapter(venue.getDishes(), venue);
                        getBinding().dishRecycler.setAdapter(mDishesAdapter);
                    } else {
                        // Swaps in this venue's dishes and redraws the whole strip.
                        mDishesAdapter.setDataList(null);
                        mDishesAdapter.setDataList(venue.getDishes());
                        mDishesAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A venue with no dishes hides the strip instead of showing an empty one.
                    getBinding().dishRecycler.setVisibility(View.GONE);
                }
            }
        }

    }
}
