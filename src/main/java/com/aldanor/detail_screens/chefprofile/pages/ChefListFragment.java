/*
 * Shows a chef's saved lists as a view pager page and opens a list's detail screen when one is
 * clicked. The first lists come from the arguments through the adapter, and refresh requests them
 * again. onEvent accepts only replies and clicks tagged with this fragment's tag.
 * shouldRefreshList is kept across recreation, which decides whether a resume reloads.
 */
package com.aldanor.detail_screens.chefprofile.pages;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.function.Predicate;
import com.aldanor.BaseEvent;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.detail_screens.chefprofile.ChefListAdapter;
import com.aldanor.detail_screens.savedlistprofile.SavedListActivity;

import icepick.State;

import java.util.List;

import org.parceler.Parcels;

public class ChefListFragment extends BaseRecyclerFragmentBinding<ViewDataBinding> {

    Chef mChef;
    boolean isProfileView;
    List<SavedList> mSavedList;
    @State
    boolean shouldRefreshList;

    @Override
    public void refresh() {
        super.refresh();
        showProgressAlert();
        // The reply is matched in onEvent against this same fragment tag. The adapter also
        // receives that tag in initAdapter.
        DataFromServerProvider.getInstance().getChefSavedLists("GET_CHEF_LIST_EVENT", mChef.getId(), mPage, mPerPage, getFragmentTag());
    }

    @Override
    public void onEvent(@NonNull BaseEvent baseEvent) {
        super.onEvent(baseEvent);
        if (CFUtils.equalsData(baseEvent.getTag(), getFragmentTag())) {
            switch (baseEvent.getName()) {
                case "GET_CHEF_LIST_EVENT":
                    deleteProgressAlert();
                    // mSavedList now holds only this reply's lists, while the adapter keeps
                    // appending them to what it already shows.
                    mSavedList = (List<SavedList>) baseEvent.getData();
                    mAdapter.addItemsToDataList(mSavedList);
                    break;
                case "MeProfileFragmentClickListEvent":
                    // A list whose id is null or empty is ignored. Otherwise the list and the chef
                    // are both wrapped with Parceler and passed to SavedListActivity.
                    OptionalHelper.<SavedList>cast(baseEvent.getData())
                            .filterNot((Predicate<SavedList>) item -> StringHelper.isNullOrEmpty(item.getId()))
                            .ifPresent(item -> startActivity(new Intent(getActivity(), SavedListActivity.class)
                                    .putExtra("com.aldanor.detail_screens.savedlistprofile.SavedListActivity.listid.EXTRAS", Parcels.wrap(item))
                                    .putExtra("com.aldanor.detail_screens.savedlistprofile.SavedListActivity.chefid.EXTRAS", Parcels.wrap(mChef))
                                    )
                            );
                    break;
            }
        }
    }

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        // At this point mSavedList is the list injected from the arguments, so the page shows it
        // before any request is made.
        return new ChefListAdapter(mSavedList, getFragmentTag());
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return isProfileView ? ScreenAnalyticEvent.CHEF_PROFILE_LISTS : ScreenAnalyticEvent.CHEF_LISTS;
    }

    @Override
    public boolean isViewPagerFragment() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume shows the lists passed in as arguments; later resumes reload them
        if (shouldRefreshList)
            refresh();
        // The flag is set after the check, so only the first resume skips the reload. Because the
        // flag is saved state, a fragment recreated from saved state reloads on its first resume
        // as well.
        shouldRefreshList = true;
    }
}
