/*
 * Shows a list of dish-and-review pairs as chef review rows bound through data binding. Every bind
 * also passes its position to the base adapter's loadMore. Each row holder gets one click handler
 * built from the adapter's fragment tag. A row with no review hides its recommendations block.
 */
package com.aldanor.detail_screens.dishprofile;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Stream;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.ChefReviewItemBinding;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.dish.DishWithReview;
import com.aldanor.data.post.Post;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

import java.util.List;

/**
 * Adapter for a list of dishes, each shown together with its review.
 */

public class DishAdapter extends BaseRecyclerAdapterBinding<DishWithReview, DishAdapter.DishViewHolder> {

    public DishAdapter(List<DishWithReview> dishList, String fragmentTag) {

        super(dishList, fragmentTag);
    }

    @Override
    public DishViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        ChefReviewItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.chef_review_item, parent, false);
        return new DishViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(DishViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // This runs on every bind, after the base class has handled it.
        loadMore(position);
    }

    class DishViewHolder extends BaseViewHolderBinding<ChefReviewItemBinding, DishWithReview> {

        public DishViewHolder(View itemView) {
            super(itemView);
            // The handler depends only on the fragment tag, so it is set once per holder and not
            // on every bind.
            getBinding().setClickHandler(new OpenDetailScreenClickHandler(mFragmentTag));
        }

        @Override
        public void setData(DishWithReview dishWithReview) {
            // A null item binds nothing, so the row keeps the views it showed before.
            if (dishWithReview != null) {
                Dish dish = dishWithReview.getDish();
                Post review = dishWithReview.getReview();

                getBinding().setDish(dish);

                // Show the venue of the first review, if any.
                Stream.ofNullable(dish.getReviews())
                        .map(Post::getVenue)
                        .findFirst()
                        .ifPresent(getBinding()::setVenue);

                // Without a review, only the recommendations block is hidden; chef, comment and
                // the self-review flag are not set.
                if (review == null) {
                    getBinding().recommendations.setVisibility(View.GONE);
                } else {
                    getBinding().setChef(review.getChef());
                    getBinding().setComment(review.getBody());
                    // The flag is true only when the post is a review and also the chef's own
                    // review.
                    getBinding().setIsChefSelfReview(review.isReview() && review.isSelfReview());
                }
            }
        }
    }
}
