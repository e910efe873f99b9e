/*
 * Lists the user's tags for selection and sends the changes when the user leaves. Loading shows a
 * progress alert and requests a page of tags; the reply arrives as an event, is matched by this
 * fragment's detail tag and event name, and is appended to the adapter. Back press asks the
 * adapter for changed tags and, if there are any, posts one update request.
 */
package com.aldanor.interest;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.common.OptionalHelper;

import java.util.List;

/**
 * Fragment that lets the user select interests
 */
public class UserInterestFragment extends BaseRecyclerFragmentBinding<ViewDataBinding> {
    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        return new UserInterestAdapter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_interests_list;
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is turned off for this list.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void loadDataFromServer() {
        super.loadDataFromServer();
        showProgressAlert();
        // The event name here must match the case in onEvent, or the reply is never added.
        DataFromServerProvider.getInstance().getUserTags("getInterestListEvent", getDetailTag(), getPage(), getPerPage());
    }

    @Override
    public void onEvent(@NonNull final BaseEvent event) {
        super.onEvent(event);
        // Events carrying another screen's tag are ignored.
        if (CFUtils.equalsData(event.getTag(), getDetailTag())) {
            switch (event.getName()) {
                case "getInterestListEvent":
                    deleteProgressAlert();
                    mAdapter.addItemsToDataList((List) event.getData());
                    break;
                default:
                    break;
            }
        }
    }

    public void onBackPressed() {
        // No request is sent when the adapter isn't a UserInterestAdapter or no tag changed.
        OptionalHelper.cast(mAdapter, UserInterestAdapter.class)
                .map(UserInterestAdapter::getChangedTags)
                .filterNot(CFUtils::isNullOrEmpty)
                .map(InterestsUpdateRequest::new)
                .ifPresent(request -> DataFromServerProvider.getInstance().updateUserTags(
                        "updateUserInterestsEvent",
                        getDetailTag(),
                        request));
    }
}
