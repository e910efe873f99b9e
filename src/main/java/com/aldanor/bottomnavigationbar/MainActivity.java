/*
 * Hosts the app's main screen: a bottom tab bar that swaps one page fragment at a time, a toolbar
 * whose search, filter and invite buttons change per page, and a search manager layered over both.
 * The selected page is held in mSelectedPage and comes from the saved state or intent in onCreate.
 * Tab taps, back presses, activity results and bus events all change it through setSelectedPage,
 * which also tells the search manager. Tab positions differ from page ordinals when the user is
 * not a chef, because the ADD tab is then absent, so getTabPosition converts between them. Events
 * and intents carrying a ServerDataType jump to the matching tab and its inner page.
 */
package com.aldanor.bottomnavigationbar;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.EventsSender;
import com.aldanor.SearchViewItem;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.MetricsHelper;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.cfutils.common.SupportsBackAction;
import com.aldanor.data.ServerDataType;
import com.aldanor.home.HomeViewSearchManager;
import com.aldanor.home.common.FragmentStateManager;
import com.aldanor.home.map.FeedMeViewPagerFragment;
import com.aldanor.home.map.FeedMeViewPagerFuncFragment;
import com.aldanor.home.mystuff.MyStuffFragment;
import com.aldanor.home.stories.StoriesFragment;
import com.aldanor.home.stories.StoriesFragmentBuilder;
import com.aldanor.home.treanding.TrendingFragment;
import com.aldanor.home.treanding.TrendingFragmentBuilder;
import com.aldanor.invitefriends.InviteFriendsActivity;
import com.aldanor.mainactivitycommon.MainActivityHandler;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.mainactivitycommon.MainActivityProvider;
import com.aldanor.onboarding.chefloggedin.FirstOnboardingChefLoggedInActivity;
import com.aldanor.onboarding.coachmarks.CoachMarksOverlayManager;
import com.aldanor.onboarding.coachmarks.Coachmark;
import com.aldanor.onboarding.coachmarks.TargetViewInStartPosition;
import com.aldanor.signinup.SmartLockManager;
import com.aldanor.signinup.WelcomeSignUpActivity;
import com.aldanor.useractivities.ActivityMenuManager;
import com.aldanor.usersettings.SetupSettingsManager;
import com.facebook.common.R;
import com.github.amlcurran.showcaseview.targets.ViewTarget;
import com.roughike.bottombar.BottomBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.parceler.Parcels;

public class MainActivity extends SingleFragmentActivity implements MainActivityHandler {

    /**
     * Matched by exact class via getClass(), so a subclass of one of these fragments does not
     * count. These fragments get a flat app bar in setupElevation.
     */
    @NonNull
    private static final Set<Class<? extends Fragment>> FRAGMENT_WITH_TAB_LAYOUT = new HashSet<>(Arrays.asList(TrendingFragment.class, FeedMeViewPagerFragment.class, StoriesFragment.class, MyStuffFragment.class));
    @NonNull
    private AppBarLayout mAppBarLayout;
    @NonNull
    private BottomBar mBottomBar;
    @Nullable
    private CoachMarksOverlayManager mCoachMarksOverlayManager;
    @NonNull
    private ImageView mLeftButtonView;
    @NonNull
    private EditText mLocationToolbarTextView;
    @NonNull
    private View mFilterButton;
    @NonNull
    private View mRightButtonHolder;
    @NonNull
    private FragmentStateManager mFragmentStateManager;
    @NonNull
    private HomeViewSearchManager mHomeViewSearchManager;

    /**
     * The current page. Tab selection, the ADD redirect, the filter-button supplier, the left
     * button and changeScrollFlags all read it. It is written only through setSelectedPage, except
     * in onCreate before the search manager exists.
     */
    @NonNull
    private MainActivityPage mSelectedPage = MainActivityPage.TRENDING;

    @Override
    public BaseFragment getNewFragmentInstance() {
        return null;
    }

    @Override
    protected void ifFragmentIsNull() {
    }

    @Override
    protected int getResActivityLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The action bar may be null, so the call is guarded; the main screen shows no up arrow.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the page is known before any setup that runs inside the
        // superclass.
        mSelectedPage = MainActivityProvider.getSelectedPage(savedInstanceState, getIntent());
        super.onCreate(savedInstanceState);

        mLeftButtonView = findViewById(R.id.search_button);
        mLeftButtonView.setOnClickListener(v -> onLeftButtonClicked());

        mAppBarLayout = findViewById(R.id.appBarLayout);
        mLocationToolbarTextView = findViewById(R.id.toolbar_title);
        mBottomBar = findViewById(R.id.bottomBar);
        // The search manager must be built after mBottomBar and mLocationToolbarTextView are
        // found, since the builder is handed both references.
        setupSearchManager();
        setupBottomBar();
        CoreCityProvider.getInstance().checkAppCity();
        MainActivityProvider.showWhatsNewAlertIfNeeded(this);
        MainActivityProvider.invokeFirstOnboardingActivity(this);
        checkIsFirstChefLogin();
        setToolbarTitle();
    }

    private void setupSearchManager() {
        mFilterButton = findViewById(R.id.filter_button);
        mRightButtonHolder = findViewById(R.id.right_button_holder);
        // The filter-button supplier reads mSelectedPage each time it is called, so it follows
        // later page changes rather than the page at build time.
        mHomeViewSearchManager = HomeViewSearchManager.builder()
            .activity(this)
            .bottomBar(mBottomBar)
            .cancelButton(findViewById(R.id.cancel_search_text))
            .currentMainActivityPage(mSelectedPage)
            .filterButton(mFilterButton)
            .fragmentHolder((ViewGroup) findViewById(R.id.fragment))
            .getCurrentFragmentCallable(this::getCurrentFragment)
            .secondarySearchView((SearchViewItem) findViewById(R.id.search_view))
            .searchableTitleEditText(mLocationToolbarTextView)
            .showFilterButton(() -> mSelectedPage == MainActivityPage.MAP_PAGE)
            .toolbar(mToolbar)
            .toolbarTitleHolder((ViewGroup) findViewById(R.id.CFtoolbarTitleHolder))
            .build();
        mHomeViewSearchManager.initialize();
    }

    public int getTabPosition(@NonNull MainActivityPage page) {
        // Chefs get a tab for every page, so the ordinal is the position. Non-chefs have no ADD
        // tab, so pages ordered before ADD keep their ordinal and later pages move down by one.
        // For example, if ADD had ordinal 2, a page with ordinal 3 would map to tab 2 for a
        // non-chef.
        return CoreData.getInstance().isChef() ? page.ordinal() : page.ordinal() < MainActivityPage.ADD.ordinal() ? page.ordinal() : page.ordinal() - 1;
    }

    private void setupBottomBar() {
        setupBottomBarOptions();
        ViewGroup fragmentHolder = findViewById(R.id.fragment);
        // The position here is a MainActivityPage ordinal, not a tab position, because
        // changeFragment is called with item.ordinal(). ADD and any page without a case produce
        // null.
        mFragmentStateManager = new FragmentStateManager(fragmentHolder, getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BaseFragment ret;
                MainActivityPage item = MainActivityPage.values()[position];
                switch (item) {
                    case TRENDING:
                        ret = new TrendingFragmentBuilder().build();
                        break;
                    case MAP_PAGE:
                        ret = MainActivityProvider.getFeedMeFragment(getIntent());
                        break;
                    case STORIES:
                        ret = new StoriesFragmentBuilder().build();
                        break;
                    case MY_STUFF:
                        ret = MainActivityProvider.getProfileFragment();
                        break;
                    default:
                        ret = null;
                        break;
                }
                return ret;
            }
        };
        // The initial tab is selected before the listener is attached.
        mBottomBar.selectTabAtPosition(getTabPosition(mSelectedPage));
        // The value passed in is a tab id such as R.id.trending, which getNavPositionFromMenuItem
        // maps to a page. Unknown ids give null and are ignored.
        mBottomBar.setOnTabSelectListener((position) -> Optional.ofNullable(getNavPositionFromMenuItem(position))
            .ifPresent(item -> {
                if (item == MainActivityPage.ADD) {
                    // ADD never becomes the selected page. Re-selecting the previous tab is posted
                    // so it runs after the bar finishes handling the current tap, then the
                    // add-post screen opens.
                    mBottomBar.post(() -> mBottomBar.selectTabAtPosition(getTabPosition(mSelectedPage)));
                    MainActivityProvider.startAddNewPostActivity(this);
                } else {
                    // changeFragment returns the fragment now shown, and its class decides the app
                    // bar elevation.
                    setupElevation(mFragmentStateManager.changeFragment(item.ordinal()));
                    setupToolbarButtons(item);
                    setSelectedPage(item);
                }
            }));
        final MainActivity self = this;
        // Posted so the jump to a data-type page from the launch intent runs after the bar and
        // first fragment are set up. It is not shown in world view.
        mBottomBar.post(() -> MainActivityProvider.getServerDataTypeFromIntent(getIntent()).ifPresent(type -> self.navigateToADataTypePage(type, false)));
    }

    private void setupToolbarButtons(@NonNull MainActivityPage page) {
        switch (page) {
            case MAP_PAGE:
            case STORIES:
                // The right holder keeps a 51 dp minimum on most pages and shrinks to 11 dp on
                // MY_STUFF, where the filter button is gone.
                mRightButtonHolder.setMinimumWidth(MetricsHelper.dpToPxInt(51));
                mFilterButton.setVisibility(View.VISIBLE);
                mLeftButtonView.setImageResource(R.drawable.ic_search);
                mLeftButtonView.setVisibility(View.VISIBLE);
                break;
            case MY_STUFF:
                // On the profile page the left button becomes invite-friends for logged-in users
                // and is hidden otherwise. INVISIBLE keeps its space in the toolbar.
                if (CoreData.getInstance().isUserLogged()) {
                    mLeftButtonView.setVisibility(View.VISIBLE);
                    mLeftButtonView.setImageResource(R.drawable.ic_invite_friends);
                } else {
                    mLeftButtonView.setVisibility(View.INVISIBLE);
                }
                mFilterButton.setVisibility(View.GONE);
                mRightButtonHolder.setMinimumWidth(MetricsHelper.dpToPxInt(11));
                break;
            default:
                mRightButtonHolder.setMinimumWidth(MetricsHelper.dpToPxInt(51));
                mFilterButton.setVisibility(View.GONE);
                mLeftButtonView.setImageResource(R.drawable.ic_search);
                mLeftButtonView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setupBottomBarOptions() {
        // Chefs and users get different tab XML. The set is reapplied through checkChefOptions
        // whenever chef status may have changed.
        mBottomBar.setItems(CoreData.getInstance().isChef() ? R.xml.bottombar_tabs_chef : R.xml.bottombar_tabs_user);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setToolbarTitle();
        // The coach-mark overlay is created by the overlay event in onEvent and only starts on the
        // next resume.
        if (mCoachMarksOverlayManager != null)
            mCoachMarksOverlayManager.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Tabs are reset on every start, since the user's chef status or login may have changed
        // while the screen was away.
        setupBottomBarOptions();
        SmartLockManager.newInstance(getApplicationContext()).onStart();
        checkProfilePageActuality();
        checkIsFirstChefLogin();
        if (CoreData.getInstance().getUser() != null) {
            new SetupSettingsManager(this).askSetupSettingsIfItIsFirstLogin();
        }
    }

    public void expandToolbarAndBottomBar() {
        mAppBarLayout.setExpanded(true, true);
        // Slides the bottom bar back to its resting offset while the app bar expands, undoing any
        // scroll-driven hiding.
        mBottomBar.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
    }

    public void changeScrollFlags(boolean isScrolling) {
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mToolbar.getLayoutParams();
        int scrollFlags = 0;
        // On the map page the toolbar stays fixed while the first inner page is shown
        isScrolling = isScrolling && (mSelectedPage != MainActivityPage.MAP_PAGE ||
            OptionalHelper.cast(mFragmentStateManager.getCurrentFragment(), FeedMeViewPagerFuncFragment.class)
                .filter((Predicate<FeedMeViewPagerFuncFragment>) f -> f.getSelectedPage() == 0)
                .map((Function<FeedMeViewPagerFuncFragment, Boolean>) f -> false)
                .orElse(true));
        if (isScrolling) {
            // With SCROLL and ENTER_ALWAYS the toolbar scrolls off with content and returns on any
            // upward scroll. Zero flags pin it.
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS;
        }
        params.setScrollFlags(scrollFlags);
    }

    private void checkIsFirstChefLogin() {
        if (CoreData.getInstance().getUser() != null && CoreData.getInstance().isChef()) {
            String key = SharedPreferencesManager.PreferencesKeys.FIRST_LOGIN.getLabel();
            // The chef-specific flag falls back to the general first-login flag, which itself
            // defaults to true. A user whose general first login was already recorded as false
            // therefore skips chef onboarding.
            boolean defaultValue = SharedPreferencesManager.getSharedPreferences().getBoolean(key, true);
            key = SharedPreferencesManager.PreferencesKeys.FIRST_LOGIN_AS_CHEF.getLabel();
            boolean shouldShowChefOnboarding = SharedPreferencesManager.getSharedPreferences().getBoolean(key, defaultValue);
            if (shouldShowChefOnboarding) {
                // The flag is cleared before the activity starts. Because this runs from both
                // onCreate and onStart, the onboarding launches once rather than on every start.
                SharedPreferences.Editor editor = SharedPreferencesManager.getSharedPreferences().edit();
                editor.putBoolean(key, false);
                editor.apply();
                startActivity(new Intent(this, FirstOnboardingChefLoggedInActivity.class));
            }
        }
    }

    public void navigateTo(@NonNull MainActivityPage item) {
        switch (item) {
            case TRENDING:
            case MAP_PAGE:
            case STORIES:
            case ADD:
                // These cases select by raw ordinal, not through getTabPosition.
                mBottomBar.selectTabAtPosition(item.ordinal());
                break;
            case MY_STUFF:
                // MY_STUFF uses the last tab, which is right whether or not the ADD tab exists.
                mBottomBar.selectTabAtPosition(mBottomBar.getTabCount() - 1);
                break;
        }
    }

    @Nullable
    private MainActivityPage getNavPositionFromMenuItem(int menuItemPositionId) {
        // Returns null for any id not listed, and the tab listener then does nothing.
        MainActivityPage position = null;
        switch (menuItemPositionId) {
            case R.id.trending:
                position = MainActivityPage.TRENDING;
                break;
            case R.id.guide_me:
                position = MainActivityPage.MAP_PAGE;
                break;
            case R.id.add:
                position = MainActivityPage.ADD;
                break;
            case R.id.cf_stories:
                position = MainActivityPage.STORIES;
                break;
            case R.id.my_stuff:
                position = MainActivityPage.MY_STUFF;
                break;
        }
        return position;
    }

    private void setupElevation(@NonNull Fragment currentFragment) {
        boolean isElevationNeeded = !FRAGMENT_WITH_TAB_LAYOUT.contains(currentFragment.getClass());
        // Posted so the elevation is applied after the app bar's pending layout. It is 10 when no
        // tab layout sits under the bar and 0 otherwise.
        mAppBarLayout.post(() -> ViewCompat.setElevation(mAppBarLayout, isElevationNeeded ? 10 : 0));
    }

    private void onLeftButtonClicked() {
        // On the profile page the left button is an account action: a missing or empty token leads
        // to sign-up, carrying the current page as an extra, and otherwise to invite friends. On
        // other pages it toggles search.
        if (CFUtils.equalsData(mSelectedPage, MainActivityPage.MY_STUFF)) {
            startActivity(StringHelper.isNullOrEmpty(CoreData.getInstance().getUserToken())
                ? new Intent(this, WelcomeSignUpActivity.class).putExtra("com.aldanor.signinup.WelcomeSignUpActivity.Extras.SelectedItem", mSelectedPage)
                : new Intent(this, InviteFriendsActivity.class));
        } else {
            mHomeViewSearchManager.toggleState();
        }
    }

    @Nullable
    private Fragment getCurrentFragment() {
        // Reads whatever the fragment manager holds in the container, independent of
        // FragmentStateManager's own tracking.
        return getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @Override
    public void checkChefOptions() {
        setupBottomBarOptions();
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {
        // The superclass, the provider and the search manager see every event first. The switch
        // below only handles names this screen reacts to.
        super.onEvent(event);
        MainActivityProvider.onEvent(event, this);
        mHomeViewSearchManager.onEvent(event);
        switch (event.getName()) {
            case "MainActivityProviderSwitchToThisPage":
                // The page is set before the tab is selected, so getTabPosition uses the requested
                // page.
                setSelectedPage((MainActivityPage) event.getData());
                mBottomBar.selectTabAtPosition(getTabPosition(mSelectedPage));
                break;
            case "BaseFragmentChangedCityEvent":
                setToolbarTitle();
                break;
            case "CoreDataRefreshUserInfo":
                checkProfilePageActuality();
                invalidateOptionsMenu();
                break;
            case "MainActivityProviderOverlayEvent":
                // The event data must be a View; it is used as the target of the third coach mark.
                View listItemView = (View) event.getData();
                List<Coachmark> coachmarks = Arrays.asList(
                    new Coachmark(new ViewTarget(mBottomBar.getTabWithId(R.id.trending)),
                        getResources().getString(R.string.coach_scene),
                        getResources().getString(R.string.next),
                        ScreenAnalyticEvent.COACH_SCENE),

                    new Coachmark(new TargetViewInStartPosition(mToolbar),
                        getResources().getString(R.string.coach_location),
                        getResources().getString(R.string.next),
                        ScreenAnalyticEvent.COACH_LOCATION_SELECTOR),

                    new Coachmark(new ViewTarget(listItemView),
                        getResources().getString(R.string.coach_scene_selector),
                        getResources().getString(R.string.next),
                        ScreenAnalyticEvent.COACH_SCENE_SELECTOR),

                    new Coachmark(new ViewTarget(mBottomBar.getTabWithId(R.id.guide_me)),
                        getResources().getString(R.string.coach_feed_me),
                        getResources().getString(R.string.next),
                        ScreenAnalyticEvent.COACH_FEED_ME),

                    new Coachmark(new ViewTarget(mBottomBar.getTabWithId(R.id.my_stuff)),
                        getResources().getString(R.string.coach_profile),
                        getResources().getString(R.string.got_it),
                        ScreenAnalyticEvent.COACH_PROFILE));
                // The list is copied into an ArrayList before it is handed to the manager; start
                // is deferred to onResume.
                mCoachMarksOverlayManager = new CoachMarksOverlayManager(new ArrayList<>(coachmarks), this);
                break;
            case "MainActivity.seeSearchCategoryDataEvent":
                // Only ServerDataType data navigates, closing the current search fragment first
                // and opening the page in world view. The refresh event below is posted whatever
                // the data type.
                OptionalHelper.cast(event.getData(), ServerDataType.class).ifPresent(dataType -> {
                    mHomeViewSearchManager.removeCurrentFragmentKeepingTheToolbarExpanded(false);
                    navigateToADataTypePage(dataType, true);
                });
                EventsSender.postEvent(new BaseEvent<>("HomeViewSearchManager.REFRESH_DUE_TO_SEARCH_BY_CATEGORY_MADE_EVENT", event.getData()));
                break;
        }
    }

    private void navigateToADataTypePage(@NonNull ServerDataType dataType, boolean showWorldView) {
        switch (dataType) {
            case VIDEO:
            case BC_VIDEO:
                // Each case selects a tab and then casts the state manager's current fragment. The
                // inner page is set only if that fragment is already of the expected type at this
                // point; otherwise nothing further happens.
                mBottomBar.selectTabAtPosition(getTabPosition(MainActivityPage.STORIES));
                OptionalHelper.cast(mFragmentStateManager.getCurrentFragment(), StoriesFragment.class).ifPresent(f -> f.navigateToPage(StoriesFragment.Page.WATCH));
                break;
            case COLLECTION:
                mBottomBar.selectTabAtPosition(getTabPosition(MainActivityPage.STORIES));
                OptionalHelper.cast(mFragmentStateManager.getCurrentFragment(), StoriesFragment.class).ifPresent(f -> f.navigateToPage(StoriesFragment.Page.GUIDE));
                break;
            case STORY:
                mBottomBar.selectTabAtPosition(getTabPosition(MainActivityPage.STORIES));
                OptionalHelper.cast(mFragmentStateManager.getCurrentFragment(), StoriesFragment.class).ifPresent(f -> f.navigateToPage(StoriesFragment.Page.READ));
                break;
            case CHEF:
                mBottomBar.selectTabAtPosition(getTabPosition(MainActivityPage.MAP_PAGE));
                OptionalHelper.cast(mFragmentStateManager.getCurrentFragment(), FeedMeViewPagerFragment.class).ifPresent(f -> f.navigateToPage(FeedMeViewPagerFuncFragment.Page.EXPERTS, showWorldView));
                break;
            case DISH:
                mBottomBar.selectTabAtPosition(getTabPosition(MainActivityPage.MAP_PAGE));
                OptionalHelper.cast(mFragmentStateManager.getCurrentFragment(), FeedMeViewPagerFragment.class).ifPresent(f -> f.navigateToPage(FeedMeViewPagerFuncFragment.Page.LIST, showWorldView));
                break;
            case VENUE:
                mBottomBar.selectTabAtPosition(getTabPosition(MainActivityPage.MAP_PAGE));
                OptionalHelper.cast(mFragmentStateManager.getCurrentFragment(), FeedMeViewPagerFragment.class).ifPresent(f -> f.navigateToPage(FeedMeViewPagerFuncFragment.Page.MAP, showWorldView));
                break;
        }
    }

    private void setSelectedPage(@NonNull MainActivityPage selectedPage) {
        mSelectedPage = selectedPage;
        // The search manager is null during the first tab selection in onCreate paths, so the
        // notification is skipped until it is built.
        Optional.ofNullable(mHomeViewSearchManager).ifPresent(searchManager -> searchManager.onPageChange(mSelectedPage));
    }

    @Nullable
    public String getSearchQuery(@NonNull MainActivityPage pageType) {
        // Delegates to the search manager, which keeps a query for each page.
        return mHomeViewSearchManager.getPageQuery(pageType);
    }

    protected void checkProfilePageActuality() {
        // If the profile tab still shows the welcome (logged-out) fragment, reselecting the last
        // tab lets it be rebuilt after a login. The class is compared by simple name.
        if (CFUtils.equalsData(mSelectedPage, MainActivityPage.MY_STUFF) && mFragment != null && mFragment.getClass().getSimpleName().equals(MainActivityProvider.getWelcomeProfileFragSimpleName())) {
            navigateTo(MainActivityPage.MY_STUFF);
        }
        // The chef options and activity menu item are checked every time, not only when the
        // profile is refreshed.
        checkChefOptions();
        ActivityMenuManager.checkActivityItem();
    }

    private void setToolbarTitle() {
        // Guarded because onResume or an event can arrive while the view reference is still unset.
        Optional.ofNullable(mLocationToolbarTextView).ifPresent(tv -> tv.setText(MainActivityProvider.getSceneTitle()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The page enum is wrapped with Parceler under this key so the same page can be reselected
        // after recreation.
        outState.putParcelable("MainActivityProviderSELECTED_ITEM", Parcels.wrap(mSelectedPage));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ActivityMenuManager.onOptionsItemSelected(item, this);
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SmartLockManager.newInstance(getApplicationContext()).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 500 && resultCode == RESULT_OK) {
            // Replacing the intent lets later reads of getIntent, such as when the map fragment is
            // built, see the returned data before the map tab is selected.
            setIntent(data);
            setSelectedPage(MainActivityPage.MAP_PAGE);
            mBottomBar.selectTabAtPosition(getTabPosition(mSelectedPage));
        }
    }

    @Override
    public void logOut() {
        super.logOut();
        // Logging out can change chef status, so the tab set is reapplied.
        checkChefOptions();
    }

    private boolean canCurrentFragmentGoBack() {
        // True only when the current fragment implements SupportsBackAction and reports it has an
        // inner step to go back to.
        return mFragment != null && mFragment instanceof SupportsBackAction && ((SupportsBackAction) mFragment).canGoBack();
    }

    @Override
    public void onBackPressed() {
        // Back is handled in order: an expanded search closes first, then the fragment's own back
        // step, then a return to the first tab, and only from the first tab does the activity
        // itself handle back.
        if (mHomeViewSearchManager.isExpanded()) {
            mHomeViewSearchManager.onBackTapped();
        } else if (canCurrentFragmentGoBack()) {
            expandToolbarAndBottomBar();
            ((SupportsBackAction) mFragment).goBack();
        } else {
            if (mBottomBar.getCurrentTabPosition() != 0) {
                // The toolbar and bottom bar are expanded before switching, so the first tab never
                // opens with them scrolled away.
                expandToolbarAndBottomBar();
                mBottomBar.selectTabAtPosition(0);
            } else {
                super.onBackPressed();
            }
        }
    }
}
