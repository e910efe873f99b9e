/*
 * A base dialog fragment that ties screens into the fragment lifecycle. It inflates an optional
 * layout and subscribes to the default EventBus from onStart to onStop. On every start it runs the
 * preload, instance and postload hooks, and it routes named BaseEvents to navigation, refresh and
 * data-update hooks. Subclasses mainly override getLayoutResource, getMainDataId,
 * getScreenViewAnalyticEvent and the empty hooks. getMainDataId feeds the detail tag used to match
 * events, the single-top decision when opening detail screens, and the analytics calls.
 * trackStartScreenEvent records the start time that trackEndScreenEvent later reports.
 */
package com.aldanor.baseviews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.annimon.stream.Optional;
import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.FragmentAnalyticScreenView;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.analytics.trackers.FragmentEventTracker;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.MainDataForDetailActivity;
import com.aldanor.data.post.Post;
import com.aldanor.data.venue.FoursquareVenue;
import com.aldanor.detail_screens.dishprofile.DishProfileActivity;
import com.aldanor.fullscreenimage.FullScreenImageActivity;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.mainactivitycommon.MainActivityProvider;
import com.aldanor.newpost.ErrorNewPostDialog;
import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

import de.greenrobot.event.EventBus;

import icepick.Icepick;

import java.util.Calendar;

import org.parceler.Parcels;

public class BaseFragment extends RxDialogFragment implements FragmentAnalyticScreenView {

    public static final String TAG = BaseFragment.class.getSimpleName();


    @Nullable
    protected ErrorNewPostDialog mFirstSavedDialog;
    protected SwipeRefreshLayout mSwipeRefreshScrollLayout;
    /**
     * The fragment is registered on this bus only between onStart and onStop, so onEvent sees only
     * events posted while the fragment is started.
     */
    private EventBus mBus = EventBus.getDefault();
    protected Dialog mAlertDialog = null;
    /**
     * Only read in onStart; the swipe-refresh layout is looked up inside it when a subclass has
     * set it before the fragment starts.
     */
    protected View mLayoutView = null;
    protected View mCircularProgressBar = null;
    /**
     * Set to true by updateMainData and read back through isNotifyScene; nothing in this class
     * resets it.
     */
    protected boolean mNotifyScene = false;
    /**
     * The three start flags are read by getUpdateSaveLikeShareBarString in the priority like,
     * save, share.
     */
    protected boolean mStartLike = false;
    protected boolean mStartSave = false;
    protected boolean mStartShare = false;


    @NonNull
    private Calendar mScreenShowStartTime = Calendar.getInstance();

    @NonNull
    protected Calendar getScreenShowStartTime() {
        return mScreenShowStartTime;
    }

    @NonNull
    private FragmentEventTracker mFragmentEventTracker = new FragmentEventTracker(this);

    @NonNull
    public FragmentEventTracker getFragmentEventTracker() {
        return mFragmentEventTracker;
    }

    public BaseFragment() {
        // An empty bundle keeps getArguments non-null even when the caller supplies no arguments,
        // which gives FragmentArgs.inject in onCreate a bundle to read.
        setArguments(new Bundle());
    }

    public void setStartLike(boolean startLike) {
        this.mStartLike = startLike;
    }

    public void setStartSave(boolean startSave) {
        this.mStartSave = startSave;
    }

    public void setStartShare(boolean startShare) {
        this.mStartShare = startShare;
    }

    public void removeSaveLikeShareValues() {
        // After this call getUpdateSaveLikeShareBarString returns null.
        this.mStartShare = false;
        this.mStartSave = false;
        this.mStartLike = false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the argument-annotated fields from the arguments bundle, after the superclass has
        // restored its state.
        FragmentArgs.inject(this);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // The value -1 means no layout of its own; the fragment then falls back to the default
        // DialogFragment view, which may be null. In the layout branch the super call still runs,
        // but its result is discarded.
        if (getLayoutResource() != -1) {
            super.onCreateView(inflater, container, savedInstanceState);
            view = inflater.inflate(getLayoutResource(), container, false);
            // This is null when the layout has no rotate_progressbar, and showProgressAlert and
            // deleteProgressAlert then do nothing.
            mCircularProgressBar = view.findViewById(R.id.rotate_progressbar);

        } else {
            view = super.onCreateView(inflater, container, savedInstanceState);
        }

        // Turned on for every fragment so that onCreateOptionsMenu runs and can hide items by
        // login state.
        setHasOptionsMenu(true);
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected int getLayoutResource() {
        return -1;
    }


    protected void refreshScroll() {

    }


    public void refresh() {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Icepick restores the annotated state fields here and saves them in onSaveInstanceState,
        // so both calls must stay paired.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);

    }

    @Override
    public void onStart() {
        super.onStart();
        if (mLayoutView != null) {
            mSwipeRefreshScrollLayout = mLayoutView.findViewById(R.id.source_change_swipe_refresh_write_post);
            if (mSwipeRefreshScrollLayout != null) {
                // The listener calls refreshScroll and then stops the spinner at once, so the
                // indicator does not wait for any asynchronous work started by refreshScroll.
                mSwipeRefreshScrollLayout.setOnRefreshListener(() -> {
                    refreshScroll();
                    mSwipeRefreshScrollLayout.setRefreshing(false);
                });
            }
        }
        // Registration happens before the three hooks, so the fragment is already subscribed while
        // they run.
        mBus.register(this);

        // The hooks run in the fixed order preload, instance, postload on every onStart, including
        // each return to a started state, not only the first one.
        startPreloadData();
        startInstanceData();
        startPostloadData();
    }


    protected void startPostloadData() {
    }

    protected void startInstanceData() {
    }

    protected void startPreloadData() {
    }

    @Nullable
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        // Returning null turns off screen-view posting in trackStartScreenEvent and
        // trackEndScreenEvent.
        return null;
    }

    @Override
    public boolean isViewPagerFragment() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mFragmentEventTracker.setIsVisibleToUser(isVisibleToUser);
    }


    @Override
    public void onResume() {
        super.onResume();
        mFragmentEventTracker.onResume();
    }

    @Override
    public void onPause() {
        // The progress view is hidden before the tracker is paused and before the superclass
        // handles the pause.
        deleteProgressAlert();
        mFragmentEventTracker.onPause();

        super.onPause();

    }

    @Override
    public void onStop() {
        // The fragment unregisters before the superclass stops, which matches the registration in
        // onStart.
        mBus.unregister(this);
        super.onStop();
    }


    public void showProgressAlert() {
        if (mCircularProgressBar != null) {
            mCircularProgressBar.setVisibility(View.VISIBLE);
        }
    }

    public void deleteProgressAlert() {
        if (mCircularProgressBar != null) {
            mCircularProgressBar.setVisibility(View.GONE);
        }
    }

    public boolean isNotifyScene() {
        return mNotifyScene;
    }


    public void onEvent(@NonNull BaseEvent event) {
        // The event name selects the case. Only click events with a null tag, plus the
        // recommended, bookmarked, first-saved, show-profile and changed-city events, are handled
        // by every started fragment. Refresh, fullscreen-image and tagged click events need
        // isTagsEquals to match.
        switch (event.getName()) {
            case "BaseFragmentClickEvent": {
                if (event.getTag() == null || isTagsEquals(event)) {
                    MainDataForDetailActivity data = (MainDataForDetailActivity) event.getData();

                    // A Foursquare venue is unwrapped to its venue before navigation. A Post with
                    // a subject dish first asks the server for that dish, using this fragment's
                    // detail tag, and still opens the post's own screen.
                    if (data instanceof FoursquareVenue) {
                        data = ((FoursquareVenue) data).getVenue();
                    } else if (data instanceof Post) {
                        String dishId = ((Post) data).getSubject_dish() == null ? null : ((Post) data).getSubject_dish().getId();
                        if (dishId != null) {
                            DataFromServerProvider.getInstance().getDishById(dishId, "BaseFragmentClickEvent", getDetailTag());
                        }
                    }
                    // When the data is null, the class and the extras tag are passed as null too,
                    // and invoke only logs the click.
                    invoke(data == null ? null : data.getActivityClass(), data == null ? null : data.getActivityMainDataExtrasTag(), data);
                }
                break;
            }
            case "BaseFragmentOpenFullscreenImageEvent": {
                if (isTagsEquals(event)) {
                    String url = (String) event.getData();
                    if (url != null && !url.isEmpty()) {
                        Intent intent = new Intent(getActivity(), FullScreenImageActivity.class);
                        intent.putExtra("com.aldanor.fullscreenimage.FullScreenImageActivity.EXTRAS.image_url", url);
                        startActivity(intent);
                    }
                }
                break;
            }
            case "BaseFragmentRecommendedEvent": {
                // The event data must be a DataFromServer, otherwise the cast throws; null data is
                // ignored.
                DataFromServer data = (DataFromServer) event.getData();
                if (data != null) {
                    updateMainData(data);
                }
                break;
            }
            case "BaseFragmentBookmarkedEvent": {
                DataFromServer data = (DataFromServer) event.getData();
                if (data != null) {
                    updateMainData(data);
                }
                break;
            }
            case "BaseFragmentShowFirstSavedDialodEvent": {
                showFirstSavedDialog();
                break;
            }
            case "BaseFragmentShowProfileEvent": {
                if (!isViewPagerFragment()) {
                    // The saved dialog is dismissed only when both the activity and the dialog
                    // exist. The main activity is then opened on the MY_STUFF page. Pager
                    // fragments ignore this event.
                    Optional.ofNullable(getActivity()).map(Activity::getFragmentManager)
                            .ifPresent(fm -> Optional.ofNullable(mFirstSavedDialog).ifPresent(it -> it.dismiss(fm)));
                    MainActivityProvider.startMainActivityWithSelectedItem(getActivity(), MainActivityPage.MY_STUFF, false);
                }
                break;
            }
            case "BaseFragmentRefreshEvent": {
                if (isTagsEquals(event)) {
                    refresh();
                }
                break;
            }
            case "BaseFragmentChangedCityEvent": {
                // Clearing the cities first makes setListOfCFCitiesIfEmpty find the list empty, so
                // the list is filled again.
                CoreCityProvider.getInstance().setCities(null);
                CoreCityProvider.getInstance().setListOfCFCitiesIfEmpty();
                break;
            }
        }
    }

    /**
     * The dialog's try-again button posts the show-profile event, which onEvent handles by
     * dismissing this dialog and opening MY_STUFF. Any exception, for example one thrown when the
     * fragment has no activity, is printed and swallowed.
     */
    protected void showFirstSavedDialog() {
        try {
            mFirstSavedDialog = new ErrorNewPostDialog();
            mFirstSavedDialog.setTitleString(getResources().getString(R.string.post_confirm_dialog_title));
            mFirstSavedDialog.setTryAgainButtonText(getResources().getString(R.string.post_confirm_dialog_save_button));
            mFirstSavedDialog.setTextError(getResources().getString(R.string.post_confirm_description));
            mFirstSavedDialog.setTryAgainEventName("BaseFragmentShowProfileEvent");
            mFirstSavedDialog.show(getActivity().getFragmentManager());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void updateMainData(DataFromServer data) {
        // The scene is marked as needing notice before the data is handed to the
        // updateSaveLikeError hook.
        mNotifyScene = true;
        updateSaveLikeError(data);

    }

    public void updateSaveLikeError(DataFromServer data) {
    }


    /**
     * If the target activity class equals the current activity's class, SINGLE_TOP is set only
     * when isTheSameContent holds; for a different class it is always set. For example, a fragment
     * showing id "a" inside the same activity type that opens an item with id "b" gets no flag.
     */
    private void invoke(Class activityClass, String tag, MainDataForDetailActivity data) {
        if (data == null || activityClass == null || tag == null) {
            Log.e(TAG, "Click on null");
        } else {
            Intent intent = new Intent(getActivity(), activityClass);
            intent.putExtra(tag, Parcels.wrap(data));
            if (isTheSameContentType(activityClass)) {
                if (isTheSameContent(data)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            } else {
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            startActivity(intent);
        }
    }

    private boolean isTheSameContent(MainDataForDetailActivity data) {
        // A null or empty id on this fragment counts as the same content, so the SINGLE_TOP flag
        // is then set.
        return getMainDataId() == null || getMainDataId().isEmpty() || getMainDataId().equals(data.getMainDataId());
    }

    private boolean isTheSameContentType(Class activityClass) {
        return getActivity().getClass().equals(activityClass);
    }

    @NonNull
    public String getFragmentTag() {
        // The simple class name acts as this fragment's event tag and as the prefix of
        // getDetailTag.
        return getClass().getSimpleName();
    }


    /**
     * This method only hides items by login state; it inflates no menu of its own.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        checkUserOptionsMenu(menu);
    }

    public void checkUserOptionsMenu(Menu menu) {
        // With no user token, the follow, settings, refresh and add items are hidden. With a token
        // but no loaded user, only user settings is hidden. Items missing from the menu come back
        // as null and are skipped.
        if (CoreData.getInstance().getUserToken() == null) {
            setInvisibleItem(menu.findItem(R.id.menu_add_follow));
            setInvisibleItem(menu.findItem(R.id.menu_settings));
            setInvisibleItem(menu.findItem(R.id.menu_refresh));
            setInvisibleItem(menu.findItem(R.id.menu_add));
        }
        if (CoreData.getInstance().getUserToken() != null && CoreData.getInstance().getUser() == null) {
            setInvisibleItem(menu.findItem(R.id.menu_user_settings));
        }
    }


    private void setInvisibleItem(MenuItem item) {
        if (item != null) {
            item.setVisible(false);
        }
    }

    /**
     * Both the dish and the post go into the intent, and SINGLE_TOP is always set; a null post
     * opens nothing.
     */
    protected void invokeDishProfile(Post post) {
        if (post != null) {
            Intent intent = new Intent(getActivity(), DishProfileActivity.class);
            intent.putExtra("com.aldanor.detail_screens.chefprofile.dishprofile.extras.DISH", Parcels.wrap(post.getSubject_dish()));
            intent.putExtra("com.aldanor.detail_screens.chefprofile.dishprofile.extras.REVIEW", Parcels.wrap(post));
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
    }

    /**
     * Id of the item shown by this fragment, or null when it shows none.
     **/

    @Nullable
    public String getMainDataId() {
        // Feeds getDetailTag, isTheSameContent and both analytics calls.
        return null;
    }

    public void sendEventToScene() {
    }

    public String getUpdateSaveLikeShareBarString() {
        // Like wins over save, and save wins over share; null is returned when no flag is set.
        String action = null;
        if (mStartLike) {
            action = "LIKE";
        } else if (mStartSave) {
            action = "SAVE";
        } else if (mStartShare) {
            action = "SHARE";
        }
        return action;
    }

    public String getDetailTag() {
        // For a fragment class named PostFragment with id "42", the tag is "PostFragment42"; a
        // null or empty id gives null.
        String tag = getMainDataId();
        if (tag == null || tag.isEmpty()) {
            return null;
        }
        return getFragmentTag() + tag;
    }

    protected boolean isTagsEquals(BaseEvent event) {
        // A null event tag never matches; otherwise the tag must equal the fragment tag or the
        // detail tag.
        return event.getTag() != null && (event.getTag().equals(getFragmentTag()) || event.getTag().equals(getDetailTag()));
    }

    /**
     * Receives true after each start tracking call and false after each end tracking call;
     * overrides must call super.
     */
    @CallSuper
    protected void enableAnalytics(boolean enable) {
    }

    protected boolean shouldTrackScreenEvents() {
        return true;
    }

    @CallSuper
    @Override
    public void trackStartScreenEvent() {
        if (shouldTrackScreenEvents()) {
            ScreenAnalyticEvent screenEvent = getScreenViewAnalyticEvent();
            if (screenEvent != null) {
                String mainDataId = getMainDataId();
                // The start time is reset only when a screen event is posted, yet
                // enableAnalytics(true) runs even when tracking is off or no event exists.
                mScreenShowStartTime = Calendar.getInstance();
                Analytics.postScreenViewEvent(screenEvent, mainDataId);
            }
        }
        enableAnalytics(true);
    }

    @CallSuper
    @Override
    public void trackEndScreenEvent() {
        if (shouldTrackScreenEvents()) {
            ScreenAnalyticEvent screenEvent = getScreenViewAnalyticEvent();
            if (screenEvent != null) {
                // The duration starts at the last posted start; if none was posted, it starts at
                // the time the fragment was constructed.
                Analytics.postScreenViewedEvent(screenEvent, getMainDataId(), mScreenShowStartTime);
            }
        }
        enableAnalytics(false);
    }
}
