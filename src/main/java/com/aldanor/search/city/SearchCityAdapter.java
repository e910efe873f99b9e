/*
 * Adapts the city list for a RecyclerView and places header rows before the cities. Position 0 is
 * always a current-location row. Position 1 is a "nearest" row only when the list is non-empty and
 * mIsGoogleSearch is false. Every later position maps to mDataList at the position minus
 * mAddToSize. Rows post click events with the fragment tag, and SearchCityFragment handles them. A
 * tick marks the city that matches the city provider's current city.
 */
package com.aldanor.search.city;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.databinding.SearchCityFirstItemBinding;
import com.aldanor.AldaNor.databinding.SearchCityItemBinding;
import com.aldanor.AldaNor.databinding.SearchCityNearestBinding;
import com.aldanor.EventsSender;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.data.city.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchCityAdapter extends BaseRecyclerAdapterBinding<City, BaseViewHolderBinding> {

    public static final String TAG = SearchCityAdapter.class.getSimpleName();
    private boolean mIsGoogleSearch = false;
    // number of header rows shown before the city list
    private int mAddToSize;


    /**
     * An ordinary city row; it keeps the bound city so a click can post that city along with the
     * adapter's fragment tag.
     */
    public class ViewHolder extends BaseViewHolderBinding<SearchCityItemBinding, City> {

        private City mCity;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(City data) {
            // Shows the long name and falls back to the short name when the long name is null.
            getBinding().searchCityText.setText(data.getLong_name() == null ? data.getName() : data.getLong_name());
            setSelectedCity(getBinding().selectedImage, data);
            mCity = data;
        }

        @Override
        public void onClick(View v) {
            if (mCity != null) {
                EventsSender.postEvent(new BaseEvent<>("SearchCityFragmentClickEvent", mCity, mFragmentTag));
            }
        }
    }

    /**
     * The header at position 0 binds no data, and a click on it asks the fragment to use the
     * current location.
     */
    public class DiscoverDishesHolder extends BaseViewHolderBinding<SearchCityFirstItemBinding, Object> {

        public DiscoverDishesHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Object data) {
        }

        @Override
        public void onClick(View v) {
            EventsSender.postEvent(new BaseEvent<>("SearchCityFragmentGetCurrentLocationEvent", null));
        }
    }

    public class NearbyLocationHolder extends BaseViewHolderBinding<SearchCityNearestBinding, Object> {

        public NearbyLocationHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Object data) {
            // Collections.min picks the smallest city by City's natural ordering, not the first
            // city in the list; it needs a non-empty list, and that is the only case in which
            // getItemViewType returns this row type.
            getBinding().searchCityText.setText(Collections.min(mDataList).getName());
        }

        @Override
        public void onClick(View v) {
            EventsSender.postEvent(new BaseEvent<>("SearchCityFragmentClickEvent", Collections.min(mDataList), mFragmentTag));
        }
    }

    public SearchCityAdapter(List<City> dataList, boolean isGoogleSearch) {
        super(dataList, null);
        this.mIsGoogleSearch = isGoogleSearch;
        // The constructor counts two headers for any non-empty list without looking at the search
        // flag, and one header for null or empty data.
        mAddToSize = (mDataList != null && !mDataList.isEmpty()) ? 2 : 1;
    }

    void setChangeData(boolean isGoogleSearch, ArrayList<City> cities) {
        this.mIsGoogleSearch = isGoogleSearch;
        this.mDataList = cities;
        // Search results (mIsGoogleSearch true) get no nearest row, so only the location header
        // comes before them.
        mAddToSize = (mDataList != null && !mDataList.isEmpty() && !mIsGoogleSearch) ? 2 : 1;
        // Rebinds every row, because the header count may have changed along with the list.
        notifyDataSetChanged();
    }
    @Override
    public BaseViewHolderBinding onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolderBinding viewHolder;
        switch (viewType) {
            case 1:
                SearchCityFirstItemBinding binding1 = SearchCityFirstItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new DiscoverDishesHolder(binding1.getRoot());
                break;
            case 2:
                SearchCityNearestBinding binding2 = SearchCityNearestBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new NearbyLocationHolder(binding2.getRoot());
                break;
            default:
                SearchCityItemBinding binding3 = SearchCityItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new ViewHolder(binding3.getRoot());
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolderBinding holder, int position) {

        // Header rows bind null, and city rows subtract the header count; for example, with two
        // headers position 4 binds mDataList.get(2).
        switch (getItemViewType(position)) {
            case 1:
                holder.setData(null);
                break;
            case 2:
                holder.setData(null);
                break;
            default:
                if (mDataList != null) {
                    holder.setData(mDataList.get(position - mAddToSize));
                }
                break;

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 2 and above return 0, which onCreateViewHolder maps to a plain city row
        // through its default branch.
        int result = 0;
        switch (position) {
            case 0:
                result = 1;
                break;
            case 1:
                if (mDataList != null && !mDataList.isEmpty() && !mIsGoogleSearch) {
                    result = 2;
                } else {
                    // As a side effect, the header count drops to 1 whenever position 1 is not a
                    // nearest row, which changes both the offset used in onBindViewHolder and the
                    // total returned by getItemCount.
                    mAddToSize = 1;
                }
                break;
        }
        return result;
    }

    @Override
    public int getItemCount() {
        // Adds the header rows to the superclass's item count.
        return super.getItemCount() + mAddToSize;
    }

    protected void setSelectedCity(ImageView iv, City city) {
        // A city counts as selected only when both its name and its long name match the provider's
        // current city according to CFUtils.equalsData; if there is no current city, the tick is
        // hidden.
        if (CoreCityProvider.getInstance().getCity() != null
                && CFUtils.equalsData(CoreCityProvider.getInstance().getCity().getName(), city.getName())
                && CFUtils.equalsData(CoreCityProvider.getInstance().getCity().getLong_name(), city.getLong_name())) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }
}
