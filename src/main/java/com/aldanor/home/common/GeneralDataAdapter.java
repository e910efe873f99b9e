/*
 * Recycler adapter for server data items that can interleave an ad slot at every fourth adapter
 * position (3, 7, 11, ...). Adapter positions are mapped to list indices by subtracting the ads at
 * or before them, and view typing, binding and getElementAtPosition all share that mapping. Ad
 * slots use view type 1 and are filled by AdSpotViewHolder; other types come from
 * SceneViewHolderFactory. Video players in holders are stopped when a holder leaves the window or
 * the adapter leaves its RecyclerView.
 */
package com.aldanor.home.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.aldanor.AldaNor.databinding.SceneVideoItemBinding;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseViewHolderBinding;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.cfutils.view.BrightcoveTexturePlayerView;
import com.aldanor.data.DataFromServer;
import com.aldanor.home.common.holders.AdSpotViewHolder;
import com.aldanor.home.common.holders.SceneViewHolderFactory;
import com.aldanor.home.common.holders.VideoViewHolder;

import java.util.List;

public class GeneralDataAdapter extends BaseRecyclerAdapterBinding<DataFromServer, BaseViewHolderBinding> {
    @Nullable
    private final ScreenAnalyticEvent mScreenAnalyticEvent;
    private boolean mShowTag;
    private boolean mHasAds;

    public GeneralDataAdapter(@Nullable final List<DataFromServer> list,
                              @Nullable String fragmentTag,
                              final boolean showTag,
                              final boolean hasAds,
                              @Nullable final ScreenAnalyticEvent screenAnalyticEvent) {
        super(list, fragmentTag);
        mScreenAnalyticEvent = screenAnalyticEvent;
        mFragmentTag = fragmentTag;
        mShowTag = showTag;
        mHasAds = hasAds;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHasAds && isAdPosition(position)) {
            return 1;
        }
        // An empty or absent list falls back to type 0.
        if (mDataList == null || mDataList.isEmpty())
            return 0;

        final int newPosition = getListIndexOfElementAtPosition(position);
        return SceneViewHolderFactory.getViewHolderType(mDataList.get(newPosition));
    }

    @Override
    public BaseViewHolderBinding onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        return SceneViewHolderFactory.getViewHolder(viewType, context, parent, mFragmentTag, mShowTag);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolderBinding holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops playback when a video item scrolls out of view.
        stopVideoIfPossible(holder);
    }

    private void stopVideoIfPossible(@Nullable RecyclerView.ViewHolder holder) {
        @Nullable BrightcoveTexturePlayerView playerView = findPlayerView(holder);

        if (playerView != null) {
            playerView.stopPlayback();
        }
    }

    private @Nullable BrightcoveTexturePlayerView findPlayerView(@Nullable RecyclerView.ViewHolder holder) {
        @Nullable BrightcoveTexturePlayerView playerView = null;
        // Only VideoViewHolder holders carry a player; any other holder, or null, gives null.
        if (holder != null && holder instanceof VideoViewHolder) {
            final VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            //noinspection ConstantConditions
            playerView = ((SceneVideoItemBinding) videoViewHolder.getBinding()).brightcoveVideoView;
        }
        return playerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        // Checks the holder of every child currently attached to the list. Holders without a
        // player are ignored by stopVideoIfPossible.
        Stream.range(0, recyclerView.getChildCount())
                .map((Function<Integer, RecyclerView.ViewHolder>) i -> recyclerView.getChildViewHolder(recyclerView.getChildAt(i)))
                .forEach(this::stopVideoIfPossible);
    }

    @Override
    public void onBindViewHolder(BaseViewHolderBinding holder, int position) {
        // Ad slots are set up with this screen's analytics event; the cast leaves non-ad holders
        // untouched.
        if (mHasAds && isAdPosition(position)) {
            OptionalHelper.<AdSpotViewHolder>cast(holder)
                    .ifPresent(adSpotViewHolder -> adSpotViewHolder.setupNewAd(mScreenAnalyticEvent));
        } else {
            final int newPosition = getListIndexOfElementAtPosition(position);
            if (mDataList != null && !mDataList.isEmpty()) {
                holder.setData(mDataList.get(newPosition));
            }
            // loadMore gets the list index, not the adapter position; with ads on, position 6
            // gives index 5.
            loadMore(newPosition);
        }
    }

    @Override
    public int getItemCount() {
        // Data size plus the ads interleaved up to the last item. Example: 6 items, ads at (6-1)/3
        // = 1, so 7 positions. An empty list gives (0-1)/3 = 0 ads.
        return getDataListSize() + (mHasAds ? (getDataListSize() - 1) / 3 : 0);
    }

    private boolean isAdPosition(int position) {
        // (position + 1) % 4 is 0 at positions 3, 7 and 11.
        return getGroupOfNextPosition(position) == 0;
    }

    private int getGroupOfNextPosition(int position) {
        return (position + 1) % 4;
    }

    private int getListIndexOfElementAtPosition(final int index) {
        // Example with ads: position 4 has (4 + 1 - 1) / 4 = 1 ad before it, so it shows list
        // index 3.
        return index - getNumberOfAdsAtPosition(index);
    }

    public @Nullable Object getElementAtPosition(int position) {
        // Returns null for an ad slot and for an empty or absent list.
        if (!mHasAds || !isAdPosition(position)) {
            final int newPosition = getListIndexOfElementAtPosition(position);
            if (mDataList != null && !mDataList.isEmpty()) {
                return mDataList.get(newPosition);
            }
        }
        return null;
    }

    private int getNumberOfAdsAtPosition(int position) {
        // Counts ads at or before the position, that is (position + 1) / 4 rounded down: positions
        // 0-2 give 0, 3-6 give 1, and 7 gives 2.
        return mHasAds ? (position + 1 - getGroupOfNextPosition(position)) / 4 : 0;
    }
}
