/*
 * Extends the venue search list with an optional head cell at position 0, shown while a search
 * string is entered. When shown, it shifts every list item down by one through mAddedItems.
 * Tapping the head cell posts an event tagged with the owning fragment's tag, and that fragment
 * opens the new-post screen.
 */
package com.aldanor.search.venues.adddish;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.AddReviewSearchVenueCellItemBinding;
import com.aldanor.AldaNor.databinding.SearchItemBinding;
import com.aldanor.EventsSender;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.data.ShareObject;
import com.aldanor.search.venues.SearchVenuesAdapter;

import java.util.List;

public class SearchVenuesAdapterAddDish extends SearchVenuesAdapter {

    /**
     * While true, position 0 is the head cell and not a venue from mDataList.
     */
    private boolean mShowHeadItem = false;

    public SearchVenuesAdapterAddDish(List<ShareObject> dataList, String fragmentTag) {
        super(dataList, fragmentTag);
    }

    @Override
    public BaseViewHolderBinding onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        BaseViewHolderBinding holder = null;

        // Type 0 is a normal search result and type 1 is the head cell. Any other type leaves the
        // holder null.
        if (viewType == 0) {
            final SearchItemBinding mBinding = SearchItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
            holder = new SearchVenuesAdapter.ViewHolder(mBinding.getRoot());
        } else if (viewType == 1) {
            final AddReviewSearchVenueCellItemBinding mBinding = AddReviewSearchVenueCellItemBinding.inflate(LayoutInflater.from(mContext), parent, false);
            holder = new CellViewHolder(mBinding.getRoot());
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the head, and only while the flag is set.
        if (position == 0 && mShowHeadItem) {
            return 1;
        } else {
            return 0;
        }
    }

    public void setShowHeadItem(boolean showHeadItem) {
        mShowHeadItem = showHeadItem;
        if (mShowHeadItem) {
            // mAddedItems is the offset that onBindViewHolder subtracts from positions. With the
            // head shown, position 3 binds mDataList.get(2).
            mAddedItems = 1;
        } else {
            mAddedItems = 0;
        }
        // A full refresh is needed because adding or removing the head shifts every position.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseViewHolderBinding holder, int position) {
        // The head cell carries no data, and its setData ignores the null.
        if (getItemViewType(position) == 1) {
            //noinspection unchecked
            holder.setData(null);
        } else {
            //noinspection unchecked
            holder.setData(mDataList.get(position - mAddedItems));
        }
        // loadMore runs for every bound position, the head included.
        loadMore(position);
    }

    public class CellViewHolder extends BaseViewHolderBinding<AddReviewSearchVenueCellItemBinding, String> {

        public CellViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(String data) {

        }

        @Override
        public void onClick(View v) {
            // The fragment tag travels with the event so that only the fragment owning this
            // adapter reacts to it.
            EventsSender.postEvent(new BaseEvent("com.aldanor.search.venues.adddish.START_SAY_SOMETHING_ACTIVITY_EVENT", null, mFragmentTag));
        }

    }

}
