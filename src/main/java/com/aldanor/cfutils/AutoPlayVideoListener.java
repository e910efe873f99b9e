/*
 * Auto-plays the Brightcove player under the center point of a RecyclerView and stops the previous
 * one, while the list is marked visible. A scroll listener re-selects the player each time
 * scrolling goes idle, setIsVisible toggles playback from outside, and playIfNeeded retries after
 * 200 ms when nothing started. The list and the current player are held through weak references,
 * and the player reference is cleared whenever playback stops. Starts are posted to the player's
 * queue and rechecked there, so a start is dropped if visibility or the current player changed
 * meanwhile.
 */
package com.aldanor.cfutils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Supplier;
import com.aldanor.cfutils.view.BrightcoveBasePlayerView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import timber.log.Timber;

public class AutoPlayVideoListener {


    /**
     * Null when nothing is playing; the referent can also be cleared by garbage collection.
     */
    @Nullable
    private WeakReference<BrightcoveBasePlayerView> mCurrentVideoPlayerReference;

    @NonNull
    private final WeakReference<RecyclerView> mRecyclerViewReference;

    /**
     * One-shot flag allowing a single re-posted attempt while the adapter has items but none is
     * laid out yet.
     */
    private boolean isLoading = true;


    @NonNull
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Timber.d("Scroll stopped, current visibility = %s", isVisibleToUser());

                if (isVisibleToUser()) {
                    startVideoIfNeeded();
                }
            } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !mIsVisibleToUser) {
                mIsVisibleToUser = true;
                Timber.d("The user is scrolling in an invisible view, the view is set visible");
            }
        }
    };

    /**
     * Starts false, so the constructor's playIfNeeded call does nothing until setIsVisible(true)
     * or a drag.
     */
    private boolean mIsVisibleToUser;

    protected boolean isVisibleToUser() {
        return mIsVisibleToUser;
    }

    public AutoPlayVideoListener(@NonNull RecyclerView recyclerView) {
        mRecyclerViewReference = new WeakReference<>(recyclerView);

        recyclerView.addOnScrollListener(mScrollListener);
        playIfNeeded();
    }

    public void cleanData() {
        // Unlike setIsVisible(false), this leaves the visibility flag unchanged, so a later idle
        // scroll can start a video again.
        Optional.ofNullable(mCurrentVideoPlayerReference).map(Reference::get).ifPresent(BrightcoveBasePlayerView::stopPlayback);
        mCurrentVideoPlayerReference = null;
    }

    public void setIsVisible(boolean isVisible) {
        mIsVisibleToUser = isVisible;
        if (isVisible) {
            startVideoIfNeeded();
            // playIfNeeded only does work when startVideoIfNeeded found no player, giving a
            // delayed second try.
            playIfNeeded();
        } else {
            stopVideoIfNeeded();
        }
    }

    private void stopVideoIfNeeded() {
        Optional.ofNullable(mCurrentVideoPlayerReference)
                .map(Reference::get)
                .executeIfPresent(playerView -> Timber.d("Stopping current video"))
                .ifPresent(BrightcoveBasePlayerView::stopPlayback);
        mCurrentVideoPlayerReference = null;
    }

    // Starts the player found in the middle of the list, stopping the previous one.
    private synchronized void startVideoIfNeeded() {
        RecyclerView recyclerView = mRecyclerViewReference.get();
        if (null == recyclerView) {
            return;
        }

        // getMiddleView can return null when no child covers the center, and the search then
        // returns null.
        BrightcoveBasePlayerView newPlayerViewInCenter = BrVideoHelper.findBrightcovePlayerView(getMiddleView());

        if (newPlayerViewInCenter != null) {
            Timber.d("Player found in the center of the view");
        }

        BrightcoveBasePlayerView nullablePlayerView = mCurrentVideoPlayerReference != null ? mCurrentVideoPlayerReference.get() : null;
        // Don't restart the same video if it is already playing.
        if (nullablePlayerView == newPlayerViewInCenter) {
            // Equality also holds when both are null, meaning no player before and none in the
            // center; that case covers a list still being populated. The cast requires the layout
            // manager to be a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) Optional.ofNullable(mRecyclerViewReference)
                    .map(Reference::get)
                    .map(RecyclerView::getLayoutManager)
                    .orElseGet((Supplier<RecyclerView.LayoutManager>) null);

            // A negative first visible position with a non-zero item count means children are not
            // laid out yet, so one retry is posted for after the next layout pass.
            if (layoutManager != null && isLoading && newPlayerViewInCenter == null && layoutManager.getItemCount() != 0 && layoutManager.findFirstVisibleItemPosition() < 0) {
                isLoading = false;
                Timber.d("First video found in the center of the view");
                recyclerView.post(() -> {
                    if (mIsVisibleToUser) {
                        startVideoIfNeeded();
                    }
                });
            }

            Timber.d("The video is already playing");
            return;
        }

        // The old player is stopped even when the center has no player, so scrolling a video away
        // from the center stops it.
        stopVideoIfNeeded();

        if (newPlayerViewInCenter != null) {
            mCurrentVideoPlayerReference = new WeakReference<>(newPlayerViewInCenter);
            Timber.d("Starting new video play");

            newPlayerViewInCenter.post(() -> {
                // The check runs later on the player's queue, so a hide or a newer selection in
                // between cancels this start.
                if (!isVisibleToUser() || mCurrentVideoPlayerReference == null || mCurrentVideoPlayerReference.get() != newPlayerViewInCenter) {
                    return;
                }

                Timber.d("Send start video command");
                newPlayerViewInCenter.start();
            });
        }
    }

    private View getMiddleView() {
        RecyclerView recyclerView = mRecyclerViewReference.get();
        // Measured center, e.g. a 1080×1920 list probes (540, 960); only called after
        // startVideoIfNeeded has confirmed the list is still referenced.
        int middleX = recyclerView.getMeasuredWidth() / 2;
        int middleY = recyclerView.getMeasuredHeight() / 2;
        return recyclerView.findChildViewUnder(middleX, middleY);
    }

    public void playIfNeeded() {
        if (!mIsVisibleToUser) {
            return;
        }

        BrightcoveBasePlayerView currentPlayer = Optional.ofNullable(mCurrentVideoPlayerReference)
                .map(Reference::get)
                .orElse(null);
        RecyclerView recyclerView = mRecyclerViewReference.get();

        if (currentPlayer == null && recyclerView != null) {
            startVideoIfNeeded();
            // If the synchronous attempt still left no player, one more attempt runs after 200 ms,
            // typically after layout settles.
            Optional.ofNullable(mCurrentVideoPlayerReference).map(Reference::get).executeIfAbsent(() -> recyclerView.postDelayed(this::startVideoIfNeeded, 200));
        }

    }
}
