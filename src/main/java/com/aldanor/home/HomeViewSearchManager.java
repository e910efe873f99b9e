/*
 * Runs the home screen's search toolbar. When collapsed, the title field acts as a button that
 * opens a location picker. When expanded, a second query field and a cancel button appear, and an
 * overlay fragment sits over a blurred content area. Transitions go through expandView on the way
 * in, and through collapseSearchView, collapseKeepingTheState or
 * removeCurrentFragmentKeepingTheToolbarExpanded on the way out, while mCurrentState and mVisible
 * record where things stand. Each page's last query is kept in a map so that onPageChange can
 * restore or collapse the toolbar, and all outside communication goes through named BaseEvents
 * posted with EventsSender or received in onEvent. initialize must run after build and before
 * anything that adds or replaces fragments, because it creates the fragment transaction manager
 * those calls use.
 */
package com.aldanor.home;

import android.animation.LayoutTransition;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Px;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.R;
import com.aldanor.SearchViewItem;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.FragmentTransactionManager;
import com.aldanor.cfutils.MetricsHelper;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.cfutils.UiUtils;
import com.aldanor.cfutils.backend.BaseObserver;
import com.aldanor.cfutils.common.Callable;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.cfutils.view.ViewUtils;
import com.aldanor.data.DataFromServerWithNameField;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.city.City;
import com.aldanor.home.search.SearchTagsFragmentBuilder;
import com.aldanor.home.search.SearchTrendingFragmentBuilder;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.mainactivitycommon.MainActivityProvider;
import com.aldanor.search.venues.SearchLocationFragmentBuilder;
import com.google.android.gms.maps.MapView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.roughike.bottombar.BottomBar;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.blurry.Blurry;

import org.joda.time.Duration;

import timber.log.Timber;

/**
 * The callers are the toolbar listeners wired in initialize, the page and back callbacks, and
 * onEvent. Several public methods take the lock, but the map snapshot and posted callbacks run
 * later, outside it.
 */
public class HomeViewSearchManager {

    /**
     * Half-opaque black (alpha 128 out of 255) that tints the blurred overlay.
     */
    private static final int ALPHA_COLOR = Color.argb(128, 0, 0, 0);

    /**
     * Blur fade-in length used when no map snapshot is taken and the overlay is added at once.
     */
    @NonNull
    private static final Duration NORMAL_BLUR_ANIMATION_TIME = Duration.millis(100);

    /**
     * Shorter blur fade-in used on the map path, which already waits for the map to produce a
     * snapshot bitmap.
     */
    @NonNull
    private static final Duration SHORT_BLUR_ANIMATION_TIME = Duration.millis(50);

    @NonNull
    private final MainActivity mActivity;

    @NonNull
    private final BottomBar mBottomBar;

    @NonNull
    private final View mCancelButton;

    @NonNull
    private final View mFilterButton;

    @NonNull
    private final ViewGroup mFragmentHolder;

    /**
     * Supplies the fragment currently shown under the toolbar. expandView searches its view for a
     * MapView to snapshot, and a null result is treated as "no map".
     */
    @NonNull
    private final Callable<Fragment> mGetCurrentFragmentCallable;

    /**
     * Query field that setupExpandToolbarViews shows only while expanded. Its editor action is the
     * one enableSearch listens to.
     */
    @NonNull
    private final SearchViewItem mSecondarySearchView;

    /**
     * Shows the city name. Collapsed, it is non-focusable and a click opens the location picker.
     * Expanded, it becomes an editable location field whose focus changes swap the overlay
     * fragment.
     */
    @NonNull
    private final EditText mSearchableTitleEditText;

    @NonNull
    private final Callable<Boolean> mShowFilterButton;

    @NonNull
    private final Toolbar mToolbar;

    @NonNull
    private final ViewGroup mToolbarTitleHolder;

    /**
     * Replaced in initialize by a manager bound to the search scene container, so every add,
     * replace and remove below targets that container.
     */
    private FragmentTransactionManager mFragmentTransactionManager;

    /**
     * Space under the title while it is stretched full width in the expanded toolbar.
     */
    @Px
    private static final int BOTTOM_MARGIN = MetricsHelper.dpToPxInt(10);

    /**
     * Left inset of the centred title while collapsed. Expanding resets it to 0.
     */
    @Px
    private static final int LEFT_MARGIN = MetricsHelper.dpToPxInt(9);

    /**
     * Monitor for the expand, collapse and toggle transitions.
     */
    private final Object lock = new Object[0];

    /**
     * Tags or search-result fragment currently in the overlay. After a city pick from the
     * in-toolbar picker, it is put back.
     */
    @Nullable
    private Fragment mCurrentSearchFragment;

    /**
     * Location picker currently in the overlay, or null when none is shown. The title's focus
     * listener checks for null to decide whether to swap one in.
     */
    @Nullable
    private Fragment mChangeLocationFragment;

    /**
     * Cached result fragment for the TRENDING page. It is reused until a new search or a cancel on
     * TRENDING clears it.
     */
    @Nullable
    private Fragment mTrendingSearchFragment;

    /**
     * Still image of the map laid over the live map while expanded. Removing the overlay takes it
     * down again and sets this back to null.
     */
    @Nullable
    private ImageView mSnapshotImageView;

    private boolean launchingSearchFragment;

    /**
     * Which toolbar mode is showing. NONE means collapsed, and any other value makes isExpanded
     * return true.
     */
    @NonNull
    private State mCurrentState;

    /**
     * True from expandView until the overlay is removed. The focus listeners use it to choose
     * between a full expand and an in-place swap.
     */
    private boolean mVisible;

    @NonNull
    private MainActivityPage mCurrentMainActivityPage;

    /**
     * Last query per page. performSearch and the category event write to it, cancelSearch and
     * onBackTapped delete the current page's entry, and onPageChange reads it to decide whether to
     * re-expand.
     */
    @NonNull
    private final Map<MainActivityPage, String> mQueriesPerPageFiltersMap;

    /**
     * Package-private so that instances come from the builder. The null checks throw a
     * NullPointerException whose message names the first required argument that is missing, and
     * the fragments, snapshot and transaction manager may be null.
     */
    HomeViewSearchManager(
        @NonNull MainActivity activity,
        @NonNull BottomBar bottomBar,
        @NonNull View cancelButton,
        @NonNull View filterButton,
        @NonNull ViewGroup fragmentHolder,
        @NonNull Callable<Fragment> getCurrentFragmentCallable,
        @NonNull SearchViewItem secondarySearchView,
        @NonNull EditText searchableTitleEditText,
        @NonNull Callable<Boolean> showFilterButton,
        @NonNull Toolbar toolbar,
        @NonNull ViewGroup toolbarTitleHolder,
        FragmentTransactionManager fragmentTransactionManager,
        @Nullable Fragment currentSearchFragment,
        @Nullable Fragment changeLocationFragment,
        @Nullable Fragment trendingSearchFragment,
        @Nullable ImageView snapshotImageView,
        boolean launchingSearchFragment,
        @NonNull State currentState,
        boolean visible,
        @NonNull MainActivityPage currentMainActivityPage,
        @NonNull Map<MainActivityPage, String> queriesPerPageFiltersMap) {

        if (activity == null) {
            throw new NullPointerException("activity");
        }

        if (bottomBar == null) {
            throw new NullPointerException("bottomBar");
        }

        if (cancelButton == null) {
            throw new NullPointerException("cancelButton");
        }

        if (filterButton == null) {
            throw new NullPointerException("filterButton");
        }

        if (fragmentHolder == null) {
            throw new NullPointerException("fragmentHolder");
        }

        if (getCurrentFragmentCallable == null) {
            throw new NullPointerException("getCurrentFragmentCallable");
        }

        if (secondarySearchView == null) {
            throw new NullPointerException("secondarySearchView");
        }

        if (searchableTitleEditText == null) {
            throw new NullPointerException("searchableTitleEditText");
        }

        if (showFilterButton == null) {
            throw new NullPointerException("showFilterButton");
        }

        if (toolbar == null) {
            throw new NullPointerException("toolbar");
        }

        if (toolbarTitleHolder == null) {
            throw new NullPointerException("toolbarTitleHolder");
        }

        if (currentState == null) {
            throw new NullPointerException("currentState");
        }

        if (currentMainActivityPage == null) {
            throw new NullPointerException("currentMainActivityPage");
        }

        if (queriesPerPageFiltersMap == null) {
            throw new NullPointerException("queriesPerPageFiltersMap");
        }
        this.mActivity = activity;
        this.mBottomBar = bottomBar;
        this.mCancelButton = cancelButton;
        this.mFilterButton = filterButton;
        this.mFragmentHolder = fragmentHolder;
        this.mGetCurrentFragmentCallable = getCurrentFragmentCallable;
        this.mSecondarySearchView = secondarySearchView;
        this.mSearchableTitleEditText = searchableTitleEditText;
        this.mShowFilterButton = showFilterButton;
        this.mToolbar = toolbar;
        this.mToolbarTitleHolder = toolbarTitleHolder;
        this.mFragmentTransactionManager = fragmentTransactionManager;
        this.mCurrentSearchFragment = currentSearchFragment;
        this.mChangeLocationFragment = changeLocationFragment;
        this.mTrendingSearchFragment = trendingSearchFragment;
        this.mSnapshotImageView = snapshotImageView;
        this.launchingSearchFragment = launchingSearchFragment;
        this.mCurrentState = currentState;
        this.mVisible = visible;
        this.mCurrentMainActivityPage = currentMainActivityPage;
        this.mQueriesPerPageFiltersMap = queriesPerPageFiltersMap;
    }

    /**
     * Entry point for the fluent builder. Call initialize on the built instance before using it.
     */
    public static HomeViewSearchManagerBuilder builder() {
        return new HomeViewSearchManagerBuilder();
    }

    /**
     * Only NONE counts as collapsed, so INVISIBLE and every SHOWING_ state report true.
     * toggleState relies on this to pick cancel or expand.
     */
    public boolean isExpanded() {
        return (mCurrentState != State.NONE);
    }

    @NonNull
    public HomeViewSearchManager initialize() {

        // Overwrites whatever manager the constructor received, so all later fragment work targets
        // the search scene container.
        mFragmentTransactionManager = new FragmentTransactionManager(
            mActivity.getSupportFragmentManager(), R.id.search_by_city_scene_container);

        // we are listening if the searchview has more than 2 letters
        RxTextView
            .textChanges(mSearchableTitleEditText)
            .filter(sequence -> sequence.length() > 2)
            .debounce(300, TimeUnit.MILLISECONDS)
            .map(String::valueOf)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<String>() {
                @Override
                public void onNext(String value) {
                    // Debounce passes only the last value after 300 ms of quiet. Typing "Par" then
                    // "Pari" in quick succession posts only "Pari". Because the filter runs first,
                    // cutting "Pari" to "Pa" within 300 ms still posts the pending "Pari".
                    EventsSender.postEvent(new BaseEvent<>(
                        "SearchCityFragmentSearchEvent", value)
                    );
                }
            });

        // The title's focus decides the overlay. Gaining focus while collapsed opens the picker
        // with a full expand. Gaining focus while expanded with no picker swaps one in. Losing
        // focus while expanded puts the tags or search fragment back.
        mSearchableTitleEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !mVisible) {
                // Entering from the collapsed toolbar, so the state is SHOWING_LOCATION_FROM_MENU.
                // A city pick or back then removes only the overlay and keeps the toolbar open.
                mChangeLocationFragment = new SearchLocationFragmentBuilder(ScreenAnalyticEvent.SEARCH_LOCATION).build();

                mCurrentState = State.SHOWING_LOCATION_FROM_MENU;
                expandView(mChangeLocationFragment, mSearchableTitleEditText, true);

                // Cleared after expanding so the user types a fresh city and the hint set earlier
                // shows the current one.
                mSearchableTitleEditText.setText(null);
            } else if (hasFocus && mChangeLocationFragment == null) {
                // Already expanded, so the picker simply replaces the overlay fragment without
                // another blur or snapshot.
                mChangeLocationFragment = new SearchLocationFragmentBuilder(ScreenAnalyticEvent.SEARCH_LOCATION).build();

                mCurrentState = State.SHOWING_SEARCH_RESULT;
                mFragmentTransactionManager.replaceFragment(mChangeLocationFragment);

                mSearchableTitleEditText.setText("");
            } else if (!hasFocus && mVisible) {
                // Restores the title before dropping the picker reference, so the next focus gain
                // creates a fresh picker.
                mSearchableTitleEditText.setText(MainActivityProvider.getSceneTitle());
                mChangeLocationFragment = null;

                mCurrentState = State.SHOWING_TAGS;

                // The tags fragment given to orElse is built on every pass, but it is used only
                // when no search fragment exists.
                mCurrentSearchFragment = Optional.ofNullable(mCurrentSearchFragment).orElse(new SearchTagsFragmentBuilder().build());

                mFragmentTransactionManager.replaceFragment(mCurrentSearchFragment);
            }
        });

        // Focusing the query field while collapsed runs the normal expand into the tags view. Once
        // expanded, focus changes here do nothing.
        mSecondarySearchView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !mVisible)
                expandSearchView();
        });

        mSearchableTitleEditText.setOnClickListener(v -> {
            // Clicks are acted on only while setupCollapsedViews has made the title non-focusable.
            // Expanded, a click just places the cursor.
            if (!mSearchableTitleEditText.isFocusable()) {
                // while collapsed, the title acts as a change location button
                changeLocation();
            }
        });

        // Both fields start unfocused and the keyboard hidden, and focus moves to the content
        // holder, so nothing triggers the expand branches of the focus listeners at startup.
        mSearchableTitleEditText.clearFocus();
        mSecondarySearchView.hideKeyboard(mActivity);
        mFragmentHolder.requestFocus();

        mCancelButton.setOnClickListener(v -> cancelSearch());
        mFilterButton.setOnClickListener(v -> EventsSender.postEvent(new BaseEvent<>("FeedMeViewPagerFragment.SEARCH_FILTER_BUTTON_CLICKED_EVENT")));

        // Size changes of the title holder animate on expand and collapse, but views that are
        // hidden vanish at once instead of fading.
        mToolbarTitleHolder.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        mToolbarTitleHolder.getLayoutTransition().disableTransitionType(LayoutTransition.DISAPPEARING);

        // Uses the theme's standard edit-text background. The attribute array must be recycled,
        // and a missing attribute yields 0, which clears the background.
        TypedArray a = mSearchableTitleEditText.getContext().obtainStyledAttributes(new int[]{android.R.attr.editTextBackground});
        int backgroundResource = a.getResourceId(0, 0);
        a.recycle();

        mSearchableTitleEditText.setBackgroundResource(backgroundResource);

        return this;
    }

    /**
     * Full cancel: forgets the current page's query, collapses everything and drops the cached
     * TRENDING result. The refresh event carries no query, so listeners reload without one.
     */
    private void cancelSearch() {
        mQueriesPerPageFiltersMap.remove(mCurrentMainActivityPage);

        collapseSearchView();

        if (mCurrentMainActivityPage == MainActivityPage.TRENDING)
            mTrendingSearchFragment = null;

        EventsSender.postEvent(new BaseEvent<>("HomeViewSearchManager.REFRESH_DUE_TO_SEARCH_BY_CATEGORY_MADE_EVENT"));
    }

    /**
     * Sets both hint and text to the current city's name, or to an empty string when no city is
     * set.
     */
    private void setupLocationEditText() {
        String cityTitle = Optional
            .ofNullable(CoreCityProvider.getInstance().getCity())
            .map(DataFromServerWithNameField::getName)
            .orElse("");

        mSearchableTitleEditText.setHint(cityTitle);
        mSearchableTitleEditText.setText(cityTitle);
    }

    /**
     * Always starts from a cleared query and a newly built tags fragment, with the title showing
     * the current city.
     */
    public void expandSearchView() {
        synchronized (lock) {
            mSecondarySearchView.setText(null);
            mCurrentSearchFragment = new SearchTagsFragmentBuilder().build();
            setupLocationEditText();
            expandView(mCurrentSearchFragment, mSecondarySearchView.getEditText(), true);

            mCurrentState = State.SHOWING_TAGS;
        }
    }

    /**
     * Only TRENDING has its own result fragment. With a cached one, newSearch false returns it
     * unchanged and newSearch true builds a new one from query. Every other page returns empty,
     * which performSearch takes as a cue to filter in place.
     */
    @NonNull
    private Optional<Fragment> getSearchFragment(@NonNull String query, boolean newSearch) {
        switch (mCurrentMainActivityPage) {
            case TRENDING: {
                if (newSearch)
                    mTrendingSearchFragment = null;

                return Optional
                    .ofNullable(mTrendingSearchFragment)
                    .or(() -> {
                        mTrendingSearchFragment = new SearchTrendingFragmentBuilder(query).build();

                        return Optional.ofNullable(mTrendingSearchFragment);
                    });
            }

            default:
                return Optional.empty();
        }
    }

    /**
     * Reopens a stored result on TRENDING, reusing the cached fragment. On other pages
     * getSearchFragment is empty, so nothing happens.
     */
    public void expandSearchResultView(@NonNull String term) {
        synchronized (lock) {
            getSearchFragment(term, false).executeIfPresent(fragment -> {
                setupLocationEditText();

                mCurrentState = State.SHOWING_SEARCH_RESULT;

                mCurrentSearchFragment = fragment;
                expandView(mCurrentSearchFragment, mSecondarySearchView.getEditText(), true);

                mSecondarySearchView.setText(term);

                // Focus moves to the content holder so the query field does not keep the keyboard
                // up over the results.
                ViewUtils.hideKeyboard(mFragmentHolder);
                mFragmentHolder.requestFocus();
            });
        }
    }

    /**
     * Shows fragment over blurred content and hides the bottom bar. When the current page holds a
     * map, the fragment add and the blur wait for the map's snapshot. With changeToolBarViews
     * false, the query field and cancel button stay as they are, as when changing location from
     * the collapsed title.
     */
    public void expandView(
        @NonNull Fragment fragment,
        @NonNull View viewToFocus,
        boolean changeToolBarViews) {

        synchronized (lock) {
            EventsSender.postEvent(new BaseEvent<>("MainActivity.onFilterViewShowedEvent"));

            mVisible = true;

            if (changeToolBarViews)
                setupExpandToolbarViews();

            // Looks for a MapView inside the current page's view. The map cannot be captured by
            // the blur directly, so its bitmap is layered on top first.
            Optional<MapView> mapView = Optional
                .ofNullable(mGetCurrentFragmentCallable.call())
                .flatMap((Function<Fragment, Optional<MapView>>) bottomFragmentVisible -> UiUtils.findView(bottomFragmentVisible.getView(), MapView.class));

            mapView
                .executeIfPresent(mapViewV -> {

                    // Both callbacks fire later, after this method has returned and released the
                    // lock. On this path the overlay fragment appears only once the snapshot
                    // bitmap arrives.
                    mapViewV
                        .getMapAsync(googleMap -> googleMap.snapshot(bitmap -> {

                            mFragmentTransactionManager.addFragment(fragment);

                            // A full-size still of the map added to the map's parent, covering the
                            // live map. removeCurrentFragmentKeepingTheToolbarExpanded takes it
                            // out again.
                            mSnapshotImageView = new ImageView(mapViewV.getContext());
                            mSnapshotImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            mSnapshotImageView.setImageBitmap(bitmap);

                            ViewParent mapParent = mapViewV.getParent();

                            if (mapParent instanceof ViewGroup) {
                                ViewGroup mapParentViewGroup = (ViewGroup) mapParent;
                                mapParentViewGroup.addView(mSnapshotImageView);
                            }

                            ((View) mapParent).post(() -> {

                                // Posted to the map's parent so the bottom bar, blur and keyboard
                                // change after the snapshot view has been attached.
                                mBottomBar.setVisibility(View.GONE);

                                blurView(SHORT_BLUR_ANIMATION_TIME);

                                ViewUtils.showKeyboard(viewToFocus);
                            });
                        }));
                })
                .executeIfAbsent(() -> {

                    // With no map to capture, the overlay, bar change and longer blur happen
                    // straight away.
                    mFragmentTransactionManager.addFragment(fragment);
                    mBottomBar.setVisibility(View.GONE);

                    blurView(NORMAL_BLUR_ANIMATION_TIME);

                    ViewUtils.showKeyboard(viewToFocus);
                });

            // Scroll behaviour is switched off while expanded and switched back on when the
            // overlay is removed. The search action is installed again on every expand.
            mActivity.changeScrollFlags(false);
            enableSearch();
        }
    }

    /**
     * Turns the title into a full-width, start-aligned, editable field. The layout-params cast
     * requires the title's parent to use FrameLayout params.
     */
    private void expandSearchLocationView() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSearchableTitleEditText.getLayoutParams();
        layoutParams.gravity = Gravity.START;
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.bottomMargin = BOTTOM_MARGIN;
        layoutParams.leftMargin = 0;

        mSearchableTitleEditText.setLayoutParams(layoutParams);
        mSearchableTitleEditText.setFocusable(true);
        mSearchableTitleEditText.setFocusableInTouchMode(true);
        mSearchableTitleEditText.setCursorVisible(true);

        TypedArray a = mSearchableTitleEditText.getContext().obtainStyledAttributes(new int[]{android.R.attr.editTextBackground});
        int backgroundResource = a.getResourceId(0, 0);
        a.recycle();

        mSearchableTitleEditText.setBackgroundResource(backgroundResource);
    }

    /**
     * Opens the picker from the collapsed title. Only the hint shows the city, because the text is
     * cleared after expanding, and the toolbar's other views stay hidden.
     */
    private void changeLocation() {
        String cityTitle = Optional
            .ofNullable(CoreCityProvider.getInstance().getCity())
            .map(DataFromServerWithNameField::getName)
            .orElse("");

        mSearchableTitleEditText.setHint(cityTitle);

        expandSearchLocationView();

        mChangeLocationFragment = new SearchLocationFragmentBuilder(ScreenAnalyticEvent.LOCATION).build();

        // SHOWING_ONLY_CHANGE_LOCATION makes a later city pick collapse everything rather than
        // return to a search view.
        mCurrentState = State.SHOWING_ONLY_CHANGE_LOCATION;
        expandView(mChangeLocationFragment, mSearchableTitleEditText, false);

        mSearchableTitleEditText.setText(null);
    }

    /**
     * Expanded look: an editable 16sp title, with the query field and cancel button shown.
     * setupCollapsedViews undoes this with 18sp and hides them.
     */
    private void setupExpandToolbarViews() {
        expandSearchLocationView();

        mSearchableTitleEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mSecondarySearchView.setVisibility(View.VISIBLE);
        mCancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Collapses with the hidden event, then forgets both overlay fragments, so the next expand
     * builds new ones.
     */
    public void collapseSearchView() {
        synchronized (lock) {
            collapseKeepingTheState(true);

            mChangeLocationFragment = null;
            mCurrentSearchFragment = null;
            mCurrentState = State.NONE;
        }
    }

    /**
     * Collapsed look: a centred, wrap-width title that cannot take focus and uses the theme's
     * clickable background, so it reads as a button.
     */
    private void setupCollapsedViews() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSearchableTitleEditText.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.bottomMargin = 0;
        layoutParams.leftMargin = LEFT_MARGIN;

        mSearchableTitleEditText.setLayoutParams(layoutParams);
        mSearchableTitleEditText.setFocusable(false);
        mSearchableTitleEditText.setFocusableInTouchMode(false);
        mSearchableTitleEditText.setCursorVisible(false);

        mSearchableTitleEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        TypedValue outValue = new TypedValue();
        mActivity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        mSearchableTitleEditText.setBackgroundResource(outValue.resourceId);

        mCancelButton.setVisibility(View.GONE);
    }

    /**
     * Restores each page's toolbar. For example, with "pasta" stored for STORIES, moving there
     * re-expands the toolbar and fills the query field. Moving to MAP_PAGE with nothing stored
     * collapses it instead. Pages not listed are left unchanged.
     */
    public void onPageChange(@NonNull MainActivityPage newPage) {
        mCurrentMainActivityPage = newPage;

        changeSearchHint(mCurrentMainActivityPage);

        switch (mCurrentMainActivityPage) {
            case TRENDING: {
                Optional<String> query = Optional.ofNullable(mQueriesPerPageFiltersMap.get(newPage));

                query
                    .executeIfPresent(this::expandSearchResultView)
                    .executeIfAbsent(() -> {

                        // Collapsing here keeps fragment references and stored queries and posts
                        // no hidden event, because the page switch is not a cancel.
                        collapseKeepingTheState(false);
                    });
            }
            break;

            case MAP_PAGE:
            case STORIES: {
                Optional<String> query = Optional.ofNullable(mQueriesPerPageFiltersMap.get(newPage));

                query
                    .executeIfPresent(q -> {
                        // Only the toolbar views are expanded here, with no overlay fragment or
                        // blur.
                        expandIfNeeded();
                        mSecondarySearchView.setText(q, true);
                    })
                    .executeIfAbsent(() -> collapseKeepingTheState(false));
            }
            break;

            case MY_STUFF:
                collapseKeepingTheState(false);
                break;
        }
    }

    /**
     * MAP_PAGE and STORIES get their own hints, and every other page gets the generic city hint.
     */
    private void changeSearchHint(@NonNull MainActivityPage page) {
        switch (page) {
            case MAP_PAGE: {
                mSecondarySearchView.setHint(R.string.search_city_for_restaurant_hint);
            }
            break;

            case STORIES: {
                mSecondarySearchView.setHint(R.string.search_city_for_story_hint);
            }
            break;

            default: {
                mSecondarySearchView.setHint(R.string.search_city_hint);
            }
            break;
        }
    }

    /**
     * Removes the overlay side of an expand: picker and search fragments, map snapshot and blur.
     * It restores the bottom bar, scrolling, focus and the city title but leaves the toolbar
     * layout alone. The hidden event is posted only when expectedResult is true.
     */
    public void removeCurrentFragmentKeepingTheToolbarExpanded(boolean expectedResult) {
        mVisible = false;

        mFragmentTransactionManager.removeFragmentIfNeeded(mChangeLocationFragment);
        mFragmentTransactionManager.removeFragmentIfNeeded(mCurrentSearchFragment);

        mBottomBar.setVisibility(View.VISIBLE);

        // remove the map snapshot from its parent, if there is one
        Optional.ofNullable(mSnapshotImageView)
            .map(View::getParent)
            .flatMap((Function<ViewParent, Optional<ViewGroup>>) result -> OptionalHelper.cast(result, ViewGroup.class))
            .ifPresent(snapshotParent -> {
                snapshotParent.removeView(mSnapshotImageView);
            });

        // Cleared so the next expand takes a fresh snapshot instead of reusing this view.
        mSnapshotImageView = null;

        // Removes the blurred overlay that blurView placed on the content holder.
        Blurry.delete(mFragmentHolder);

        if (expectedResult)
            EventsSender.postEvent(new BaseEvent<>("MainActivity.onFilterViewHidedEvent"));

        mActivity.changeScrollFlags(true);
        mFragmentHolder.requestFocus();
        ViewUtils.hideKeyboard(mFragmentHolder);
        setupLocationEditText();
    }

    /**
     * Accepts only the keyboard's search action with non-empty text and posts the query under the
     * event name onEvent handles. Returning false for anything else leaves that action to the
     * default handling.
     */
    private void enableSearch() {
        TextView.OnEditorActionListener onEditorActionListener = (v, actionId, event) -> {
            boolean isOk = false;

            if (actionId == EditorInfo.IME_ACTION_SEARCH && !StringHelper.isNullOrEmpty(v.getText())) {
                String searchQuery = v.getText().toString();
                EventsSender.postEvent(new BaseEvent<>("HomeViewSearchManager.ON_SEARCH_MADE_EVENT", searchQuery));

                isOk = true;
            }
            return isOk;
        };
        mSecondarySearchView.getEditText().setOnEditorActionListener(onEditorActionListener);
    }

    /**
     * Posted to the holder so the blur runs after pending layout. Sampling 8 shrinks the image
     * eightfold before a radius-25 blur, then it is tinted with ALPHA_COLOR. Any failure is logged
     * at debug level and the expand goes on without blur.
     */
    private void blurView(@NonNull Duration animationDuration) {
        mFragmentHolder.post(() -> {

            try {
                Blurry
                    .with(mActivity)
                    .radius(25)
                    .sampling(8)
                    .async()
                    .animate((int) animationDuration.getMillis())
                    .color(ALPHA_COLOR)
                    .onto(mFragmentHolder);

            } catch (Exception e) {
                Timber.d(e);
            }
        });
    }

    /**
     * Holds the lock so the expanded check and the chosen transition happen together.
     */
    public void toggleState() {
        synchronized (lock) {
            if (isExpanded()) {
                cancelSearch();
            } else {
                expandSearchView();
            }
        }
    }

    /**
     * Dispatches on the event name. Unknown names are ignored.
     */
    public void onEvent(@NonNull BaseEvent event) {
        switch (event.getName()) {
            case "HomeViewSearchManager.ON_SEARCH_MADE_EVENT": {
                // A missing payload becomes the empty string, and any other payload becomes its
                // string form.
                String query = Optional
                    .ofNullable(event.getData())
                    .map((Function<Object, String>) String::valueOf)
                    .orElse("");

                mSecondarySearchView.setText(query);

                // newQuery is true, so a TRENDING search always builds a new result fragment for
                // this query.
                performSearch(query, true);
            }
            break;

            case "BaseFragmentChangedCityEvent":

                // Acts only when the payload is a City. It stores the city as current and shows it
                // in the title before deciding how to close the picker.
                OptionalHelper
                    .cast(event.getData(), City.class)
                    .ifPresent(value -> {
                        CoreCityProvider.getInstance().setCity(value);
                        mSearchableTitleEditText.setHint(value.getName());
                        mSearchableTitleEditText.setText(value.getName());

                        // What happens after a city pick depends on how the picker was opened.
                        // From the collapsed title it collapses everything. From the menu it
                        // removes the overlay but keeps the toolbar expanded, without posting the
                        // hidden event. Otherwise it puts back the search fragment that the picker
                        // replaced, if there is one (a city found from the location comes with no
                        // picker open).
                        if (mCurrentState == State.SHOWING_ONLY_CHANGE_LOCATION)
                            collapseSearchView();
                        else if (mCurrentState == State.SHOWING_LOCATION_FROM_MENU) {
                            removeCurrentFragmentKeepingTheToolbarExpanded(false);
                        } else if (mCurrentSearchFragment != null) {
                            mFragmentHolder.requestFocus();
                            mFragmentTransactionManager.replaceFragment(mCurrentSearchFragment);

                            mChangeLocationFragment = null;

                            ViewUtils.hideKeyboard(mFragmentHolder);
                        }

                        // The repost carries no city, only the event name, telling listeners that
                        // the city changed.
                        EventsSender.postEvent(new BaseEvent<>("BaseFragmentChangedCityEvent"));
                    });
                break;

            // Copies the current page's query onto the page that shows this kind of data, so
            // onPageChange reopens it there. A missing query is stored as null, which onPageChange
            // treats like no query and collapses.
            case "MainActivity.seeSearchCategoryDataEvent": {
                OptionalHelper
                    .cast(event.getData(), ServerDataType.class)
                    .ifPresent(serverDataType -> {
                        String query = mQueriesPerPageFiltersMap.get(mCurrentMainActivityPage);

                        switch (serverDataType) {
                            case VENUE:
                            case DISH:
                            case CHEF:
                                mQueriesPerPageFiltersMap.put(MainActivityPage.MAP_PAGE, query);
                                break;

                            case STORY:
                            case COLLECTION:
                            case VIDEO:
                            case BC_VIDEO:
                                mQueriesPerPageFiltersMap.put(MainActivityPage.STORIES, query);
                                break;
                        }
                    });
            }
            break;
        }
    }

    /**
     * Stores query for the current page, then either shows TRENDING's result fragment or removes
     * the overlay and posts a refresh event carrying the query. The toolbar stays expanded in both
     * cases.
     */
    private void performSearch(
        @NonNull String query,
        boolean newQuery) {

        ViewUtils.hideKeyboard(mFragmentHolder);
        mCurrentState = State.SHOWING_SEARCH_RESULT;

        mQueriesPerPageFiltersMap.put(mCurrentMainActivityPage, query);

        getSearchFragment(query, newQuery)
            .executeIfPresent(newCurrentSearchFragment -> {
                mCurrentSearchFragment = newCurrentSearchFragment;

                // A plain replace in the search scene container. The commit is queued and takes
                // effect after this method returns.
                mActivity
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.search_by_city_scene_container, mCurrentSearchFragment)
                    .commit();

                ViewUtils.hideKeyboard(mFragmentHolder);
                mFragmentHolder.requestFocus();
            })
            .executeIfAbsent(() -> {
                removeCurrentFragmentKeepingTheToolbarExpanded(true);
                EventsSender.postEvent(new BaseEvent<>("HomeViewSearchManager.REFRESH_DUE_TO_SEARCH_BY_CATEGORY_MADE_EVENT", query));
            });
    }

    /**
     * Collapses the toolbar and removes the overlay but keeps fragment references and stored
     * queries. Only collapseSearchView also clears the fragments.
     */
    public void collapseKeepingTheState(boolean expectedResult) {
        mVisible = false;

        setupCollapsedViews();
        mSecondarySearchView.setVisibility(View.GONE);
        removeCurrentFragmentKeepingTheToolbarExpanded(expectedResult);

        mCurrentState = State.NONE;
    }

    /**
     * Brings back the expanded toolbar views without an overlay. Acts only from INVISIBLE or NONE,
     * so it leaves any open view as it is, and mVisible is not changed.
     */
    public void expandIfNeeded() {
        if (mCurrentState == State.INVISIBLE
                || mCurrentState == State.NONE) {

            setupExpandToolbarViews();

            mCurrentState = State.SHOWING_SEARCH_RESULT;
        }
    }

    /**
     * Back always forgets the current page's query. A picker opened from the menu closes back to
     * the expanded toolbar, and every other state collapses fully.
     */
    public void onBackTapped() {
        mQueriesPerPageFiltersMap.remove(mCurrentMainActivityPage);

        switch (mCurrentState) {
            case SHOWING_LOCATION_FROM_MENU:
                removeCurrentFragmentKeepingTheToolbarExpanded(true);
                break;

            default:
                collapseSearchView();
                break;
        }
    }

    /**
     * Returns the stored query for page, or null when none has been stored.
     */
    @Nullable
    public String getPageQuery(@NonNull MainActivityPage page) {
        return mQueriesPerPageFiltersMap.get(page);
    }

    /**
     * NONE is collapsed. SHOWING_TAGS and SHOWING_SEARCH_RESULT are the search overlays. The two
     * location states show the picker. expandIfNeeded treats INVISIBLE like NONE.
     */
    private enum State {
        INVISIBLE,
        NONE,
        SHOWING_LOCATION_FROM_MENU,
        SHOWING_LOCATION_FROM_SEARCH,
        SHOWING_ONLY_CHANGE_LOCATION,
        SHOWING_SEARCH_RESULT,
        SHOWING_TAGS
    }

    /**
     * Fluent builder. Fields without a setter here stay at their defaults, and the set flags
     * decide whether build uses a field or a fallback.
     */
    public static class HomeViewSearchManagerBuilder {
        private MainActivity activity;
        private BottomBar bottomBar;
        private View cancelButton;
        private View filterButton;
        private ViewGroup fragmentHolder;
        private Callable<Fragment> getCurrentFragmentCallable;
        private SearchViewItem secondarySearchView;
        private EditText searchableTitleEditText;
        private Callable<Boolean> showFilterButton;
        private Toolbar toolbar;
        private ViewGroup toolbarTitleHolder;
        private FragmentTransactionManager fragmentTransactionManager;
        private Fragment currentSearchFragment;
        private Fragment changeLocationFragment;
        private Fragment trendingSearchFragment;
        private ImageView snapshotImageView;
        private boolean launchingSearchFragment;
        private State currentState;
        private boolean currentStateSet;
        private boolean visible;
        private boolean visibleSet;
        private MainActivityPage currentMainActivityPage;
        private Map<MainActivityPage, String> queriesPerPageFiltersMap;
        private boolean queriesPerPageFiltersMapSet;

        HomeViewSearchManagerBuilder() {
        }

        public HomeViewSearchManagerBuilder activity(MainActivity activity) {
            this.activity = activity;
            return this;
        }

        public HomeViewSearchManagerBuilder bottomBar(BottomBar bottomBar) {
            this.bottomBar = bottomBar;
            return this;
        }

        /**
         * Without their set flags, state falls back to NONE, visibility to false and the query map
         * to a new empty HashMap. Required views left unset make the constructor throw.
         */
        public HomeViewSearchManager build() {
            // fall back to the defaults for the values that were not set
            State state = currentStateSet ? currentState : State.NONE;
            boolean isVisible = visibleSet ? visible : false;
            Map<MainActivityPage, String> queries = queriesPerPageFiltersMapSet
                ? queriesPerPageFiltersMap
                : new HashMap<>();

            return new HomeViewSearchManager(activity, bottomBar, cancelButton, filterButton, fragmentHolder,
                getCurrentFragmentCallable, secondarySearchView, searchableTitleEditText, showFilterButton, toolbar,
                toolbarTitleHolder, fragmentTransactionManager, currentSearchFragment, changeLocationFragment,
                trendingSearchFragment, snapshotImageView, launchingSearchFragment, state, isVisible,
                currentMainActivityPage, queries);
        }

        public HomeViewSearchManagerBuilder cancelButton(View cancelButton) {
            this.cancelButton = cancelButton;
            return this;
        }

        public HomeViewSearchManagerBuilder currentMainActivityPage(MainActivityPage currentMainActivityPage) {
            this.currentMainActivityPage = currentMainActivityPage;
            return this;
        }

        public HomeViewSearchManagerBuilder filterButton(View filterButton) {
            this.filterButton = filterButton;
            return this;
        }

        public HomeViewSearchManagerBuilder fragmentHolder(ViewGroup fragmentHolder) {
            this.fragmentHolder = fragmentHolder;
            return this;
        }

        public HomeViewSearchManagerBuilder getCurrentFragmentCallable(Callable<Fragment> getCurrentFragmentCallable) {
            this.getCurrentFragmentCallable = getCurrentFragmentCallable;
            return this;
        }

        public HomeViewSearchManagerBuilder searchableTitleEditText(EditText searchableTitleEditText) {
            this.searchableTitleEditText = searchableTitleEditText;

            return this;
        }

        public HomeViewSearchManagerBuilder secondarySearchView(SearchViewItem secondarySearchView) {
            this.secondarySearchView = secondarySearchView;
            return this;
        }

        public HomeViewSearchManagerBuilder showFilterButton(Callable<Boolean> showFilterButton) {
            this.showFilterButton = showFilterButton;
            return this;
        }

        /**
         * Lists every builder field, including the unset ones as null or false.
         */
        @Override
        public String toString() {
            return "HomeViewSearchManager.HomeViewSearchManagerBuilder(activity=" + this.activity + ", bottomBar=" + this.bottomBar + ", cancelButton=" + this.cancelButton + ", filterButton=" + this.filterButton + ", fragmentHolder=" + this.fragmentHolder + ", getCurrentFragmentCallable=" + this.getCurrentFragmentCallable + ", secondarySearchView=" + this.secondarySearchView + ", searchableTitleEditText=" + this.searchableTitleEditText + ", showFilterButton=" + this.showFilterButton + ", toolbar=" + this.toolbar + ", toolbarTitleHolder=" + this.toolbarTitleHolder + ", fragmentTransactionManager=" + this.fragmentTransactionManager + ", currentSearchFragment=" + this.currentSearchFragment + ", changeLocationFragment=" + this.changeLocationFragment + ", trendingSearchFragment=" + this.trendingSearchFragment + ", snapshotImageView=" + this.snapshotImageView + ", launchingSearchFragment=" + this.launchingSearchFragment + ", currentState=" + this.currentState + ", visible=" + this.visible + ", currentMainActivityPage=" + this.currentMainActivityPage + ", queriesPerPageFiltersMap=" + this.queriesPerPageFiltersMap + ")";
        }

        public HomeViewSearchManagerBuilder toolbar(Toolbar toolbar) {
            this.toolbar = toolbar;
            return this;
        }

        public HomeViewSearchManagerBuilder toolbarTitleHolder(ViewGroup toolbarTitleHolder) {
            this.toolbarTitleHolder = toolbarTitleHolder;
            return this;
        }

    }
}
