/*
 * Base fragment for screens with a Brightcove video view. A subclass names the view's id, and each
 * fragment lifecycle callback is forwarded to the player's LifecycleUtil after the normal fragment
 * call. The helper is created in onCreateView, so every callback that uses it needs the view to
 * have been created first. Two callbacks, destroying the view and saving state, also hook
 * listeners onto the player's event emitter.
 */
package com.aldanor.detail_screens.videoprofile;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brightcove.player.event.Default;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.util.LifecycleUtil;
import com.aldanor.baseviews.BaseFragmentBinding;
import com.aldanor.cfutils.view.BrightcoveSurfacePlayerView;

public abstract class VideoPlayerFragment<B extends ViewDataBinding> extends BaseFragmentBinding<B> {

    public static final String TAG = VideoPlayerFragment.class.getSimpleName();

    /**
     * Created in onCreateView around the player's inner video view; null before then.
     */
    private LifecycleUtil mLifecycleUtil;
    protected BrightcoveSurfacePlayerView mBaseVideoView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so mLifecycleUtil is already set here.
        mLifecycleUtil.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The id comes from getVideoLayoutId, so the subclass layout must contain a
        // BrightcoveSurfacePlayerView with that id.
        mBaseVideoView = (BrightcoveSurfacePlayerView) view.findViewById(getVideoLayoutId());

        mBaseVideoView.initialize(true);

        if(mBaseVideoView == null) {
            throw new IllegalStateException("mBaseVideoView must be assigned before calling onCreateView().");
        } else {
            mLifecycleUtil = new LifecycleUtil(mBaseVideoView.getVideoView());
            mLifecycleUtil.onCreateView(savedInstanceState, this);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleUtil.fragmentOnStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        mLifecycleUtil.fragmentOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleUtil.fragmentOnResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLifecycleUtil.fragmentOnDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // When the fragmentDestroyedView event arrives, the listener calls off() on the emitter.
        mBaseVideoView.getEventEmitter().on("fragmentDestroyedView", new EventListener() {
            @Override
            @Default
            public void processEvent(Event ignored) {
                mBaseVideoView.getEventEmitter().off();
            }
        });

        mLifecycleUtil.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mLifecycleUtil.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLifecycleUtil.fragmentOnStop();
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        // super.onSaveInstanceState runs only inside this listener, when the emitter sends
        // fragmentSaveInstanceState. That is why the listener is registered before the bundle is
        // passed to LifecycleUtil.
        mBaseVideoView.getEventEmitter().on("fragmentSaveInstanceState", new EventListener() {
            @Override
            @Default
            public void processEvent(Event ignored) {
                VideoPlayerFragment.super.onSaveInstanceState(bundle);
            }
        });

        mLifecycleUtil.fragmentOnSaveInstanceState(bundle);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        mLifecycleUtil.onViewStateRestored(savedInstanceState);
    }

    /**
     * Resource id of the player view in the subclass's layout, read once in onCreateView.
     */
    @IdRes
    protected abstract int getVideoLayoutId();
}
