/*
 * Shows a chef's associated content in a pager page. It never requests data itself: the adapter
 * starts empty and is filled only when the parent screen posts a chef-details event under
 * parentTag. Each such event replaces the whole list.
 */
package com.aldanor.detail_screens.chefprofile.pages;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Optional;
import com.aldanor.BaseEvent;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.data.chef.Chef;
import com.aldanor.home.common.GeneralDataAdapter;
import com.aldanor.home.common.GeneralListDataFragment;

public class ChefFeaturedContentFragment extends GeneralListDataFragment {

    public ChefFeaturedContentFragment() {
        // Required empty public constructor
    }

    /**
     * Set from the arguments; mChef is then replaced by each chef-details event, and parentTag
     * picks which events count.
     */
    Chef mChef;
    String parentTag;
    boolean isProfileView;

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        // Starts with no data; setChef supplies the list.
        return new GeneralDataAdapter(null, getFragmentTag(), false, true, getScreenViewAnalyticEvent());
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);

        if (CFUtils.equalsData(event.getTag(), parentTag)) {
            switch (event.getName()) {
                case "ChefFullDetailsEvent":
                    // load the new data
                    Optional.ofNullable((Chef) event.getData()).ifPresent(this::setChef);
                    break;
            }
        }
    }

    public void setChef(Chef chef) {
        // The adapter must already exist, because setChef writes to it directly.
        this.mChef = chef;
        // update adapter
        //noinspection unchecked
        mAdapter.setDataList(chef.getAssociated_content());
        // The whole list has been swapped, so the adapter gets a full refresh.
        mAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        // Profile views report a different screen event from chef detail views.
        return isProfileView ? ScreenAnalyticEvent.CHEF_PROFILE_FEATURED_CONTENT : ScreenAnalyticEvent.CHEF_FEATURED_CONTENT;
    }

    @Override
    public boolean isViewPagerFragment() {
        return true;
    }
}
