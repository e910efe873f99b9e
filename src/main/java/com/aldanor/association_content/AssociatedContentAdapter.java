/*
 * Feeds a horizontal list of related items into a RecyclerView and picks one of two row layouts
 * for each item. getItemViewType marks Chef items as type 0 and everything else as type 1.
 * onCreateViewHolder turns that type into a chef row or a generic row. The generic row's holder
 * chooses a FillDataManager method from the item's runtime class. Both holders reach the adapter's
 * fragment tag through the enclosing adapter instance.
 */
package com.aldanor.association_content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.AldaNor.databinding.AssociatedItemBinding;
import com.aldanor.AldaNor.databinding.VenueChefItemBinding;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.SaveLikeShare;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.guide.Guide;
import com.aldanor.data.post.Post;
import com.aldanor.data.story.Story;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

import java.util.List;

public class AssociatedContentAdapter extends BaseRecyclerAdapterBinding<DataFromServer, BaseViewHolderBinding> {

    public AssociatedContentAdapter(List<DataFromServer> dataList, String parentFragmentTag, Context context) {
        super(dataList, parentFragmentTag);
    }


    @Override
    public int getItemViewType(int position) {
        // A null list or an out-of-range position gives a null item, which falls through to the
        // generic type 1 instead of throwing.
        DataFromServer currentItem = mDataList != null && position < mDataList.size() ? mDataList.get(position) : null;
        int type = 1;
        if (currentItem != null) {
            // Matching compares simple class names rather than using instanceof, so only an object
            // whose class is named exactly Chef gets type 0, and a subclass of Chef would get type
            // 1. For a list of [Chef, Dish] the types are 0 and 1.
            if (currentItem.getClass().getSimpleName().equals(Chef.class.getSimpleName())) {
                type = 0;
            }
        }
        return type;
    }

    @Override
    public BaseViewHolderBinding onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolderBinding currentViewHolder;
        // These viewType values must match what getItemViewType returns: 0 selects the chef layout
        // and any other value selects the generic layout.
        if (viewType == 0) {
            VenueChefItemBinding venueChefItemBinding = VenueChefItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            currentViewHolder = new ChefViewHolder(venueChefItemBinding.getRoot());
        } else {
            AssociatedItemBinding associatedItemBinding = AssociatedItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            currentViewHolder = new DefaultViewHolder(associatedItemBinding.getRoot());
        }
        return currentViewHolder;
    }

    public class ChefViewHolder extends BaseViewHolderBinding<VenueChefItemBinding, Chef> {

        public ChefViewHolder(View itemView) {
            super(itemView);
            // The click handler is bound once, when the holder is created, not on each bind, so
            // every chef this holder shows opens detail screens under the same fragment tag.
            getBinding().setClickHandler(new OpenDetailScreenClickHandler(mFragmentTag));
        }

        @Override
        public void setData(Chef chef) {
            // A null chef is skipped, so the binding keeps whatever it held before.
            if (chef != null) {
                getBinding().setChef(chef);
            }
        }
    }


    public class DefaultViewHolder extends BaseViewHolderBinding<AssociatedItemBinding, SaveLikeShare> {

        public DefaultViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(SaveLikeShare data) {
            // Dispatch goes by simple class name, checked in this order, and an item whose class
            // matches none of the six names leaves the binding unchanged. The data must be
            // non-null, because getClass is called on it first.
            if (data.getClass().getSimpleName().equals(CFBrightcoveVideo.class.getSimpleName())) {
                FillDataManager.fillVideo(getBinding(), (CFBrightcoveVideo) data, itemView.getContext(), mFragmentTag);
            } else if (data.getClass().getSimpleName().equals(Dish.class.getSimpleName())) {
                FillDataManager.fillDish(getBinding(), (Dish) data, itemView.getContext(), mFragmentTag);
            } else if (data.getClass().getSimpleName().equals(Venue.class.getSimpleName())) {
                FillDataManager.fillVenue(getBinding(), (Venue) data, itemView.getContext(), mFragmentTag);
            } else if (data.getClass().getSimpleName().equals(Story.class.getSimpleName())) {
                FillDataManager.fillStory(getBinding(), (Story) data, itemView.getContext(), mFragmentTag);
            } else if (data.getClass().getSimpleName().equals(Post.class.getSimpleName())) {
                FillDataManager.fillPost(getBinding(), (Post) data, itemView.getContext(), mFragmentTag);
            } else if (data.getClass().getSimpleName().equals(Guide.class.getSimpleName())) {
                FillDataManager.fillGuide(getBinding(), (Guide) data, itemView.getContext(), mFragmentTag);
            }
        }
    }
}
