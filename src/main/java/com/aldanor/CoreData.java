/*
 * Keeps the signed-in session in one process-wide instance: the user token, chef flag and ids, the
 * fetched User and some cached lists. checkUserInPreferences restores the token and chef fields
 * from shared preferences and starts a server request whose reply comes back to onEvent under the
 * event name it was given. onEvent then chains the next request: a chef goes straight to me-info,
 * then chef details and venues; anyone else first fetches permissions, which set the chef fields,
 * then me-info. Throttle timestamps use -1 to mean never. cleanUserData wipes memory and
 * preferences together so the two stay in step.
 */
package com.aldanor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Function;
import com.aldanor.analytics.Analytics;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.filtercategories.FilterCategories;
import com.aldanor.data.permission.CFPermission;
import com.aldanor.data.user.User;
import com.aldanor.data.user.UserImage;
import com.aldanor.data.venue.Venue;
import com.aldanor.home.treanding.Tag;
import com.aldanor.notifications.cfplot.CFPlotManager;
import com.aldanor.signinup.SmartLockManager;

import java.util.ArrayList;
import java.util.Date;

public class CoreData {

    /**
     * Eagerly built singleton; the getInstance() calls inside instance methods all reach this same
     * object, so they act on this.
     */
    private static final CoreData INSTANCE = new CoreData();

    /**
     * Time of the last venue request in epoch milliseconds; -1 means none yet, which makes
     * updateChefVenues fetch on its next call.
     */
    private long mUpdateChefVenuesTimestamp = -1;
    private boolean mCheckNewActivity = false;
    private int mNewActivityCount = 0;

    /**
     * Cached lists filled from onEvent replies; they stay null until the first reply arrives.
     */
    private ArrayList<String> mNeighborhoods = null;
    private ArrayList<FilterCategories> mCuisines = null;
    private ArrayList<Venue> mChefVenues = null;

    // region Chef Permission
    private long mLastChefPermissionRequest = -1;
    // endregion

    // region Server Info

    private String mIsStaging = AldanorApp.mItIsStaging;
    private String mDeeplinkServer = AldanorApp.mDeeplinkServer;
    // endregion

    // Token
    private String mToken = null;

    // region Chef properties

    private Boolean mIsChef = false;
    /**
     * Resource ids taken from the "chef_post" and "chef_update" permissions; mirrored in
     * preferences by setChefPermissions and cleared together with mIsChef.
     */
    private String mChefPostId = null;
    private String mChefUpdateId = null;
    // endregion

    public User mUser = null; // Save User object of the object response of method getMeInfo

    private boolean mFirstFBLaunch = false;

    private CoreData() {
    }

    public static CoreData getInstance() {
        return INSTANCE;
    }

    /**
     * Looks only at the stored user token, so the fallback token that getToken returns never
     * counts as a login.
     */
    public boolean isUserLogged() {
        return getUserToken() != null;
    }

    /**
     * Runs only when no token is in memory, so calls after a restore do nothing. A stored token
     * brings back the chef flag and both ids; a chef then fetches me-info directly, while anyone
     * else first re-checks permissions, whose reply in onEvent fetches me-info.
     */
    public void checkUserInPreferences() {
        if (getUserToken() == null) {
            SharedPreferences preferences = SharedPreferencesManager.getSharedPreferences();
            String token = SharedPreferencesManager.getToken();
            if (token != null) {

                setToken(token);
                setIsChef(preferences.getBoolean(SharedPreferencesManager.PreferencesKeys.IS_CHEF.getLabel(), false));
                setChefUpdateId(preferences.getString(SharedPreferencesManager.PreferencesKeys.CHEF_UPDATE_ID.getLabel(), null));

                setChefPostId(preferences.getString(SharedPreferencesManager.PreferencesKeys.CHEF_POST_ID.getLabel(), null));

                if (isChef()) {
                    DataFromServerProvider.getInstance().getMeData("CoreDataGetMeInfo");
                } else {
                    DataFromServerProvider.getInstance().getUserPermission("CoreDataGetUserPermissionEvent");
                }
            }
        }
    }

    /**
     * Limits venue fetches for chefs to one per 30 minutes; non-chefs never fetch. Example: last
     * request at 1,000,000 ms and now 2,900,000 ms gives a gap of 1,900,000 > 1,800,000, so it
     * fetches. The stamp is taken when the request is sent, not when it answers.
     */
    public void updateChefVenues() {
        long now = new Date().getTime();
        if (getInstance().isChef()) {
            if (getInstance().getUpdateChefVenuesTimestamp() == -1 ||
                    (now - getInstance().getUpdateChefVenuesTimestamp()) > 1800000L) { // 30 min
                DataFromServerProvider.getInstance().getChefVenues(getInstance().getChefUpdateId(), "CoreDataGetChefVenuesEvent", 1, 150, null);
                getInstance().setUpdateChefVenuesTimestamp(now);
            }
        }
    }

    /**
     * Scans every permission: a "chef_post" or "chef_update" entry sets that id, a later duplicate
     * overwrites an earlier one, other names are ignored, and an id with no matching entry keeps
     * its old value.
     */
    public void setChefPostUpdateId(ArrayList<CFPermission> permissions) {

        for (int i = 0; i < permissions.size(); i++) {
            CFPermission cfPermission = permissions.get(i);
            if (cfPermission.getName().equals("chef_post")) {
                setChefPostId(cfPermission.getResource_id());
            }
            if (cfPermission.getName().equals("chef_update")) {
                setChefUpdateId(cfPermission.getResource_id());
            }
        }
    }

    /**
     * Dispatches on the event name; five of the names are the ones this class hands to
     * DataFromServerProvider, so those cases are replies to its own requests. A name with no case
     * is ignored.
     */
    public void onEvent(BaseEvent event) {
        switch (event.getName()) {
            case "CoreDataGetMeInfo":
                User user = (User) event.getData();

                // setUser runs before the null check, so a null reply also clears the chef flag
                // and ids in memory.
                getInstance().setUser(user);
                if (user != null) {

                    Analytics.updateUserProperties();

                    SharedPreferencesManager.updateUserId(user.getId());

                    // The chef branch fetches the chef profile, which returns as
                    // CoreDataGetChefMeInfo and is merged into this user, and reloads venues right
                    // away without the 30-minute limit; consumers get the refresh event at once.
                    if (getInstance().isChef()) {

                        DataFromServerProvider.getInstance().getChefById(getInstance().getChefUpdateId(), "CoreDataGetChefMeInfo", null);

                        DataFromServerProvider.getInstance().getChefVenues(getInstance().getChefUpdateId(), "CoreDataGetChefVenuesEvent", 1, 150, null);

                        Analytics.postSwrveEvent(Analytics.Events.LoginChef);
                    } else {
                        EventsSender.postEvent(new BaseEvent<>("CoreDataRefreshUserInfo", null));
                        Analytics.postSwrveEvent(Analytics.Events.LoginConsumer);
                    }

                    SharedPreferencesManager.setNotificationLocationPreferences(user.getNotification_preferences().getLocation());
                    SharedPreferencesManager.setNotificationNewContentPreferences(user.getNotification_preferences().getNew_content());
                } else {
                    // A null user ends the session: listeners are told to refresh and all stored
                    // login data is wiped.
                    EventsSender.postEvent(new BaseEvent<>("CoreDataRefreshUserInfo", null));
                    getInstance().cleanUserData();
                }

                break;
            case "CoreDataGetChefMeInfo":
                // updateUserFromChef expects mUser to be set already, which holds when this reply
                // follows the CoreDataGetMeInfo chef branch.
                updateUserFromChef((Chef) event.getData());
                EventsSender.postEvent(new BaseEvent<>("CoreDataRefreshUserInfo", null));
                break;
            case "FeaturedTagGetDataEvent":
                // The payload is turned into an optional Tag; only a present tag has its name
                // saved to preferences.
                OptionalHelper.<Tag>cast(event.getData())
                        .map((Function<Tag, String>) Tag::getName)
                        .ifPresent(this::saveFeaturedTagName);
                break;
            case "CoreDataGetUserPermissionEvent":
                // Get User chef permissions

                ArrayList<CFPermission> permissions = (ArrayList<CFPermission>) event.getData();
                // Any non-empty permission list makes the user a chef; null or empty demotes them
                // in memory and in preferences. Either way the request time is stamped for the
                // resume check and me-info is fetched next.
                if (permissions != null && !permissions.isEmpty()) {
                    setChefPermissions(permissions);
                } else {
                    getInstance().setIsChef(false);
                    getInstance().setChefPostId(null);
                    getInstance().setChefUpdateId(null);

                    SharedPreferencesManager.setChefPreferences(false, null, null);
                }
                getInstance().setLastChefPermissionRequest(new Date().getTime());
                DataFromServerProvider.getInstance().getMeData("CoreDataGetMeInfo");

                Analytics.updateUserProperties();

                break;
            case "ActiveActivitiesTrackerAppHasBeenResumedEvent":
                // Re-checks permissions on app resume only for a loaded non-chef user, and only
                // once a first check has stamped a time. Example: with the last request at t,
                // resuming at t+299,999 ms does nothing and at t+300,000 ms it asks again.
                if (getInstance().getUser() != null && !getInstance().isChef()) {
                    long chefPermissionRequestInBackground = getInstance().getLastChefPermissionRequest();
                    long nowInBackground = new Date().getTime();
                    if (chefPermissionRequestInBackground != -1) {
                        if (nowInBackground - chefPermissionRequestInBackground >= 300000) { // 5 min
                            DataFromServerProvider.getInstance().getUserPermission("CoreDataGetUserPermissionResumeAppEvent");
                        }
                    }
                }
                break;
            case "CoreDataGetUserPermissionResumeAppEvent":
                // Get User chef permissions

                ArrayList<CFPermission> permissionsResumeApp = (ArrayList<CFPermission>) event.getData();
                // Unlike the first check, an empty reply here leaves chef state unchanged; only a
                // non-empty list promotes the user and reloads me-info. The time is stamped either
                // way, restarting the 5-minute wait.
                if (permissionsResumeApp != null && !permissionsResumeApp.isEmpty()) {
                    setChefPermissions(permissionsResumeApp);
                    DataFromServerProvider.getInstance().getMeData("CoreDataGetMeInfo");

                    Analytics.updateUserProperties();
                }

                getInstance().setLastChefPermissionRequest(new Date().getTime());
                break;
            case "CoreDataGetChefVenuesEvent":
                ArrayList<Venue> venues = (ArrayList<Venue>) event.getData();
                // A null or empty list keeps the venues already cached.
                if (venues != null && !venues.isEmpty()) {
                    getInstance().setChefVenues(venues);
                }
                break;
            case "BaseActivityRefreshUserInfoGetNeighborhoodsEvent":
                setNeighborhoods((ArrayList<String>) event.getData());
                break;
            case "BaseActivityRefreshUserInfoGetCuisinesEvent":
                setCuisines((ArrayList<FilterCategories>) event.getData());
                break;
        }
    }

    /**
     * Clears all local session data before the SmartLockManager sign-out.
     */
    public void userLogOut(Activity currentActivity) {
        cleanUserData();
        SmartLockManager.newInstance(currentActivity.getApplicationContext()).logOut();
    }

    /**
     * Undoes what a login stores: token, chef preferences, user id and analytics properties on the
     * preferences side, then the same fields in memory, plus the venue cache, the activity count
     * and the me-data timestamp in CoreCityProvider.
     */
    private void cleanUserData() {
        SharedPreferences.Editor editor = SharedPreferencesManager.getSharedPreferences().edit();
        // Clear the token
        editor.putString(SharedPreferencesManager.PreferencesKeys.TOKEN.getLabel(), null);
        // apply saves in the background; isUserLogged reads the in-memory token that is set to
        // null below, so it turns false as soon as this method returns.
        editor.apply();

        SharedPreferencesManager.setChefPreferences(false, null, null); // Clear chef preferences of the user

        SharedPreferencesManager.updateUserId(null);
        SharedPreferencesManager.clearTamberUserClientId();

        Analytics.cleanUpUserProperties();

        setToken(null);

        setUser(null);

        setIsChef(false);
        setChefPostId(null);
        setChefUpdateId(null);

        CoreCityProvider.getInstance().setCanUpdateMeDataTimestamp(-1);

        setNewActivityCount(0); // Clear new activity count
        setChefVenues(null);
    }

    /**
     * Marks the user a chef, takes both ids from the list and persists the flag and ids together
     * so checkUserInPreferences can restore them.
     */
    private void setChefPermissions(ArrayList<CFPermission> permissions) {
        getInstance().setIsChef(true);
        getInstance().setChefPostUpdateId(permissions);

        SharedPreferencesManager.setChefPreferences(true, getInstance().getChefPostId(), getInstance().getChefUpdateId());
    }

    public long getUpdateChefVenuesTimestamp() {
        return mUpdateChefVenuesTimestamp;
    }

    public void setUpdateChefVenuesTimestamp(long updateChefVenuesTimestamp) {
        mUpdateChefVenuesTimestamp = updateChefVenuesTimestamp;
    }

    public long getLastChefPermissionRequest() {
        return mLastChefPermissionRequest;
    }

    public void setLastChefPermissionRequest(long lastChefPermissionRequest) {
        mLastChefPermissionRequest = lastChefPermissionRequest;
    }

    public String getDeeplinkServer() {
        return mDeeplinkServer;
    }

    public void setDeeplinkServer(String mDeeplinkServer) {
        this.mDeeplinkServer = mDeeplinkServer;
    }

    public String getIsStaging() {
        return mIsStaging;
    }

    public void setIsStaging(String mIsStaging) {
        this.mIsStaging = mIsStaging;
    }

    public ArrayList<Venue> getChefVenues() {
        return mChefVenues;
    }

    public void setChefVenues(ArrayList<Venue> chefVenues) {
        mChefVenues = chefVenues;
    }

    public int getNewActivityCount() {
        return mNewActivityCount;
    }

    public void setNewActivityCount(int newActivityCount) {
        mNewActivityCount = newActivityCount;
    }

    public ArrayList<String> getNeighborhoods() {
        return mNeighborhoods;
    }

    public void setNeighborhoods(ArrayList<String> neighborhoods) {
        mNeighborhoods = neighborhoods;
    }

    public ArrayList<FilterCategories> getCuisines() {
        return mCuisines;
    }

    public void setCuisines(ArrayList<FilterCategories> cuisines) {
        mCuisines = cuisines;
    }

    public void setIsChef(boolean isChef) {
        this.mIsChef = isChef;
    }

    public boolean isChef() {
        return this.mIsChef;
    }

    public String getChefPostId() {
        return mChefPostId;
    }

    public void setChefPostId(String id) {
        this.mChefPostId = id;
    }

    public String getChefUpdateId() {
        return mChefUpdateId;
    }

    public void setChefUpdateId(String id) {
        this.mChefUpdateId = id;
    }

    /**
     * Always yields a value: with no user token it returns one of two fixed fallback tokens,
     * picked by whether mIsStaging equals "true"; otherwise it returns the user's own token.
     */
    public String getToken() {
        if (mToken == null) {
            return mIsStaging.equals("true") ? "123456" : "YOUR_DEFAULT_API_TOKEN";
        } else {
            return getUserToken();
        }
    }

    public String getUserToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public User getUser() {
        return mUser;
    }

    /**
     * Accepts null. A user with a chef object gets the chef's first and last name, and the chef's
     * full name as username; null instead clears the chef flag and ids.
     * CFPlotManager.setupUserAccount runs after either case.
     */
    public void setUser(@Nullable User user) {
        mUser = user;
        if (mUser != null) {
            com.aldanor.data.chef.Chef chef = mUser.getChef();
            if (chef != null) {
                mUser.setFirst_name(chef.getFirst_name());
                mUser.setLast_name(chef.getLast_name());
                mUser.setUsername(chef.getFullName());
            }
        } else {
            mIsChef = false;
            mChefPostId = null;
            mChefUpdateId = null;
        }
        CFPlotManager.setupUserAccount();
    }

    /**
     * Copies name, bio and the four image urls from the chef into the user's existing UserImage in
     * place; expects mUser and its image to be set.
     */
    public void updateUserFromChef(com.aldanor.data.chef.Chef chef) {
        mUser.setFirst_name(chef.getFirst_name());
        mUser.setLast_name(chef.getLast_name());
        mUser.setBio(chef.getBio());

        // Set Image url
        UserImage userImage = mUser.getImage();
        userImage.setProfile(chef.getImage().getProfile());
        userImage.setAvatar(chef.getImage().getAvatar());
        userImage.setHeadshot(chef.getImage().getHeadshot());
        userImage.setShare_page(chef.getImage().getShare_page());

        mUser.setImage(userImage);
    }

    public void setFirstFBLaunch(boolean firstFBLaunch) {
        mFirstFBLaunch = firstFBLaunch;
    }

    public boolean isFirstFBLaunch() {
        return mFirstFBLaunch;
    }

    public void setCheckNewActivity(boolean checkNewActivity) {
        mCheckNewActivity = checkNewActivity;
    }

    @NonNull
    public String getFeaturedTagName() {
        // Never null: a missing stored tag yields an empty string.
        return Optional.ofNullable(SharedPreferencesManager.getFeaturedTag()).orElse("");
    }

    private void saveFeaturedTagName(@Nullable String name) {
        SharedPreferencesManager.setFeaturedTag(name);
    }

    @Nullable
    public String getUserId() {
        return SharedPreferencesManager.getUserId();
    }

    @Nullable
    public String getUnmergeTamberUserId() {
        return SharedPreferencesManager.getUnmergeTamberUserId();
    }

    /**
     * The analytics merge step runs before the new id is stored.
     */
    public void setUnmargeTamberUserId(@NonNull String tamberUserId) {
        Analytics.mergeTamberUserIfNeeded();
        SharedPreferencesManager.updateTamberUserId(tamberUserId);
    }

    public void clearTamberUserId() {
        SharedPreferencesManager.updateTamberUserId(null);
    }
}
