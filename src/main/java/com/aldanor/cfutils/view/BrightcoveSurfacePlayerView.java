/*
 * Player that builds a plain BaseVideoView and gives callers direct access to it, to its event
 * emitter and media controller, and to duration and position. Every method delegates to
 * mVideoView, so initialize must run before any of them.
 */
package com.aldanor.cfutils.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.view.BaseVideoView;

/**
 * The player of the video detail screen, with a media controller, events and playback position.
 */
public class BrightcoveSurfacePlayerView extends BrightcoveBasePlayerView {

    public BrightcoveSurfacePlayerView(Context context) {
        super(context);
    }

    public BrightcoveSurfacePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    protected BaseVideoView createVideoView(@NonNull Context context) {
        return new BaseVideoView(context);
    }

    /**
     * Returns the same view object held by this player, so changes made to it affect this player.
     */
    public BaseVideoView getVideoView() {
        return mVideoView;
    }

    public EventEmitter getEventEmitter() {
        return mVideoView.getEventEmitter();
    }

    public void setMediaController(BrightcoveMediaController mediaController) {
        mVideoView.setMediaController(mediaController);
    }

    /**
     * Loads the video and starts playing it.
     */
    public void playVideo(@NonNull CFBrightcoveVideo video) {
        // loadVideo only sets the Brightcove id. Playback starts only with the start call that
        // follows.
        loadVideo(video);
        start();
    }

    /**
     * Both values are read from the video view at the time of the call.
     */
    public int getDuration() {
        return mVideoView.getDuration();
    }

    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }
}
