/*
 * Static helpers the main activity uses to choose and open its bottom-navigation pages, build
 * their fragments and run first-launch steps. getSelectedPage tries four sources in order: the
 * Intent's secondary page, its selected item, the saved state, and finally an experiment
 * variation. For chefs, getProfileFragment starts a server request; its reply event is handled by
 * onEvent, which reaches the activity through MainActivityHandler. invokeFirstOnboardingActivity
 * and showWhatsNewAlertIfNeeded both read the FIRST_START_APP preference, and the first clears it
 * on its first call, so their call order decides what the second sees.
 */
package com.aldanor.mainactivitycommon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Optional;
import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldanorApp;
import com.aldanor.CoreData;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.analytics.Analytics;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.cfoptimizelyManager.CFOptimizelyManager;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.cfutils.VersionHelper;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.data.OnceKey;
import com.aldanor.data.ServerDataType;
import com.aldanor.data.chef.Chef;
import com.aldanor.detail_screens.chefprofile.mechefprofile.MeChefProfileFragmentBuilder;
import com.aldanor.home.common.WhatsNewDialogBuilder;
import com.aldanor.home.map.FeedMeViewPagerFragment;
import com.aldanor.home.mystuff.MyStuffFragmentBuilder;
import com.aldanor.home.mystuff.UnloggedUserMyStuffFragment;
import com.aldanor.newpost.casescreen.NewPostStartScreenActivity;
import com.aldanor.onboarding.FirstOnboardingManager;
import com.aldanor.onboarding.SlideWithButton;

import java.util.HashMap;

import jonathanfinerty.once.Once;

import org.parceler.Parcels;

import timber.log.Timber;

/**
 * @description: This class is helper class for main activity class. It has common methods that can be called from MainActivity class
 * of different versions of app.
 */
public class MainActivityProvider {

    @NonNull
    public static Class getMainActivityClass() {
        return MainActivity.class;
    }

    @NonNull
    public static String getSceneTitle() {
        // Uses the city name only when no city update is pending and the name is not null or
        // empty; for example, " Paris " becomes "Paris". A pending update or an empty name gives
        // the all-cities string instead.
        if (!CoreCityProvider.getInstance().isWaitUpdateCity()) {
            String city = CoreCityProvider.getInstance().getCity().getName();
            if (!StringHelper.isNullOrEmpty(city)) {
                return city.trim();
            }
        }
        return AldanorApp.getContext().getString(R.string.home_screen_all_cities);
    }

    public static void onEvent(BaseEvent event, MainActivityHandler handler) {
        switch (event.getName()) {
            // The only event handled; it is the reply to the chef request that getProfileFragment
            // starts for chefs.
            case "MainActivityProviderGetChefDataEvent":
                // Stays empty when no user is loaded, so the analytics event is still posted.
                String uniqueIdentifier =  "";
                if (CoreData.getInstance().getUser() != null) {
                    uniqueIdentifier = CoreData.getInstance().getUser().getId();
                }
                Analytics.postScreenViewedEvent("MyProfileFragment", uniqueIdentifier);
                handler.checkChefOptions();
                break;
        }
    }

    public static String getWelcomeProfileFragSimpleName() {
        return SlideWithButton.class.getSimpleName();
    }

    public static BaseFragment getProfileFragment() {
        BaseFragment fragment;
        // No token means no session, so the logged-out screen is used whatever isChef would
        // report.
        if (CoreData.getInstance().getUserToken() == null) {
            fragment = UnloggedUserMyStuffFragment.newInstance();
        } else if (CoreData.getInstance().isChef()) {
            // The reply arrives later as MainActivityProviderGetChefDataEvent, and the fragment is
            // built now without waiting for it.
            DataFromServerProvider.getInstance().getChefById(CoreData.getInstance().getChefUpdateId(), "MainActivityProviderGetChefDataEvent", null);
            // Uses the loaded user's chef; when there is no user or the user has no chef, a new
            // Chef holding only the chef update id is passed instead.
            fragment = MeChefProfileFragmentBuilder.newMeChefProfileFragment(Optional.ofNullable(CoreData.getInstance().getUser()).map(user -> user.getChef()).orElseGet(() -> {
                Chef createdFromServerId = new Chef();
                createdFromServerId.setId(CoreData.getInstance().getChefUpdateId());
                return createdFromServerId;
            }));
        } else {
            String uniqueIdentifier =  "";
            if (CoreData.getInstance().getUser() != null) {
                uniqueIdentifier = CoreData.getInstance().getUser().getId();
            }
            // Non-chefs post the profile analytics at once, because no chef reply will follow.
            Analytics.postScreenViewedEvent("MyProfileFragment", uniqueIdentifier);
            fragment = new MyStuffFragmentBuilder().build();
        }
        return fragment;
    }

    public static FeedMeViewPagerFragment getFeedMeFragment(Intent intent) {
        HashMap<String, String> data = new HashMap<>();
        // The map stays empty when the intent or the extra is missing.
        if (intent != null && intent.hasExtra("com.aldanor.extras.SEARCH_STRING")) {
            data = (HashMap<String, String>) intent.getExtras().get("com.aldanor.extras.SEARCH_STRING");
        }
        if (intent != null) {
            // Overwriting the extra with an empty map applies the search once; a later call with
            // the same intent gets no search terms.
            intent.putExtra("com.aldanor.extras.SEARCH_STRING", new HashMap<>());
        }
        FeedMeViewPagerFragment feedMeViewPagerFragment = FeedMeViewPagerFragment.newInstance(data);

        if (intent != null && intent.hasExtra("com.aldanor.extras.EXTRAS_FEEDME_VIEW_PAGER_PAGE")) {
            feedMeViewPagerFragment.setSelectedPage(intent.getExtras().getInt("com.aldanor.extras.EXTRAS_FEEDME_VIEW_PAGER_PAGE"));
            // The page is consumed in the same way. The extra is set to -1 rather than removed, so
            // a later call with this intent passes -1 to setSelectedPage.
            intent.putExtra("com.aldanor.extras.EXTRAS_FEEDME_VIEW_PAGER_PAGE", -1);
        }

        return feedMeViewPagerFragment;
    }

    @NonNull
    public static Optional<ServerDataType> getServerDataTypeFromIntent(@Nullable Intent intent) {
        // Empty when there is no intent or no extras; otherwise gives the server data type linked
        // to the secondary page.
        return Optional.ofNullable(intent).map(i -> i.getExtras()).map(m -> {
            return (MainActivitySecondaryPage) Parcels.unwrap(m.getParcelable("com.aldanor.extras.SECONDARY_PAGE"));
        }).map(s -> s.getAssociatedServerDataType());
    }

    @NonNull
    public static MainActivityPage getSelectedPage(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // First source is the secondary page: for example, VENUES maps to MAP_PAGE and PROFILE to
        // MY_STUFF. A page that matches no case gives null, which leaves the Optional empty, so
        // the next source is tried.
        return Optional.ofNullable(intent).map(i -> i.getExtras()).map(m -> {
            return (MainActivitySecondaryPage) Parcels.unwrap(m.getParcelable("com.aldanor.extras.SECONDARY_PAGE"));
        }).map(s -> {
            MainActivityPage page = null;
            switch (s) {
                case PROFILE:
                    page = MainActivityPage.MY_STUFF;
                    break;
                case CHEFS:
                case DISHES:
                case VENUES:
                    page = MainActivityPage.MAP_PAGE;
                    break;
                case STORIES:
                case COLLECTIONS_GUIDES:
                case VIDEOS:
                    page = MainActivityPage.STORIES;
                    break;
            }
            return page;
        }).or(() -> Optional.ofNullable(intent).map(i -> i.getExtras()).map(m -> (MainActivityPage) Parcels.unwrap(m.getParcelable("com.aldanor.extras.SELECTED_ITEM")))
        ).or(() -> Optional.ofNullable(savedInstanceState).map(i -> (MainActivityPage) Parcels.unwrap(i.getParcelable("MainActivityProviderSELECTED_ITEM")))
        ).orElseGet(() -> {
            // Last resort is the "test_experiment" variation: Variation_b opens MAP_PAGE, and
            // anything else, including no variation, opens TRENDING.
            CFOptimizelyManager.VariationTypes variationOfExperiment = CFOptimizelyManager.getInstance().getVariationOfExperiment("test_experiment");
            MainActivityPage page = MainActivityPage.TRENDING;
            if (variationOfExperiment != null && variationOfExperiment.equals(CFOptimizelyManager.VariationTypes.Variation_b)) {
                Timber.d("A/B test main activity, variation_b");
                page = MainActivityPage.MAP_PAGE;
            } else {
                Timber.d("A/B test main activity, variation_a");
            }
            return page;
        });
    }

    /**
     * Start MainActivity with new selected fragment and clean task.
     *
     * @param selectedItem - MainActivityPage item to select when MainActivity is drawn.
     */
    public static void startMainActivityWithSelectedItem(@NonNull Activity currentActivity, @NonNull com.aldanor.mainactivitycommon.MainActivityPage selectedItem, boolean recreate) {
        // A fresh start happens when recreate is true or the current activity is not MainActivity;
        // otherwise the existing MainActivity just navigates to the item.
        if (recreate || !(currentActivity instanceof MainActivity)) {
            currentActivity.finish();
            Intent intent = new Intent(currentActivity, MainActivityProvider.getMainActivityClass())
                    .putExtra("com.aldanor.extras.SELECTED_ITEM", Parcels.wrap(selectedItem))
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            AldanorApp.getContext().startActivity(intent);
        } else {
            OptionalHelper.<MainActivity>cast(currentActivity).ifPresent(mainActivity -> {
                mainActivity.navigateTo(selectedItem);
            });
        }
    }

    public static void invokeFirstOnboardingActivity(Activity context) {
        //If user not logged in invoke Welcome activity for Onboarding
        String token = SharedPreferencesManager.getToken();
        String email = SharedPreferencesManager.getEmail();
        boolean firstStart = SharedPreferencesManager.getSharedPreferences()
                .getBoolean(SharedPreferencesManager.PreferencesKeys.FIRST_START_APP.getLabel(), true);
        // Onboarding opens only on a first start with neither a saved token nor a saved email.
        if (StringHelper.isNullOrEmpty(token) &&
                StringHelper.isNullOrEmpty(email) && firstStart) {

            Intent intent = new Intent(context, FirstOnboardingManager.getFirstOnboardingActivityClass());

            context.startActivity(intent);
        }

        // Cleared on the first call whether or not onboarding was shown, so later calls and
        // showWhatsNewAlertIfNeeded see a non-first start.
        if (firstStart) {
            SharedPreferences.Editor editor = SharedPreferencesManager.getSharedPreferences().edit();
            editor.putBoolean(SharedPreferencesManager.PreferencesKeys.FIRST_START_APP.getLabel(), false);
            editor.apply();
        }
    }

    /**
     * Start new activity for creating and editing a story.
     *
     * @param context - Context class for support different Activities.
     */
    public static void startAddNewPostActivity(@NonNull Context context) {
        Intent intent = new Intent(context, NewPostStartScreenActivity.class);
        context.startActivity(intent);
    }

    /**
     * It will show an alert to user when the app gets updated to a newer version and the alert will show the announcement
     * If the user has just install the app to his phone no message will be displayed because the welcome wizard provide
     * enough information to the user about the new features
     */
    public static void showWhatsNewAlertIfNeeded(@NonNull MainActivity mainActivity) {
        // Reads the flag that invokeFirstOnboardingActivity clears, so calling this after it on a
        // first launch takes the update branch.
        boolean isFirstTimeLunchingApp = SharedPreferencesManager.getSharedPreferences().getBoolean(SharedPreferencesManager.PreferencesKeys.FIRST_START_APP.getLabel(), true);
        if (isFirstTimeLunchingApp) {
            // Marking the key on the first launch means a fresh install never shows this dialog
            // later.
            Once.markDone(OnceKey.SHOW_4_4_0_NEWS.name());
        } else if (!Once.beenDone(OnceKey.SHOW_4_4_0_NEWS.name()) && VersionHelper.isVersion(4, 4)) {
            new WhatsNewDialogBuilder().build().show(mainActivity.getSupportFragmentManager(), null);
            Once.markDone(OnceKey.SHOW_4_4_0_NEWS.name());
        }
    }

}
