/*
 * Shows a horizontal pager of venue cards over the map, with one page per item in the server data
 * list. instantiateItem inflates a data-bound card and binds a Venue to it: a FoursquareVenue is
 * unwrapped to its inner Venue, and a Venue is used as is. It then attaches a click handler built
 * from the fragment tag and returns the card's root view as the page key. setVenues swaps the
 * list, and because every page reports POSITION_NONE, the pager rebuilds all pages.
 */
package com.aldanor.home.map.mapvenues;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aldanor.AldaNor.databinding.MapVenuesVenueItemBinding;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.venue.FoursquareVenue;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.OpenDetailScreenClickHandler;

import java.util.List;

public class MapVenuesViewPagerAdapter extends PagerAdapter {

    protected List<DataFromServer> mData;
    protected String mFragmentTag = null;

    public MapVenuesViewPagerAdapter(List<DataFromServer> data, String fragmentTag) {
        mData = data;
        mFragmentTag = fragmentTag;
    }

    public List<DataFromServer> getVenues() {
        return mData;
    }

    public void setVenues(List<DataFromServer> venues) {
        mData = venues;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the pager shows no pages until data is set.
        return ((mData == null) || mData.isEmpty()) ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the root view returned by instantiateItem, so an identity comparison is
        // enough.
        return object == view;
    }

    /**
     * Each page takes 17/18, about 94.4%, of the pager width, so roughly 1/18 of the neighbouring
     * page shows at the edge.
     */
    @Override
    public float getPageWidth(int position) {
        // Leaves part of the next page visible
        return 17.0F / 18.0F;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all live
        // pages, which is how setVenues gets new data on screen.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MapVenuesVenueItemBinding binding = MapVenuesVenueItemBinding.inflate(LayoutInflater.from(container.getContext()), container, false);

        if ((mData != null) && !mData.isEmpty()) {
            DataFromServer dataFromServer = mData.get(position);

            // Stays null for an item that is neither type, and the card is then bound with a null
            // venue.
            Venue venue = null;

            if (dataFromServer instanceof FoursquareVenue) {
                venue = ((FoursquareVenue) dataFromServer).getVenue();
            } else if (dataFromServer instanceof Venue) {
                venue = (Venue) dataFromServer;
            }

            binding.setVenue(venue);
            binding.setClickHandler(new OpenDetailScreenClickHandler(mFragmentTag));
        }

        // Add the newly created View to the ViewPager
        container.addView(binding.getRoot());

        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
