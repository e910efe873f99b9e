/*
 * Lists a chef's posts in a pager page. It uses the general list fragment's paging and adapter,
 * with a custom row for posts. loadDataFromServer shows a progress alert and requests the current
 * page by chef id. The reply event under this fragment's detail tag removes the alert and appends
 * the items, so the alert stays up until that reply arrives.
 */
package com.aldanor.detail_screens.chefprofile.pages;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aldanor.AldaNor.R;
import com.aldanor.BaseEvent;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.chef.Chef;
import com.aldanor.home.common.GeneralDataAdapter;
import com.aldanor.home.common.GeneralListDataFragment;

import java.util.List;

public class ChefBehinfTheScenesFragment extends GeneralListDataFragment {

    /**
     * Comes from the arguments; loadDataFromServer reads its id without a null check.
     */
    Chef mChef;

    boolean isProfileView;


    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        // Built with no data; items arrive only through addItemsToDataList.
        return new GeneralDataAdapter(null, getFragmentTag(), false, true, getScreenViewAnalyticEvent()) {
            @Override
            public BaseViewHolderBinding onCreateViewHolder(ViewGroup parent, int viewType) {
                // Posts (type 5) get the chef profile's own row, which carries the edit view.
                if (viewType == 5) {
                    return new ChefProfilePostViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.chef_profile_post_item, parent, false), mFragmentTag, false);
                }
                // Every other view type uses the general adapter's rows.
                return super.onCreateViewHolder(parent, viewType);
            }
        };
    }

    @Override
    public void loadDataFromServer() {
        super.loadDataFromServer();
        showProgressAlert();
        // mPage and mPerPage belong to the base list fragment, so each call fetches the page it
        // points at at that moment.
        DataFromServerProvider.getInstance().getChefPosts("GET_CHEF_POST_EVENT", mChef.getId(), mPage, mPerPage, getDetailTag());
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);

        if (CFUtils.equalsData(event.getTag(), getDetailTag())) {
            switch (event.getName()) {
                case "GET_CHEF_POST_EVENT":
                    deleteProgressAlert();
                    // Items are appended, not replaced, so successive pages pile up in order of
                    // arrival.
                    mAdapter.addItemsToDataList((List) event.getData());
                    break;
            }
        }
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        // Profile views and chef detail views report different screen events.
        return isProfileView ? ScreenAnalyticEvent.CHEF_PROFILE_POSTS : ScreenAnalyticEvent.CHEF_POSTS;
    }

    @Override
    public boolean isViewPagerFragment() {
        return true;
    }
}
