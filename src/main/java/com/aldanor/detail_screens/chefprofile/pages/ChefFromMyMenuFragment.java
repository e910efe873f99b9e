/*
 * Shows a paged list of the dishes a chef owns, as a page inside a view pager. loadDataFromServer
 * sends a request tagged with this fragment's detail tag. onEvent accepts only replies carrying
 * that same tag, wraps each dish and appends it to the adapter. mChef and isProfileView must
 * already be filled from the arguments before either method runs.
 */
package com.aldanor.detail_screens.chefprofile.pages;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.aldanor.BaseEvent;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.dish.DishWithReview;
import com.aldanor.detail_screens.dishprofile.DishAdapter;

import java.util.List;

public class ChefFromMyMenuFragment extends BaseRecyclerFragmentBinding<ViewDataBinding> {

    Chef mChef;
    boolean isProfileView;

    @Override
    public void loadDataFromServer() {
        super.loadDataFromServer();
        showProgressAlert();
        // mChef must already be injected, or this line throws. mPage and mPerPage select the slice
        // to fetch, and the reply returns under this event name and the detail tag.
        DataFromServerProvider.getInstance().getChefOwnedDishes("GET_CHEF_OWNED_DISHES_EVENT", mChef.getId(), mPage, mPerPage, getDetailTag());
    }

    @Override
    public void onEvent(@NonNull BaseEvent baseEvent) {
        super.onEvent(baseEvent);
        if (CFUtils.equalsData(baseEvent.getTag(), getDetailTag())) {
            switch (baseEvent.getName()) {
                case "GET_CHEF_OWNED_DISHES_EVENT":
                    deleteProgressAlert();
                    // A null payload becomes an empty list, and every element must be a Dish or
                    // the cast throws. Each dish is paired with a null review, since this page has
                    // no review to show.
                    List<DishWithReview> dishWithReviews = Stream.ofNullable((Iterable) baseEvent.getData())
                            .map((Function<Object, Dish>) item -> (Dish) item)
                            .map((Function<Dish, DishWithReview>) item -> new DishWithReview(item, null))
                            .toList();
                    mAdapter.addItemsToDataList(dishWithReviews);
                    break;
            }
        }
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return isProfileView ? ScreenAnalyticEvent.CHEF_PROFILE_OWNED_DISHES : ScreenAnalyticEvent.CHEF_OWNED_DISHES;
    }

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        // The adapter starts with no data; rows arrive only through onEvent.
        return new DishAdapter(null, getFragmentTag());
    }

    @Override
    public boolean isViewPagerFragment() {
        return true;
    }
}
