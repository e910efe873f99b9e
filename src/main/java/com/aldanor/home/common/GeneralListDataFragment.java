/*
 * List fragment that shows server data through GeneralDataAdapter, without ads and with tags
 * unless a subclass overrides showAds or showTags. It marks itself as a view-pager page. When a
 * recommend, bookmark or item-update event carries a DataFromServer, the matching element in the
 * adapter's list is replaced. An UpdateSaveLikeShareBarEvent is then posted so the view holders
 * showing that item rebind.
 */
package com.aldanor.home.common;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;

import com.annimon.stream.Optional;
import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.data.DataFromServer;
import com.aldanor.share.savelikesharebar.UpdateSaveLikeShareBarEvent;

import java.util.List;

public abstract class GeneralListDataFragment<B extends ViewDataBinding> extends BaseRecyclerFragmentBinding<B> {

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        // The adapter starts without a list.
        return new GeneralDataAdapter(null, getFragmentTag(), showTags(), showAds(), getScreenViewAnalyticEvent());
    }

    public boolean showAds() {
        return false;
    }

    public boolean showTags() {
        return true;
    }

    @Override
    public boolean isViewPagerFragment() {
        return true;
    }

    @Override
    public void onEvent(@NonNull final BaseEvent event) {
        // The base fragment handles the event before this fragment's own cases.
        super.onEvent(event);

        switch (event.getName()) {
            case "GeneralListDataFragmentRecommendedEvent":
            case "GeneralListDataFragmentBookmarkedEvent":
            case "GeneralListDataFragmentUpdateItemEvent":
                OptionalHelper.<DataFromServer>cast(event.getData())
                        .ifPresent(saveLikeShare -> {
                                Optional.ofNullable(mAdapter)
                                        .flatMap(adapter -> OptionalHelper.<List<DataFromServer>>cast(adapter.getDataList()))
                                        .ifPresent(list -> {
                                            // indexOf matches by equals, so the incoming object
                                            // replaces an equal one; when nothing matches, the
                                            // list is unchanged and no event is posted.
                                            final int index = list.indexOf(saveLikeShare);
                                            if (index >= 0) {
                                                list.set(index, saveLikeShare);
                                                EventsSender.postEvent(new UpdateSaveLikeShareBarEvent(saveLikeShare));
                                            }
                                        });
                        });
                break;
        }
    }
}
