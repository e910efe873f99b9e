// Stand-in for the Brightcove player SDK's BrightcoveMediaController (com.brightcove.player.mediacontroller),
// which is not in the checkout. Plain: the playback controls are not shown, since no video plays here.
package com.brightcove.player.mediacontroller;

import com.brightcove.player.view.BaseVideoView;

/**
 * The playback controls of a video view, drawn from the given layout.
 */
public class BrightcoveMediaController {

    private final BaseVideoView videoView;
    private final int layoutRes;

    public BrightcoveMediaController(BaseVideoView videoView, int layoutRes) {
        this.videoView = videoView;
        this.layoutRes = layoutRes;
    }
}
