package com.aldanor.cfutils.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.view.BaseVideoView;

/**
 * The player of a list item: the video is loaded when the item is bound and started later, when
 * the item comes to the middle of the list.
 */
public class BrightcoveTexturePlayerView extends BrightcoveBasePlayerView {

    public BrightcoveTexturePlayerView(Context context) {
        super(context);
    }

    public BrightcoveTexturePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    protected BaseVideoView createVideoView(@NonNull Context context) {
        return new BaseVideoView(context);
    }

    /**
     * List items play without playback controls.
     */
    public void removeMediaController() {
        mVideoView.setMediaController((BrightcoveMediaController) null);
    }

    /**
     * Loads the video without playing it.
     */
    public void setVideo(@NonNull CFBrightcoveVideo video) {
        loadVideo(video);
    }
}
