package com.brightcove.player.appcompat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.brightcove.player.event.Default;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventLogger;
import com.brightcove.player.util.LifecycleUtil;
import com.brightcove.player.view.BaseVideoView;

/**
 * BrightcovePlayerActivity leverages the `LifecycleUtil` to call each
 * lifecycle event which frees the developer from having to know which methods
 * must be called in the `Activity` life cycle.
 *
 * To use this activity simply extend it and call the appropriate methods
 * from the below lifecycle event methods.
 */
public class BrightcovePlayerActivity extends AppCompatActivity {

    public static final String TAG = BrightcovePlayerActivity.class.getSimpleName();

    protected BaseVideoView baseVideoView;
    private LifecycleUtil lifecycleUtil;
    private EventLogger eventLogger;

    private Bundle savedInstanceState;


    public BaseVideoView getBaseVideoView() {
        return baseVideoView;
    }

    /**
     * Displays the dialog box for Closed Captioning (if available)
     */
    public void showClosedCaptioningDialog() {
        baseVideoView.getClosedCaptioningController().showCaptionsDialog();
    }

    /**
     * Simulates the full screen button being pressed.
     */
    public void enterFullScreen() {
        baseVideoView.getEventEmitter().emit("enterFullScreen");
    }

    /**
     * Simulates the exit full screen button being pressed.
     */
    public void exitFullScreen() {
        baseVideoView.getEventEmitter().emit("exitFullScreen");
    }

    /**
     * @return the event logger so clients can hook up their own listeners to
     *         the event logger logs.
     */
    public EventLogger getEventLogger() {
        return eventLogger;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set up now only if a subclass assigned baseVideoView before calling super.onCreate and
        // the current LifecycleUtil does not already wrap that view. Otherwise the bundle is kept
        // until setContentView can find the view.
        if ((this.baseVideoView != null) && (this.lifecycleUtil == null || this.lifecycleUtil.baseVideoView != this.baseVideoView)) {
            // If the user has retained the BaseVideoView then we can initialize the LifecycleUtil now.
            this.lifecycleUtil = new LifecycleUtil(this.baseVideoView);
            this.lifecycleUtil.onCreate(savedInstanceState, this);
            this.eventLogger = new EventLogger(baseVideoView.getEventEmitter(), true, getClass().getSimpleName());
        } else {
            // Held only until initializeLifecycleUtil passes it on, then cleared.
            this.savedInstanceState = savedInstanceState;
        }

    }

    /**
     * Runs after every setContentView overload. Throws IllegalStateException when no BaseVideoView
     * was assigned and none is found in the layout, so a layout without one fails at once.
     */
    private void initializeLifecycleUtil(View contentView) {
        if (this.baseVideoView == null) {
            // Find the BaseVideoView in the content view.
            findBaseVideoView(contentView);
            if (this.baseVideoView != null) {
                // Initialize the LifecycleUtil with the baseVideoView that was found.
                this.lifecycleUtil = new LifecycleUtil(this.baseVideoView);
                this.lifecycleUtil.onCreate(this.savedInstanceState, this);
                this.eventLogger = new EventLogger(baseVideoView.getEventEmitter(), true, getClass().getSimpleName());
            } else {
                throw new IllegalStateException("A BaseVideoView must be wired up to the layout.");
            }
        } // else we have already initialized it.
        // Cleared even when the view was already set up, so the bundle is not kept past its first
        // use.
        this.savedInstanceState = null;
    }

    /**
     * Depth-first search that sets baseVideoView when a direct child is a BaseVideoView. The break
     * ends only the loop at that level; a non-ViewGroup view is not searched.
     */
    private void findBaseVideoView(View view) {
        Log.v(TAG, "findBaseVideoView: view = " + view.getClass().getName());
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView instanceof BaseVideoView) {
                    this.baseVideoView = (BaseVideoView) childView;
                    break;
                } else {
                    findBaseVideoView(childView);
                }
            }
        } // else cannot search it for a view group.
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initializeLifecycleUtil(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // A resource layout gives no root view, so the search starts from the framework content
        // container.
        initializeLifecycleUtil(findViewById(android.R.id.content));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initializeLifecycleUtil(view);
    }

    @Override
    protected void onStart() {
        // The lifecycle callbacks assume lifecycleUtil was created in onCreate or setContentView;
        // if it was not, they throw NullPointerException.
        Log.v(TAG, "onStart");
        super.onStart();
        // Supply the activity onStart life cycle callback to the utility
        lifecycleUtil.activityOnStart();
    }

    @Override
    protected void onPause() {
        Log.v(TAG, "onPause");
        super.onPause();
        // Supply the activity onPause life cycle callback to the utility
        lifecycleUtil.activityOnPause();
    }

    @Override
    protected void onResume() {
        Log.v(TAG, "onResume");
        super.onResume();
        // Supply the activity onResume life cycle callback to the utility
        lifecycleUtil.activityOnResume();
    }

    @Override
    protected void onRestart() {
        Log.v(TAG, "onRestart");
        super.onRestart();
        // Supply the activity onRestart life cycle callback to the utility
        lifecycleUtil.onRestart();
    }

    @Override
    protected void onDestroy() {
        Log.v(TAG, "onDestroy");
        super.onDestroy();
        // Supply the activity onDestroy life cycle callback to the utility
        lifecycleUtil.activityOnDestroy();
    }

    @Override
    protected void onStop() {
        Log.v(TAG, "onStop");
        super.onStop();
        // Supply the activity onStop life cycle callback to the utility
        lifecycleUtil.activityOnStop();
    }

    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        // The superclass save is deferred. It runs only when activitySaveInstanceState is emitted
        // on this emitter, so the listener is registered before the utility is told.
        baseVideoView.getEventEmitter().once("activitySaveInstanceState", new EventListener() {

            @Override
            @Default
            public void processEvent(Event event) {
                // The qualified super is needed inside the anonymous listener to reach the
                // activity's own save.
                BrightcovePlayerActivity.super.onSaveInstanceState(bundle);
            }
        });
        // Supply the activity onSaveInstanceState life cycle callback to the utility
        lifecycleUtil.activityOnSaveInstanceState(bundle);
    }
}
