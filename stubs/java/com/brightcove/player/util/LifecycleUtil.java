// Stand-in for the Brightcove player SDK's LifecycleUtil (com.brightcove.player.util), which is not in the checkout.
package com.brightcove.player.util;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.view.BaseVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Passes the lifecycle of the activity or fragment that hosts a video view to the view's
 * {@link EventEmitter}: each callback emits its event at once, on the caller's thread. The
 * save-state events carry the Bundle as the "instanceState" property; the host finishes its own
 * saving from a listener of that event.
 */
public class LifecycleUtil {

    public BaseVideoView baseVideoView;

    public LifecycleUtil(BaseVideoView baseVideoView) {
        this.baseVideoView = baseVideoView;
    }

    private void emit(String eventType) {
        baseVideoView.getEventEmitter().emit(eventType);
    }

    private void emit(String eventType, Bundle bundle) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("instanceState", bundle);
        baseVideoView.getEventEmitter().emit(eventType, properties);
    }

    // Activity host

    public void onCreate(Bundle savedInstanceState, Activity activity) {
        emit("activityCreated", savedInstanceState);
    }

    public void activityOnStart() {
        emit("activityStarted");
    }

    public void activityOnResume() {
        emit("activityResumed");
    }

    public void activityOnPause() {
        emit("activityPaused");
    }

    public void activityOnStop() {
        emit("activityStopped");
    }

    public void onRestart() {
        emit("activityRestarted");
    }

    public void activityOnDestroy() {
        emit("activityDestroyed");
    }

    public void activityOnSaveInstanceState(Bundle bundle) {
        emit("activitySaveInstanceState", bundle);
    }

    // Fragment host

    public void onCreateView(Bundle savedInstanceState, Fragment fragment) {
        emit("fragmentCreatedView", savedInstanceState);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        emit("fragmentActivityCreated", savedInstanceState);
    }

    public void onViewStateRestored(Bundle savedInstanceState) {
        emit("fragmentViewStateRestored", savedInstanceState);
    }

    public void fragmentOnStart() {
        emit("fragmentStarted");
    }

    public void fragmentOnResume() {
        emit("fragmentResumed");
    }

    public void fragmentOnPause() {
        emit("fragmentPaused");
    }

    public void fragmentOnStop() {
        emit("fragmentStopped");
    }

    public void fragmentOnSaveInstanceState(Bundle bundle) {
        emit("fragmentSaveInstanceState", bundle);
    }

    public void onDestroyView() {
        emit("fragmentDestroyedView");
    }

    public void fragmentOnDestroy() {
        emit("fragmentDestroyed");
    }

    public void onDetach() {
        emit("fragmentDetached");
    }
}
