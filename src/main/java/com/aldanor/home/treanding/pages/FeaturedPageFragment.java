/*
 * Shows the featured tag's content as a paged list. loadDataFromServer shows a progress alert and
 * requests the current page under the event name "FeaturedTagGetDataEvent". onEvent takes the
 * reply only when its tag matches this fragment's. It then clears the alert, appends the Tag's
 * content to the adapter and refreshes the autoplay listener's visibility.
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
import com.aldanor.home.treanding.Tag;

public class FeaturedPageFragment extends GeneralListDataFragment {
    protected void showFirstSavedDialog() {
    }

    public void loadDataFromServer() {
        super.loadDataFromServer();
        showProgressAlert();
        DataFromServerProvider.getInstance().getFeaturedTag("FeaturedTagGetDataEvent", getFragmentTag(), mPage, mPerPage);
    }

    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        // Filters by tag so that replies to other fragments' requests with the same event name are
        // ignored.
        if(Objects.equals(getFragmentTag(), event.getTag())) {
            switch (event.getName()) {
                case "FeaturedTagGetDataEvent":

                    deleteProgressAlert();
                    OptionalHelper.<Tag>cast(event.getData())
                            .map(Tag::getContent)
                            .ifPresent(mAdapter::addItemsToDataList);
                    // Runs after the items are added, and is skipped when there is no listener.
                    Optional.ofNullable(getAutoPlayVideoListener())
                            .ifPresent(listener -> listener.setIsVisible(isVisibleToUser()));
                    break;
            }
        }
    }

    public @Nullable
    ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.TRENDING_FEATURED_TAG;
    }
}
