// Stand-in for the Brightcove player SDK's BaseVideoView (com.brightcove.player.view), which is not
// in the checkout. Plain: no video is decoded or drawn (the video service and renderer can't run
// here); the view keeps its event emitter, the video id and its full-screen state.
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;

/**
 * The player's view. Its {@link EventEmitter} carries the player's events: on
 * "enterFullScreen" / "exitFullScreen" the view changes its full-screen state and emits
 * {@link EventType#DID_ENTER_FULL_SCREEN} / {@link EventType#DID_EXIT_FULL_SCREEN}.
 */
public class BaseVideoView extends FrameLayout {

    private static final String TAG = "BaseVideoView";

    private final EventEmitter eventEmitter = new EventEmitter();
    private final ClosedCaptioningController closedCaptioningController = new ClosedCaptioningController();
    private BrightcoveMediaController mediaController;
    private String videoId;
    private boolean fullScreen;

    public BaseVideoView(Context context) {
        super(context);
        listenForFullScreen();
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listenForFullScreen();
    }

    private void listenForFullScreen() {
        eventEmitter.on("enterFullScreen", event -> {
            if (!fullScreen) {
                fullScreen = true;
                eventEmitter.emit(EventType.DID_ENTER_FULL_SCREEN);
            }
        });
        eventEmitter.on("exitFullScreen", event -> {
            if (fullScreen) {
                fullScreen = false;
                eventEmitter.emit(EventType.DID_EXIT_FULL_SCREEN);
            }
        });
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public ClosedCaptioningController getClosedCaptioningController() {
        return closedCaptioningController;
    }

    public void setMediaController(BrightcoveMediaController mediaController) {
        this.mediaController = mediaController;
    }

    /** Sets the video to play, by its id. */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /** Starts playing the video. Playback can't run here, so nothing plays. */
    public void start() {
        Log.i(TAG, "Video " + videoId + " can't be played here");
    }

    /** Stops playing the video; the video stays set. Nothing plays here. */
    public void stopPlayback() {
        Log.v(TAG, "Playback of video " + videoId + " stopped");
    }

    /** The duration of the video in milliseconds; 0 while none is playing. */
    public int getDuration() {
        return 0;
    }

    /** The playback position in milliseconds; 0 while none is playing. */
    public int getCurrentPosition() {
        return 0;
    }

    /**
     * Closed captions of the current video. No video is played here, so there are never
     * captions to choose from.
     */
    public static class ClosedCaptioningController {

        public void showCaptionsDialog() {
            Log.i(TAG, "No closed captions to show");
        }
    }
}
