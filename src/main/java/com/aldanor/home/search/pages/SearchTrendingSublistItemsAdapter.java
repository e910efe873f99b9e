/*
 * Serves a mixed list of server items to a RecyclerView, with a different row layout for each kind
 * of item. getItemViewType turns each item's ServerDataType into its ordinal, and
 * onCreateViewHolder maps that number back to the enum to pick a layout and holder. Venues, dishes
 * and chefs get their own holders; every other type falls through to the story holder. One
 * OpenDetailScreenClickHandler, built from the fragment tag, is shared by every holder of the
 * three inner kinds.
 */
package com.aldanor.home.search.pages;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Optional;
import com.aldanor.AldaNor.databinding.FeedmeChefItemBinding;
import com.aldanor.AldaNor.databinding.SearchCommonItemViewBinding;
import com.aldanor.AldaNor.databinding.SearchDishItemViewBinding;
import com.aldanor.AldaNor.databinding.SearchVenueItemViewBinding;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;
import com.aldanor.home.map.experts.FeedMeChefViewHolder;

import java.util.List;

public class SearchTrendingSublistItemsAdapter extends BaseRecyclerAdapterBinding<DataFromServer, BaseViewHolderBinding> {

    /**
     * Created once in the constructor and attached to each inner holder's binding as that holder
     * is constructed.
     */
    @NonNull
    private final OpenDetailScreenClickHandler mClickHandler;

    public SearchTrendingSublistItemsAdapter(@Nullable List<DataFromServer> dataList, @Nullable String fragmentTag) {
        super(dataList, fragmentTag);
        // Uses mFragmentTag after super(...) has run, so the handler gets the tag the base adapter
        // was given.
        mClickHandler = new OpenDetailScreenClickHandler(mFragmentTag);
    }

    @Override
    public BaseViewHolderBinding onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolderBinding viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type is used as an index into ServerDataType.values(), so it must be an ordinal
        // in range; any other number throws before a layout is chosen.
        switch (ServerDataType.values()[viewType]) {
            case VENUE:
                SearchVenueItemViewBinding venueItemBinding = SearchVenueItemViewBinding.inflate(inflater, parent, false);
                viewHolder = new SearchSublistVenueCommonItemViewHolder(venueItemBinding.getRoot());
                break;
            case DISH:
                SearchDishItemViewBinding dishItemBinding = SearchDishItemViewBinding.inflate(inflater, parent, false);
                viewHolder = new SearchSublistDishCommonItemViewHolder(dishItemBinding.getRoot());
                break;
            case CHEF:
                FeedmeChefItemBinding chefItemBinding = FeedmeChefItemBinding.inflate(inflater, parent, false);
                // The chef holder is the one shared from the map experts screen, so it gets the
                // fragment tag and a number instead of this adapter's click handler.
                viewHolder = new FeedMeChefViewHolder(chefItemBinding.getRoot(), mFragmentTag, 2);
                break;
            // Catches every type other than VENUE, DISH and CHEF, including whatever constant the
            // fallback view type number happens to index.
            default:
                SearchCommonItemViewBinding itemViewBinding = SearchCommonItemViewBinding.inflate(inflater, parent, false);
                viewHolder = new SearchSublistStoryCommonItemViewHolder(itemViewBinding.getRoot());
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Becomes empty when the list is null, the element at the position is null or its type is
        // null. For example, a DISH item at position 3 yields DISH.ordinal().
        ServerDataType type = Optional.ofNullable(getDataList())
                .map(list -> list.get(position))
                .map(DataFromServer::getType)
                .orElse(null);
        // Without a type, the base adapter's view type is used, which onCreateViewHolder still
        // reads as an ordinal.
        return type == null ? super.getItemViewType(position) : type.ordinal();
    }

    class SearchSublistVenueCommonItemViewHolder extends BaseViewHolderBinding<SearchVenueItemViewBinding, Venue> {

        private SearchSublistVenueCommonItemViewHolder(@NonNull View itemView) {
            super(itemView);
            getBinding().setClickHandler(mClickHandler);
        }

        @Override
        public void setData(@NonNull Venue venue) {
            getBinding().setVenue(venue);
        }
    }

    /**
     * Dish rows bind both the dish and its minimal venue, so the dish layout can show where it is
     * served.
     */
    class SearchSublistDishCommonItemViewHolder extends BaseViewHolderBinding<SearchDishItemViewBinding, Dish> {

        private SearchSublistDishCommonItemViewHolder(@NonNull View itemView) {
            super(itemView);
            getBinding().setClickHandler(mClickHandler);
        }

        @Override
        public void setData(@NonNull Dish dish) {
            getBinding().setDish(dish);
            getBinding().setVenue(dish.getMinVenue());
        }
    }

    /**
     * Takes any DataFromServer, so it can render whatever the default branch sends to it.
     */
    class SearchSublistStoryCommonItemViewHolder extends BaseViewHolderBinding<SearchCommonItemViewBinding, DataFromServer> {

        private SearchSublistStoryCommonItemViewHolder(@NonNull View itemView) {
            super(itemView);
            getBinding().setClickHandler(mClickHandler);
        }

        @Override
        public void setData(@NonNull DataFromServer data) {
            getBinding().setData(data);
        }
    }
}
