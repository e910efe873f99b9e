/*
 * Binds dishes into recycler rows and turns a row tap into a named event on the shared event bus.
 * The event carries the owning fragment's tag so the add-review fragment's event handler can pick
 * up the tapped dish.
 */
package com.aldanor.detail_screens.venueprofile.venueaddreviewprofile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.FeedmeDishItemBinding;
import com.aldanor.EventsSender;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.dish.Dish;

import java.util.List;

public class VenueAddReviewAdapter<T> extends BaseRecyclerAdapterBinding<T, VenueAddReviewAdapter<T>.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder, so it is unset until the first row has been
     * created.
     */
    private Context mContext;

    public VenueAddReviewAdapter(List<T> objects, String fragmentTag) {
        super(objects, fragmentTag);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();

        // attachToRoot is false because the recycler view attaches the row itself.
        FeedmeDishItemBinding binding = FeedmeDishItemBinding.inflate(LayoutInflater.from(mContext), parent, false);

        View root = binding.getRoot();

        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Every bind hands its position to the inherited loadMore after the base binding has run.
        loadMore(position);
    }

    protected void clickToDish(Dish dish) {
        EventsSender.postEvent(new BaseEvent<>("VenueAddReviewFragmentClickDishEvent", dish, mFragmentTag));
    }

    public class ViewHolder extends BaseViewHolderBinding<FeedmeDishItemBinding, Dish> {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Dish dish) {
            // A null dish leaves the binding untouched, so a recycled row keeps whatever dish it
            // showed before.
            if (dish != null) {
                getBinding().setDish(dish);
            }
        }

        @Override
        public void onClick(View v) {
            // Ignores clicks when the list is null or the adapter position is negative or past its end.
            int position = getAdapterPosition();
            if (mDataList != null && position >= 0 && position < mDataList.size()) {
                Dish data = (Dish) mDataList.get(position);
                clickToDish(data);
            }
        }
    }
}
