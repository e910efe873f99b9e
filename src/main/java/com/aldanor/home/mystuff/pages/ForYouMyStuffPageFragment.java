/*
 * Loads the For You recommendations into a paged list. loadDataFromServer shows a progress alert
 * and requests recommended data for the current page and page size, tagged with this fragment's
 * tag. The reply arrives as a ForYouMyStuffGetAllDataEvent, which removes the alert, appends the
 * items to the adapter and starts any pending video autoplay.
 */
package com.aldanor.home.mystuff.pages;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.aldanor.BaseEvent;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.cfutils.AutoPlayVideoListener;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.home.common.GeneralListDataFragment;

import java.util.List;

public class ForYouMyStuffPageFragment extends GeneralListDataFragment {

    /**
     * The empty override means no first-saved dialog appears on this page.
     */
    @Override
    protected void showFirstSavedDialog() {}

    @Override
    public void loadDataFromServer() {
        super.loadDataFromServer();
        showProgressAlert();
        DataFromServerProvider.getInstance().getRecommendedData("ForYouMyStuffGetAllDataEvent", getFragmentTag(), mPage, mPerPage);
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);

        // Events carrying another fragment's tag are skipped, so replies requested by other
        // instances never land in this list.
        if (Objects.equals(getFragmentTag(), event.getTag())) {
            switch (event.getName()) {
                case "ForYouMyStuffGetAllDataEvent":
                    deleteProgressAlert();
                    Optional data = OptionalHelper.cast(event.getData());
                    // Items are appended rather than replaced, so each loaded page adds to the
                    // existing list.
                    data.ifPresent(items -> mAdapter.addItemsToDataList((List) items));

                    // The listener may be null, and playback is triggered only when one is set.
                    Optional.ofNullable(getAutoPlayVideoListener())
                            .ifPresent(AutoPlayVideoListener::playIfNeeded);
                    break;
            }
        }
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.USER_PROFILE_SUGGESTIONS;
    }
}
