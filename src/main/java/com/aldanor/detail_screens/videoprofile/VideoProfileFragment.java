/*
 * Plays one video in a player view and shows the other videos in its playlist in a horizontal list
 * below the player, along with the save/like/share bar and associated content. On start the
 * fragment asks DataFromServerProvider for the video and its series. The results come back through
 * onEvent as named events carrying the fragment tag, and they update the binding, the adapter and
 * the content objects. Device tilt from an orientation listener is debounced and turned into a
 * requested screen orientation. The resulting configuration changes move the player into or out of
 * full screen, and the player's full-screen events hide or show the list and the action bar. The
 * current video lives in mVideo and is written to the arguments on pause, so a recreated fragment
 * can read it back.
 */
package com.aldanor.detail_screens.videoprofile;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.annimon.stream.Optional;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.aldanor.BaseActivity;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.VideoFragBinding;
import com.aldanor.EventsSender;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticAdValue;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.association_content.AssociationContentObject;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.FullScreenManager;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideoSeries;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideoSeriesType;
import com.aldanor.share.savelikesharebar.SaveLikeShareObject;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Observer;
import java.util.concurrent.TimeUnit;

import org.joda.time.Duration;
import org.parceler.Parcels;

/**
 * Fragment that plays a Brightcove video and shows its series and associated content.
 */
public class VideoProfileFragment extends VideoPlayerFragment<VideoFragBinding> implements Observer {

    public static final String TAG = VideoProfileFragment.class.getSimpleName();
    /**
     * Debounce for sensor-driven rotation: a new orientation is requested only if it stays
     * unchanged for 600 ms.
     */
    private static final Duration ROTATE_TIMER = new Duration(600);
    /**
     * Last orientation chosen from the sensor or forced. It starts at 0, which equals
     * SCREEN_ORIENTATION_LANDSCAPE, so a first landscape reading does not count as a change.
     */
    private int mCurrentOrientation;
    private OrientationEventListener mOrientationListener;
    /**
     * Set when full screen is exited. While it is true, landscape readings are ignored until the
     * device is held in portrait, so the screen does not swing straight back into landscape.
     */
    private boolean mWaitingPortraitMode;
    /**
     * True when the current full screen came from the player's own button rather than from
     * rotation. When true, rotating back to portrait keeps full screen.
     */
    private boolean mUserTappedFullScreenButton;
    /**
     * Set just before rotation asks the player to enter full screen, so the DID_ENTER_FULL_SCREEN
     * handler can tell the two cases apart; that handler clears it.
     */
    private boolean mAutoFullScreen;
    private EventEmitter mEventEmitter;
    private CFBrightcoveVideo mVideo;
    private Handler mActionBarHandler = new Handler();
    /**
     * Delayed action-bar task posted by showActionBar. It is kept in this field so it can be
     * removed again.
     */
    private Runnable mActionBarRunnableTask = null;
    private SaveLikeShareObject mSaveLikeShareObject;
    private AssociationContentObject mAssociationContentObject;
    /**
     * Pending debounce timer from changeOrientation; it is disposed whenever a newer orientation
     * replaces it.
     */
    @Nullable private Disposable mTimerDisposable;
    /**
     * Built on the first series response and reused afterwards, so later responses only swap its
     * data.
     */
    private VideoProfileViewAdapter mAdapter = null;

    /**
     * Sets the video on the field, not in the arguments. After recreation the field is empty, and
     * the video is read from the SAVED_VIDEO argument written in onPause.
     */
    public static VideoProfileFragment newInstance(CFBrightcoveVideo video) {
        VideoProfileFragment fragment = new VideoProfileFragment();
        fragment.mVideo = video;
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.video_frag;
    }

    @IdRes
    @Override
    protected int getVideoLayoutId() {
        return R.id.video;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragment = super.onCreateView(inflater, container, savedInstanceState);
        setupAnalytics();
        mBaseVideoView.setMediaController(new BrightcoveMediaController(mBaseVideoView.getVideoView(), R.layout.custom_video_loading));
        final ScrollView scrollView = fragment.findViewById(R.id.video_dishes_scrollview);

        // Runs after layout, when the player view's height is known, and pushes the scroll view
        // down by that height so the list starts below the video. The isAdded check skips this if
        // the fragment was removed before the post ran.
        scrollView.post(() -> {
            if (isAdded()) {
                ((FrameLayout.LayoutParams) scrollView.getLayoutParams()).topMargin =
                        mBaseVideoView.getVideoView().getLayoutParams().height;
                scrollView.requestLayout();
            }
        });
        setupOrientationListener();

        BaseRecyclerAdapterBinding.setHorizontalLayoutManager(getActivity(), getBinding().dishRecycler);

        // Null when the fragment was recreated. A failure reading the argument is only printed,
        // which leaves mVideo null.
        if (mVideo == null) {
            try {
                mVideo = Parcels.unwrap(getArguments().getParcelable("SAVED_VIDEO"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mBaseVideoView.playVideo(mVideo);
        mSaveLikeShareObject = new SaveLikeShareObject(
                fragment,
                mVideo, getFragmentTag(), "BaseFragmentRecommendedEvent", "BaseFragmentBookmarkedEvent");

        mAssociationContentObject = new AssociationContentObject(fragment, getFragmentTag(), getActivity());
        FullScreenManager.setSystemUIVisibilityChangeListener(getActivity());
        mEventEmitter = mBaseVideoView.getEventEmitter();
        getBinding().setVideo(mVideo);
        registerFullScreenEvents(mEventEmitter);

        return fragment;
    }

    private void setupOrientationListener() {
        // Disables any earlier listener so that repeated view creation does not leave two
        // listeners feeding changeOrientation.
        if (mOrientationListener != null)
            mOrientationListener.disable();
        mOrientationListener = new OrientationEventListener(getActivity(), SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int angle) {
                // Portrait readings always pass and clear the wait flag. Landscape readings pass
                // only when the fragment is not waiting for portrait. Angles in the gaps between
                // ranges give null and change nothing.
                Integer newOrientation = getOrientationFromAngle(angle);
                if (newOrientation != null) {
                    if (CFUtils.equalsData(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, newOrientation)) {
                        mWaitingPortraitMode = false;
                        changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, true);
                    } else if (!mWaitingPortraitMode) {
                        changeOrientation(newOrientation, true);
                    }
                }
            }
        };
        enableRotationDetection();
    }

    @Nullable
    private Integer getOrientationFromAngle(int angle) {
        // Checks portrait, then reverse landscape, then landscape. For example, 10 or 350 gives
        // portrait, 90 gives reverse landscape, 270 gives landscape, and 45 or 180 gives null.
        return isDeviceInPortrait(angle) ? Integer.valueOf(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) :
                isDeviceInReverseLandscape(angle) ? Integer.valueOf(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) :
                        isDeviceInLandscape(angle) ? Integer.valueOf(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) : null;
    }

    private boolean isDeviceInLandscape(int angle) {
        // The bounds are open, so 240 and 300 themselves fall outside.
        return angle > 240 && angle < 300;
    }

    private boolean isDeviceInReverseLandscape(int angle) {
        return angle > 60 && angle < 120;
    }

    private boolean isDeviceInPortrait(int angle) {
        // ORIENTATION_UNKNOWN is negative, so without the first test it would pass angle < 30 and
        // count as portrait.
        return angle != OrientationEventListener.ORIENTATION_UNKNOWN && (angle < 30 || angle > 330);
    }

    /**
     * With {@code animate} the orientation is applied after a short delay, and only if it has not changed meanwhile.
     */
    private void changeOrientation(int orientation, boolean animate) {
        if (animate) {
            // Repeated readings of the same orientation keep the running timer instead of
            // restarting it, so the 600 ms counts from the first reading.
            if (!CFUtils.equalsData(mCurrentOrientation, orientation)) {
                mCurrentOrientation = orientation;
                Optional.ofNullable(mTimerDisposable).ifPresent(Disposable::dispose);
                // The timer is bound to the view lifecycle and ends at DESTROY_VIEW, so no
                // orientation request fires after the view is torn down.
                mTimerDisposable = Observable.timer(ROTATE_TIMER.getMillis(), TimeUnit.MILLISECONDS)
                        .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                        .subscribe(l -> {
                            // Example: landscape at 0 ms, then reverse landscape at 300 ms,
                            // disposes the first timer; only reverse landscape is applied, at 900
                            // ms.
                            if (mCurrentOrientation == orientation) {
                                getActivity().setRequestedOrientation(orientation);
                            }
                        });
            }
        } else {
            // A forced change cancels any pending sensor timer so it cannot override the forced
            // orientation, then applies at once.
            Optional.ofNullable(mTimerDisposable).ifPresent(Disposable::dispose);
            mCurrentOrientation = orientation;
            getActivity().setRequestedOrientation(orientation);
        }
    }

    private void enableRotationDetection() {
        // Without a usable sensor the listener stays disabled, and the orientation then changes
        // only through forced calls.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    private void setupAnalytics() {
        // Reports each ad start that carries an ad id, labelled with the screen event, or with
        // VIDEO when the fragment has none. Ad starts without properties or without an id are
        // ignored.
        mBaseVideoView.getEventEmitter().on(EventType.AD_STARTED, event -> {
            Object adId = (event.properties == null) ? null : event.properties.get(Event.AD_ID);
            if (adId != null) {
                ScreenAnalyticEvent screenEvent = (getScreenViewAnalyticEvent() == null)
                        ? ScreenAnalyticEvent.VIDEO
                        : getScreenViewAnalyticEvent();

                Analytics.trackSnowplowEvent(SnowplowUnstructuredEvent.builder()
                        .action(AnalyticActionEventType.AD)
                        .property(screenEvent.getLabel())
                        .value1(adId.toString())
                        .value2(AnalyticAdValue.VIEW.getKey())
                        .build()
                );
            }
        });
    }

    private void registerFullScreenEvents(EventEmitter eventEmitter) {
        // Full screen entered through rotation, with mAutoFullScreen set, leaves
        // mUserTappedFullScreenButton false; entered in any other way, it becomes true. The list
        // below the video and the action bar are both hidden.
        eventEmitter.on(EventType.DID_ENTER_FULL_SCREEN, e -> {
            mWaitingPortraitMode = false;
            mUserTappedFullScreenButton = !mAutoFullScreen;
            mAutoFullScreen = false;
            ScrollView scrollView = (ScrollView) getActivity().findViewById(R.id.video_dishes_scrollview);
            scrollView.setVisibility(View.GONE);
            showActionBar(false);
        });

        eventEmitter.on(EventType.DID_EXIT_FULL_SCREEN, e -> {
            // Exiting forces portrait immediately and sets the wait flag, so the sensor does not
            // rotate back to landscape until the device is upright.
            mWaitingPortraitMode = true;
            changeOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
            mUserTappedFullScreenButton = false;
            ScrollView scrollView = (ScrollView) getActivity().findViewById(R.id.video_dishes_scrollview);
            scrollView.setVisibility(View.VISIBLE);
            showActionBar(true);
        });
    }

    private void setViewPagerAdapter(ArrayList<CFBrightcoveVideoSeriesType> videos) {
        // The first call builds the adapter with the current video's id for highlighting; later
        // calls only replace its data.
        if (mAdapter == null) {
            mAdapter = new VideoProfileViewAdapter(videos, getFragmentTag(), mVideo.getBrightcoveId());
        } else {
            mAdapter.setDataList(videos);
            mAdapter.notifyDataSetChanged();
        }
        // Attached only while the list has no adapter yet.
        if (getBinding().dishRecycler.getAdapter() == null)
            getBinding().dishRecycler.setAdapter(mAdapter);
        getBinding().dishRecycler.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Stops sensor callbacks so that they no longer reach changeOrientation once the fragment
        // is destroyed.
        mOrientationListener.disable();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT and 2 is ORIENTATION_LANDSCAPE.
        // Portrait without a user tap exits full screen and cancels any pending action-bar task.
        // If the player is already full screen, the bar is shown only outside landscape. Otherwise
        // the player is asked to enter full screen, flagged as automatic so the enter handler does
        // not count it as a tap.
        if (newConfig.orientation == 1 && !mUserTappedFullScreenButton) {
            mBaseVideoView.getEventEmitter().emit("exitFullScreen");
            FullScreenManager.showActionBar(getActivity(), true);
            if (mActionBarHandler != null && mActionBarRunnableTask != null)
                mActionBarHandler.removeCallbacks(mActionBarRunnableTask);
        } else if (isFullScreen()) showActionBar(newConfig.orientation == 2 ? false : true);
        else {
            mAutoFullScreen = true;
            mBaseVideoView.getEventEmitter().emit("enterFullScreen");
        }
    }

    public boolean isFullScreen() {
        return this.mBaseVideoView.getVideoView().isFullScreen();
    }

    public void setFullScreen(boolean fullScreen) {
        // Exiting mirrors the portrait branch of onConfigurationChanged. Entering does not set
        // mAutoFullScreen, so the enter handler records it as a user tap.
        if (!fullScreen) {
            mBaseVideoView.getEventEmitter().emit("exitFullScreen");
            FullScreenManager.showActionBar(getActivity(), true);
            if (mActionBarHandler != null && mActionBarRunnableTask != null)
                mActionBarHandler.removeCallbacks(mActionBarRunnableTask);
        } else mBaseVideoView.getEventEmitter().emit("enterFullScreen");
    }

    @Override
    public void onStart() {
        super.onStart();

        // Covers a start where onCreateView did not restore the video; the binding is updated here
        // as well.
        if (mVideo == null) {
            try {
                mVideo = Parcels.unwrap(getArguments().getParcelable("SAVED_VIDEO"));
                getBinding().setVideo(mVideo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Hidden on every start; the video response later passes mVideo to checkSaveLikeShare.
        mSaveLikeShareObject.setSaveLikeShareBarVisible(false);

        // The series is requested only for a non-empty playlist id and only while the adapter
        // holds no entries, so returning to the fragment does not refetch a loaded list. The video
        // itself is requested on every start.
        if (mVideo != null && mVideo.getPlaylistId() != null && !mVideo.getPlaylistId().isEmpty() && (mAdapter == null || mAdapter.getDataList() == null || mAdapter.getDataList().isEmpty())) {
            DataFromServerProvider.getInstance().getVideoSeries(mVideo.getPlaylistId(), "VideoProfileFragmentGetVodeoSeriesEvent", getFragmentTag());
        }

        DataFromServerProvider.getInstance().getVideoById(mVideo.getId(), "VideoProfileFragmentGetVideoEvent", getFragmentTag());
    }

    @Override
    public void refresh() {
        super.refresh();

        // Drops associated content before refetching; the video response adds it again only if
        // isAssociatedContentAdded reports false.
        if (mAssociationContentObject != null)
            mAssociationContentObject.clearContent();

        DataFromServerProvider.getInstance().getVideoById(mVideo.getId(), "VideoProfileFragmentGetVideoEvent", getFragmentTag());
    }

    @Override
    public void onPause() {
        // Reports watch progress first, then stores the video so a recreated fragment can restore
        // it in onCreateView or onStart.
        trackVideoStop();
        getArguments().putParcelable("SAVED_VIDEO", Parcels.wrap(mVideo));
        super.onPause();
    }

    @Override
    public void update(java.util.Observable observable, Object event) {

    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);

        // Handles only events carrying this fragment's tag, so responses meant for other screens
        // are ignored.
        if (CFUtils.equalsData(event.getTag(), getFragmentTag()))
            switch (event.getName()) {
                case "VideoProfileFragmentFullscreenmodeChangedEvent":
                    // The event data is the full-screen flag; the action bar is shown when it is
                    // false.
                    showActionBar(!((boolean) event.getData()));
                    break;

                case "VideoProfileFragmentGetVodeoSeriesEvent":
                    CFBrightcoveVideoSeries videos = (CFBrightcoveVideoSeries) event.getData();
                    // A null series leaves the list as it was.
                    if (videos != null)
                        setViewPagerAdapter((ArrayList<CFBrightcoveVideoSeriesType>) videos.getVideos());
                    break;

                case "VideoProfileFragmentClickSeriesVideoEvent":
                    CFBrightcoveVideoSeriesType curVideoSeries = (CFBrightcoveVideoSeriesType) event.getData();
                    if (curVideoSeries != null) {

                        CFBrightcoveVideo curVideo = curVideoSeries.getBrightcoveVideo();
                        // The selected entry receives the current playlist id and name, which
                        // onStart uses to request the series.
                        curVideo.setPlaylistId(mVideo.getPlaylistId());
                        curVideo.setPlaylistName(mVideo.getPlaylistName());
                        mVideo = curVideo;

                        // Progress is reported before playVideo switches the player, while its
                        // position and duration still belong to the previous playback.
                        trackVideoStop();
                        mBaseVideoView.playVideo(curVideo);
                        if (mSaveLikeShareObject != null)
                            mSaveLikeShareObject.setSaveLikeShareBarGone();
                        if (mAssociationContentObject != null)
                            mAssociationContentObject.clearContent();

                        // The response to this request rebinds the screen through the
                        // VideoProfileFragmentGetVideoEvent case.
                        DataFromServerProvider.getInstance().getVideoById(mVideo.getId(), "VideoProfileFragmentGetVideoEvent", getFragmentTag());
                    }
                    break;

                case "VideoProfileFragmentGetVideoEvent":
                    CFBrightcoveVideo video = (CFBrightcoveVideo) event.getData();
                    // A null response keeps the current video, but the screen is still rebound and
                    // the bar checked below.
                    if (video != null)
                        mVideo = video;

                    getBinding().setVideo(mVideo);

                    if (mSaveLikeShareObject != null) {
                        mSaveLikeShareObject.checkSaveLikeShare(mVideo, getUpdateSaveLikeShareBarString());
                    }

                    // Associated content is filled at most once while the flag stays set. The flag
                    // is set even when the list is empty, so later responses do not add content
                    // again.
                    if (mAssociationContentObject != null && !mAssociationContentObject.isAssociatedContentAdded()) {
                        ArrayList<DataFromServer> associatedContent = (ArrayList<DataFromServer>) mVideo.getAssociatedContent();
                        if (associatedContent != null && !associatedContent.isEmpty())
                            mAssociationContentObject.fillAssociatedContentFromList(associatedContent);
                        mAssociationContentObject.setAssociatedContentAdded(true);
                    }

                    removeSaveLikeShareValues();
                    break;

                default:
                    break;
            }
    }

    private void trackVideoStop() {
        // Fraction of the video played: for example, position 30000 over duration 120000 gives
        // 0.25. A zero duration counts as fully watched (1.0) instead of dividing by zero.
        double watchedFraction = (mBaseVideoView.getDuration() == 0) ? 1.0 : (double) mBaseVideoView.getCurrentPosition() / mBaseVideoView.getDuration();
        Optional.ofNullable(mVideo).ifPresent(video -> Analytics.postVideoWatchedEvent(video, watchedFraction));
    }

    public void showActionBar(boolean show) {

        // Applies the request at once. If the bar is showing afterwards, the stored task reruns
        // FullScreenManager.showActionBar 5000 ms later; if the bar is hidden, any pending task is
        // removed.
        FullScreenManager.showActionBar(getActivity(), show);

        if (getActivity() != null && ((BaseActivity) getActivity()).getSupportActionBar() != null) {

            if (((BaseActivity) getActivity()).getSupportActionBar().isShowing()) {

                // The task is built on first use and then reused, so it keeps the show value from
                // that first call.
                if (mActionBarRunnableTask == null)
                    mActionBarRunnableTask = () -> FullScreenManager.showActionBar(getActivity(), show);

                mActionBarHandler.postDelayed(mActionBarRunnableTask, 5 * 1000);
            } else if (mActionBarHandler != null && mActionBarRunnableTask != null)
                mActionBarHandler.removeCallbacks(mActionBarRunnableTask);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears entries added elsewhere, so only the video menu remains.
        if (menu != null)
            menu.clear();
        inflater.inflate(R.menu.video, menu);
    }

    @Override
    public String getMainDataId() {
        return String.valueOf(mVideo.getId());
    }

    @Override
    public void updateSaveLikeError(DataFromServer data) {
        // Takes the supplied data as the current video and hands it to the save/like/share object.
        mVideo = (CFBrightcoveVideo) data;
        mSaveLikeShareObject.updateMainData(mVideo);
    }

    @Override
    public void sendEventToScene() {
        // Posted without a fragment tag and carries the current video.
        EventsSender.postEvent(new BaseEvent<>("GeneralListDataFragmentUpdateItemEvent", mVideo));
    }
}
