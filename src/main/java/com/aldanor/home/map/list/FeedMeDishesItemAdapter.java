/*
 * Nested adapter for one venue's dish strip, with its own paging over the default EventBus. It
 * registers on the bus when constructed and unregisters when detached from its RecyclerView. The
 * load-more event carries the venue id as its tag. Only the adapter whose venue id matches answers
 * it, by requesting the next dish page from the server. The reply is posted under a name ending in
 * that id and appended to the list. Tapping a dish posts a click event with the dish and fragment
 * tag.
 */
package com.aldanor.home.map.list;

import android.support.v7.widget.RecyclerView;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.venueprofile.venueaddreviewprofile.VenueAddReviewAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FeedMeDishesItemAdapter extends VenueAddReviewAdapter<Dish> {
    private EventBus mBus = EventBus.getDefault();
    private final Venue mVenue;

    public FeedMeDishesItemAdapter(List<Dish> dishList, String fragmentTage, Venue venue) {
        super(dishList, fragmentTage);
        mVenue = venue;
        // Pairs with the unregister in onDetachedFromRecyclerView.
        mBus.register(this);
        mPage = 1;
        mPerPage = 20;
        // Stops paging when the first list already holds all of the venue's dishes. Example: 20
        // shown out of a dishes count of 20 needs no more loads.
        if (mDataList.size() == mVenue.getDishes_count()) {
            mHasMoreData = false;
        }

    }

    @Override
    public void loadMore(int lastCompletelyVisibleItemPosition) {
    }

    @Override
    public BaseEvent getLoadMoreEvent() {
        // The page advances before the event is built, so the request that follows asks for the
        // next page. Starting from 1, the first call asks for page 2.
        mPage++;
        return new BaseEvent<>("FeedMeDishesItemAdapterLoadMoreDishEvent", mVenue, mVenue.getId());
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mBus.unregister(this);
    }

    @Override
    protected void clickToDish(Dish dish) {
        EventsSender.postEvent(new BaseEvent<Dish>("BaseFragmentClickEvent", dish, mFragmentTag));
    }

    public void onEvent(BaseEvent event) {
        switch (event.getName()) {
            case "FeedMeDishesItemAdapterLoadMoreDishEvent":
                // Every registered dish adapter receives this event. The id check limits the
                // request to the one showing this venue.
                if (mVenue != null && mVenue.getId() != null && mVenue.getId().equals(event.getTag())) {
                    // The venue id at the end of the reply name lets only this adapter pick the
                    // reply up.
                    DataFromServerProvider.getInstance().getVenueDishes(mVenue.getId(), "FeedMeDishesItemAdapterGetMoreDishesEvent" + mVenue.getId(), mPage, mPerPage, mFragmentTag);
                }
                break;
        }
        // Checked outside the switch because the reply name changes with the venue id.
        if (mVenue != null && event.getName().equals("FeedMeDishesItemAdapterGetMoreDishesEvent" + mVenue.getId())) {
            ArrayList<Dish> dishArrayList = (ArrayList<Dish>) event.getData();
            addItemsToDataList(dishArrayList);
        }
    }



}
