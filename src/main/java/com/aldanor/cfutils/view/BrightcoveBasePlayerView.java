package com.aldanor.cfutils.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.brightcove.player.view.BaseVideoView;

/**
 * A view holding a Brightcove video view, for use in layouts. initialize creates the video view;
 * a video is then loaded by its Brightcove id and played with start.
 */
public abstract class BrightcoveBasePlayerView extends FrameLayout {

    protected BaseVideoView mVideoView;

    public BrightcoveBasePlayerView(Context context) {
        super(context);
    }

    public BrightcoveBasePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the video view and fills this view with it. keepScreenOn keeps the screen on while
     * the player is shown.
     */
    public void initialize(boolean keepScreenOn) {
        mVideoView = createVideoView(getContext());
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setKeepScreenOn(keepScreenOn);
    }

    @NonNull
    protected abstract BaseVideoView createVideoView(@NonNull Context context);

    /**
     * Loads the video without playing it.
     */
    protected void loadVideo(@NonNull CFBrightcoveVideo video) {
        mVideoView.setVideoId(video.getBrightcoveId());
    }

    public void start() {
        mVideoView.start();
    }

    public void stopPlayback() {
        mVideoView.stopPlayback();
    }
}
