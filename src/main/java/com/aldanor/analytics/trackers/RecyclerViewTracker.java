/*
 * Tracks how long each item of a RecyclerView stays within the visible range, for the given screen
 * event. A scroll listener recomputes the visible range after each scroll while the tracker counts
 * as visible. The difference from the previous range decides which positions start an
 * AnalyticThumbnailTrack and which end theirs. Open tracks live in trackedEvents, keyed by adapter
 * position and guarded by that map's monitor. setIsVisible starts or ends them all at once, and
 * the list must use a LinearLayoutManager.
 */
package com.aldanor.analytics.trackers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.aldanor.analytics.AnalyticHelper;
import com.aldanor.analytics.AnalyticObject;
import com.aldanor.analytics.AnalyticThumbnailTrack;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.home.common.GeneralDataAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class RecyclerViewTracker extends ViewTracker {

    @NonNull private final RecyclerView mRecyclerView;
    @NonNull private final ScreenAnalyticEvent mScreenAnalyticEvent;
    /**
     * position (in the recyclerview) - AnalyticThumbnailTrack
     */
    @NonNull private final Map<Integer, AnalyticThumbnailTrack> trackedEvents = new HashMap<>();

    /**
     * Visible range seen at the last tracking pass. -1 at both ends means no range yet, which
     * makes the next pass track every visible item.
     */
    private int mFirstVisibleItem = -1;
    private int mLastVisibleItem = -1;

    public RecyclerViewTracker(@NonNull ScreenAnalyticEvent screenAnalyticEvent, @NonNull RecyclerView recyclerView) {
        mScreenAnalyticEvent = screenAnalyticEvent;
        mRecyclerView = recyclerView;
        // The listener stays registered on the list and calls back into this tracker on every
        // scroll.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag shows the list is on screen, so an invisible tracker is switched on here;
                // that resets the range and tracks all visible items.
                if ((newState == RecyclerView.SCROLL_STATE_DRAGGING) && (!isVisibleToUser())){
                    setIsVisible(true);
                    Timber.d("The user is scrolling in an invisible view, the view is set visible");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While invisible, scrolling changes nothing; the range is picked up again on the
                // next setIsVisible(true).
                if (isVisibleToUser()) {
                    trackPendingEvents();
                }
            }
        });
    }

    /**
     * Moving from visible to invisible (or vice versa) tracks or untracks all pending events,
     * so use this method only when it is really required.
     *
     * @param isVisible true if is visible to user
     */
    public void setIsVisible(boolean isVisible) {
        super.setIsVisibleToUser(isVisible);
        // Resetting the range forces a full pass, even when the visible positions equal those
        // recorded before hiding. Without it, the change check in trackPendingEvents would skip
        // that pass.
        if (isVisible) {
            mFirstVisibleItem = -1;
            mLastVisibleItem = -1;
            trackPendingEvents();
        } else {
            // The stored range is kept here; it is reset the next time the list is shown.
            untrackPendingEvents();
        }
    }

    private void untrackPendingEvents() {
        synchronized (trackedEvents) {
            // Iterates over a copy because untrack removes entries from the map during the loop.
            for (Map.Entry<Integer, AnalyticThumbnailTrack> next : new ArrayList<>(trackedEvents.entrySet())) {
                untrack(next.getKey());
            }
        }
    }

    /**
     * Synchronized because we modify trackedEvents
     *
     * Only the items that entered or left the visible range since the last call are
     * tracked/untracked.
     */
    private void trackPendingEvents() {
        synchronized (trackedEvents) {
            final LinearLayoutManager lm = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            final int firstVisibleItem = lm.findFirstVisibleItemPosition();
            final int lastVisibleItem = lm.findLastVisibleItemPosition();
            // Nothing happens when both ends are unchanged.
            if ((firstVisibleItem != mFirstVisibleItem) || (lastVisibleItem != mLastVisibleItem)) {
                // No previous visible range: track every visible item
                if ((mFirstVisibleItem < 0) && (mLastVisibleItem < 0)) {
                    for (int i = firstVisibleItem ; i <= lastVisibleItem ; i++) {
                        track(i);
                    }
                } else {
                    // Example: previous range 3..7, new range 5..9. The first end moved down, so
                    // positions 3 and 4 are untracked. The last end also moved down, so tracking
                    // starts at max(8, 5) and covers 8 and 9. For a jump from 10..12 back to 0..2,
                    // the min clamp tracks only 0..2, and the second branch untracks 3..12.
                    if (mFirstVisibleItem > firstVisibleItem) {
                        for (int i = firstVisibleItem; i < Math.min(mFirstVisibleItem, lastVisibleItem + 1); i++) {
                            track(i);
                        }
                    } else {
                        // Runs from the old first item up to the new one; positions that never got
                        // a track are ignored by untrack.
                        for (int i = mFirstVisibleItem; i < firstVisibleItem; i++) {
                            untrack(i);
                        }
                    }
                    if (mLastVisibleItem > lastVisibleItem) {
                        for (int i = lastVisibleItem + 1; i <= mLastVisibleItem; i++) {
                            untrack(i);
                        }
                    } else {
                        // The max clamp keeps tracking from reaching below the new first item when
                        // the range jumped forward past the old last item.
                        for (int i = Math.max(mLastVisibleItem + 1, firstVisibleItem); i <= lastVisibleItem; i++) {
                            track(i);
                        }
                    }
                }

                // Stored only after a change, so the next pass compares against this range.
                mFirstVisibleItem = firstVisibleItem;
                mLastVisibleItem = lastVisibleItem;
            }

        }
    }

    private void track(int position) {
        // The adapter must be a BaseRecyclerAdapterBinding, or this cast fails.
        final BaseRecyclerAdapterBinding adapter = (BaseRecyclerAdapterBinding) mRecyclerView.getAdapter();
        // An already tracked position keeps its running track instead of being restarted.
        if (!trackedEvents.containsKey(position)) {
            final Object item = getItem(adapter, position);

            final AnalyticObject object = AnalyticHelper.extractAnalyticObject(item);
            if (object != null) { // Only track objects with analytic objects
                final AnalyticThumbnailTrack analyticEvent = new AnalyticThumbnailTrack(mScreenAnalyticEvent);
                analyticEvent.startTrack(object);
                // Positions whose item has no analytic object get no entry, so they are checked
                // again each time they re-enter the range.
                trackedEvents.put(position, analyticEvent);
            }
        }
    }

    @Nullable
    private Object getItem(@NonNull BaseRecyclerAdapterBinding adapter, int position) {
        Object item;
        if (adapter instanceof GeneralDataAdapter) {
            item = ((GeneralDataAdapter) adapter).getElementAtPosition(position);
        } else {
            List listData = adapter.getDataList();
            // Static items come before the data list. Example: with 2 static items, position 5
            // reads list index 3, and positions 0 and 1 give null.
            int listPosition = position - adapter.getStaticItemCount();
            item = listData != null && (listPosition < listData.size()) && position >= 0 && position >= adapter.getStaticItemCount() ? listData.get(listPosition) : null;
        }
        return item;
    }

    private void untrack(int position) {
        // remove returns null for a position without a track, so nothing is ended.
        final AnalyticThumbnailTrack thumbnailTrack = trackedEvents.remove(position);
        if (thumbnailTrack != null) {
            thumbnailTrack.endTrack();
        }
    }
}
