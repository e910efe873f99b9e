/*
 * Lists brand opportunities page by page. loadDataFromServer shows a progress alert and asks
 * DataFromServerProvider for page mPage of size mPerPage under "MakeMoneyFragmentGetDataEvent".
 * onEvent accepts the reply only when its tag equals this fragment's, then removes the alert and
 * appends the list it carries to the adapter.
 */
package com.aldanor.home.treanding.pages;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Objects;
import com.aldanor.BaseEvent;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.home.common.GeneralListDataFragment;

public class MakeMoneyFragment extends GeneralListDataFragment {

    protected void showFirstSavedDialog() {
    }

    public void loadDataFromServer() {
        super.loadDataFromServer();
        showProgressAlert();

        DataFromServerProvider.getInstance()
                .getBrandOpportunities("MakeMoneyFragmentGetDataEvent", getFragmentTag(), mPage, mPerPage);
    }

    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        // Replies addressed to other fragment tags are skipped, which leaves the alert and the
        // list untouched.
        if(Objects.equals(getFragmentTag(), event.getTag())) {
            switch (event.getName()) {
                case "MakeMoneyFragmentGetDataEvent":
                    deleteProgressAlert();
                    OptionalHelper.<java.util.List>cast(event.getData())
                            .ifPresent(mAdapter::addItemsToDataList);
                    break;
            }
        }
    }

    public @Nullable
    ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.TRENDING_BRAND_DEALS;
    }
}
