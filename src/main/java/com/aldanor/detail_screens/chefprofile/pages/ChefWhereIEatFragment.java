/*
 * Shows a chef's reviews as posts on a view pager page and opens a dish profile when a review is
 * clicked. loadDataFromServer sends a paged request tagged with the detail tag. onEvent reacts
 * only to events with that tag, either appending posts or handling review clicks.
 */
package com.aldanor.detail_screens.chefprofile.pages;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.BaseEvent;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.post.Post;
import com.aldanor.home.common.GeneralDataAdapter;
import com.aldanor.home.common.GeneralListDataFragment;

import java.util.List;

public class ChefWhereIEatFragment extends GeneralListDataFragment {

    Chef mChef;
    boolean isProfileView;

    @Override
    public void loadDataFromServer() {
        super.loadDataFromServer();
        showProgressAlert();
        // The reply comes back under this event name and the detail tag, and onEvent matches on
        // both.
        DataFromServerProvider.getInstance().getChefReviews("GET_CHEF_DISHES_EVENT", mChef.getId(), mPage, mPerPage, getDetailTag());
    }

    @Override
    public void onEvent(@NonNull BaseEvent baseEvent) {
        super.onEvent(baseEvent);
        if (CFUtils.equalsData(baseEvent.getTag(), getDetailTag())) {
            switch (baseEvent.getName()) {
                case "GET_CHEF_DISHES_EVENT":
                    deleteProgressAlert();
                    // The payload is cast to a list of Post without checking its elements.
                    mAdapter.addItemsToDataList((List<Post>) baseEvent.getData());
                    break;
                case "GeneralListDataFragmentClickReviewEvent":
                    Post post = (Post) baseEvent.getData();
                    // A click with no post attached does nothing.
                    if (post != null)
                        invokeDishProfile(post);
                    break;
            }
        }
    }

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        // Posts arrive only through onEvent, so the adapter starts with no data. It is also given
        // this page's analytics event.
        return new GeneralDataAdapter(null, getFragmentTag(), false, true, getScreenViewAnalyticEvent());
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return isProfileView ? ScreenAnalyticEvent.CHEF_PROFILE_REVIEWS : ScreenAnalyticEvent.CHEF_REVIEWS;
    }

    @Override
    public boolean isViewPagerFragment() {
        return true;
    }

}
