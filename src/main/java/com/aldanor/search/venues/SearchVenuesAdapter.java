/*
 * Shows venue search results in a RecyclerView, one SearchItemBinding row per result, with a name,
 * a two-line description and an image. Rows accept either a Venue or a FoursquareVenue. The view
 * holder keeps the venue it last bound, and on click it posts a
 * "SearchVenuesFragmentClickVenueEvent" tagged with the fragment tag, which SearchVenuesFragment
 * handles. mAddedItems shifts row positions against the data list: it is added to the item count
 * and subtracted when binding.
 */
package com.aldanor.search.venues;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.SearchItemBinding;
import com.aldanor.EventsSender;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.cfutils.CFViewManager;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.ShareObject;
import com.aldanor.data.venue.FoursquareVenue;
import com.aldanor.data.venue.Venue;

import java.util.List;

public class SearchVenuesAdapter extends BaseRecyclerAdapterBinding<ShareObject, BaseViewHolderBinding> {

    protected Context mContext;
    /**
     * Number of rows counted on top of the data list; at 0 each row position maps to the same list
     * index.
     */
    public int mAddedItems = 0;

    public SearchVenuesAdapter(List<ShareObject> data, String fragmentTag) {
        super(data, fragmentTag);
    }

    @Override
    public BaseViewHolderBinding onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is kept on the adapter because setData needs it to load images, so a holder
        // must be created before any holder is bound.
        mContext = parent.getContext();
        SearchItemBinding itemView = SearchItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ViewHolder(itemView.getRoot());
    }

    @Override
    public void onBindViewHolder(BaseViewHolderBinding holder, int position) {
        // With mAddedItems at 2, row 5 binds list item 3.
        holder.setData(mDataList.get(position - mAddedItems));
        loadMore(position);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    protected boolean isLastPage(List<ShareObject> newData) {
        // A page counts as last unless it holds exactly mPerPage items: with mPerPage 20, pages of
        // 19 or 21 end paging, a page of 20 does not, and a null or empty page always does.
        return newData == null || newData.isEmpty() || newData.size() < mPerPage || newData.size() > mPerPage;
    }

    public class ViewHolder extends BaseViewHolderBinding<SearchItemBinding, DataFromServer> {

        Venue mVenue = null;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void setData(DataFromServer data) {
            // Any other data type leaves the name and description empty and the image URL null, so
            // the placeholder drawable is shown.
            String name = "";
            String imageUrl = null;
            StringBuilder str = new StringBuilder();
            if (data instanceof Venue) {
                Venue countryOrCity = (Venue) data;
                // Only the Venue branch can supply an image; the FoursquareVenue branch keeps
                // imageUrl null.
                if (countryOrCity.getImage() != null) {
                    imageUrl = countryOrCity.getImage().getSquare_260();
                }
                name = countryOrCity.getName();
                str.append(countryOrCity.getAddressSingleLine());
                str.append("\n");
                // The description is the single-line address, a line break, then the second copy
                // text.
                str.append(countryOrCity.getSecondCopy());
                mVenue = countryOrCity;
            } else if (data instanceof FoursquareVenue) {
                Venue foursquareVenue = ((FoursquareVenue) data).getVenue();
                name = foursquareVenue.getName();
                str.append(foursquareVenue.getAddressSingleLine());
                str.append("\n");
                str.append(foursquareVenue.getSecondCopy());
                mVenue = foursquareVenue;
            }
            String desc = str.toString();
            CFViewManager.setImage(mContext, imageUrl, getBinding().searchImage, R.drawable.image_placeholder, false);
            getBinding().searchName.setText(name);
            getBinding().searchDesc.setText(desc);
        }

        @Override
        public void onClick(View view) {
            // Nothing is posted until setData has bound a Venue or a FoursquareVenue.
            if (mVenue != null) {
                EventsSender.postEvent(new BaseEvent<>("SearchVenuesFragmentClickVenueEvent", mVenue, mFragmentTag));
            }
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + mAddedItems;
    }
}
