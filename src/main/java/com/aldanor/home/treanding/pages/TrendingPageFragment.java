/*
 * Lists scene data for the trending tab page by page, and opts into ads by returning true from
 * showAds. loadDataFromServer shows a progress alert and requests page mPage of size mPerPage
 * under "TrendingPageGetAllDataEvent". onEvent handles the reply only when its tag matches this
 * fragment's. It then removes the alert, appends the list to the adapter and refreshes the
 * autoplay listener's visibility.
 */
package com.aldanor.home.treanding.pages;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.aldanor.BaseEvent;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.home.common.GeneralListDataFragment;

public class TrendingPageFragment extends GeneralListDataFragment {
    protected void showFirstSavedDialog() {
    }


    @Override
    public boolean showAds() {

        return true;
    }

    @Override
    public void loadDataFromServer() {
        super.loadDataFromServer();
        showProgressAlert();
        DataFromServerProvider.getInstance()
                .getSceneData("TrendingPageGetAllDataEvent", getFragmentTag(), mPage, mPerPage);
    }

    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        // A reply with another tag belongs to a different fragment's request and is ignored.
        if(Objects.equals(getFragmentTag(), event.getTag())) {
            switch (event.getName()) {
                case "TrendingPageGetAllDataEvent":
                    deleteProgressAlert();
                    OptionalHelper.<java.util.List>cast(event.getData())
                            .ifPresent(mAdapter::addItemsToDataList);
                    // Skipped when no listener exists.
                    Optional.ofNullable(getAutoPlayVideoListener())
                            .ifPresent(listener -> listener.setIsVisible(isVisibleToUser()));
                    break;
            }
        }
    }

    public @Nullable
    ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.TRENDING;
    }
}
