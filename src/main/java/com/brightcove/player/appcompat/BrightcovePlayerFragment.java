package com.brightcove.player.appcompat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brightcove.player.event.Default;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventLogger;
import com.brightcove.player.util.LifecycleUtil;
import com.brightcove.player.view.BaseVideoView;

/**
 * BrightcovePlayerFragment leverages the `LifecycleUtil` to call each
 * lifecycle event which frees the developer from having to know which methods
 * must be called in the `Fragment` life cycle.
 *
 * To use this fragment simply extend it and call the appropriate methods
 * from the below lifecycle event methods.
 */
public class BrightcovePlayerFragment extends Fragment {

    public static final String TAG = BrightcovePlayerFragment.class.getSimpleName();

    protected BaseVideoView baseVideoView;
    private LifecycleUtil lifecycleUtil;
    private EventLogger eventLogger;


    public BaseVideoView getBaseVideoView() {
        return baseVideoView;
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

    /**
     * The framework calls onCreateView before this, so lifecycleUtil is already set by then.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.v(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        // Supply the fragment onActivityCreated life cycle callback to the utility
        lifecycleUtil.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView: container = " + container);
        // Precondition: a subclass must assign baseVideoView before calling super.onCreateView.
        // Otherwise this throws IllegalStateException and no LifecycleUtil or EventLogger exists.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Need to assign the baseVideoView in client code before calling super so the lifecycle util can
        // be initialized.
        if (this.baseVideoView != null) {
            // Initialize the LifecycleUtil with the assigned baseVideoView.
            this.lifecycleUtil = new LifecycleUtil(this.baseVideoView);
            lifecycleUtil.onCreateView(savedInstanceState, this);
            // Grab a reference to the EventLogger for subclasses to use as they please.
            this.eventLogger = new EventLogger(baseVideoView.getEventEmitter(), true, getClass().getSimpleName());
        } else {
            throw new IllegalStateException("baseVideoView must be assigned before calling onCreateView().");
        }
        return rootView;
    }

    @Override
    public void onStart() {
        // The later callbacks use lifecycleUtil, which exists only once onCreateView has
        // succeeded.
        Log.v(TAG, "onStart");
        super.onStart();
        // Supply the fragment onStart life cycle callback to the utility
        lifecycleUtil.fragmentOnStart();
    }

    @Override
    public void onPause() {
        Log.v(TAG, "onPause");
        super.onPause();
        // Supply the fragment onPause life cycle callback to the utility
        lifecycleUtil.fragmentOnPause();
    }

    @Override
    public void onResume() {
        Log.v(TAG, "onResume");
        super.onResume();
        // Supply the fragment onResume life cycle callback to the utility
        lifecycleUtil.fragmentOnResume();

    }

    @Override
    public void onDestroy() {
        Log.v(TAG, "onDestroy");
        super.onDestroy();
        // Supply the fragment onDestroy life cycle callback to the utility
        lifecycleUtil.fragmentOnDestroy();

    }

    @Override
    public void onDestroyView() {
        Log.v(TAG, "onDestroyView");
        super.onDestroyView();
        // The listener is registered before lifecycleUtil.onDestroyView so that it is in place if
        // that call emits fragmentDestroyedView. When it runs, it removes every listener on the
        // emitter.
        baseVideoView.getEventEmitter().on("fragmentDestroyedView", new EventListener() {

            @Override
            @Default
            public void processEvent(Event event) {
                // Remove all outstanding listeners since the view has been destroyed.
                baseVideoView.getEventEmitter().off();
            }
        });
        lifecycleUtil.onDestroyView();

    }

    @Override
    public void onDetach() {
        Log.v(TAG, "onDetach");
        super.onDetach();
        lifecycleUtil.onDetach();
    }

    @Override
    public void onStop() {
        Log.v(TAG, "onStop");
        super.onStop();
        // Supply the fragment onStop life cycle callback to the utility
        lifecycleUtil.fragmentOnStop();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Log.v(TAG, "onSaveInstanceState");
        // This final copy lets the anonymous listener capture the bundle.
        final Bundle accessibleBundle = bundle;
        // The superclass save is deferred until fragmentSaveInstanceState is emitted, so the
        // listener is registered before the utility is told.
        baseVideoView.getEventEmitter().once("fragmentSaveInstanceState", new EventListener() {

            @Override
            @Default
            public void processEvent(Event event) {
                // The qualified super is needed inside the anonymous listener to reach the
                // fragment's own save.
                BrightcovePlayerFragment.super.onSaveInstanceState(accessibleBundle);
            }
        });
        lifecycleUtil.fragmentOnSaveInstanceState(bundle);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Log.v(TAG, "onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
        // Supply the fragment onViewStateRestored life cycle callback to the utility
        lifecycleUtil.onViewStateRestored(savedInstanceState);
    }
}
