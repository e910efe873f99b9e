/*
 * Opens the app screen that an incoming link names. onCreate starts a Branch session and takes the
 * link from its `$deeplink_path`, then from `$desktop_url`, and otherwise from the intent's data
 * URI; parseDeeplink then tests the URI against an ordered chain of branches. A link to a single
 * entity asks DataFromServerProvider for the object under a named event, and onEvent later opens
 * the detail screen on top of MainActivity. The bookmark, recommend and share query flags, the
 * pending list id and the add-review manager are kept in fields so that the reply events can use
 * them. Every parsed link also posts a marketing event, the comma-separated event names in its
 * query and, when the launching intent carries one, a Snowplow event.
 */
package com.aldanor.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.util.Pair;
import android.text.Html;
import android.util.Patterns;
import android.view.MenuItem;

import com.aldanor.AldaNor.R;
import com.aldanor.BaseActivity;
import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticObjectType;
import com.aldanor.analytics.entities.AnalyticPnActionPropertyType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.cfutils.backend.BaseObserver;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.SaveLikeShare;
import com.aldanor.data.brand.Brand;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.guide.Guide;
import com.aldanor.data.post.Post;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.data.story.Story;
import com.aldanor.data.user.User;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.brandprofile.BrandProfileActivity;
import com.aldanor.detail_screens.brandprofile.GetBrandTask;
import com.aldanor.detail_screens.chefprofile.ChefProfileActivity;
import com.aldanor.detail_screens.dishprofile.DishProfileActivity;
import com.aldanor.detail_screens.guideprofile.GuideProfileActivity;
import com.aldanor.detail_screens.postprofile.PostProfileActivity;
import com.aldanor.detail_screens.savedlistprofile.SavedListActivity;
import com.aldanor.detail_screens.storyprofile.StoryProfileActivity;
import com.aldanor.detail_screens.storyprofile.storyimage.StoryImageWebActivivty;
import com.aldanor.detail_screens.venueprofile.VenueProfileActivity;
import com.aldanor.detail_screens.videoprofile.VideoProfileActivity;
import com.aldanor.editprofile.EditProfileActivity;
import com.aldanor.invitefriends.InviteFriendsActivity;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.mainactivitycommon.MainActivityProvider;
import com.aldanor.mainactivitycommon.MainActivitySecondaryPage;
import com.aldanor.newpost.NewPostActivity;
import com.aldanor.promotions.PromotionsActivity;
import com.aldanor.search.venues.AddReviewToVenueManager;
import com.aldanor.search.venues.SearchVenuesActivity;
import com.aldanor.usersettings.UserSettingType;
import com.aldanor.usersettings.UserSettingsActivity;
import com.aldanor.webview.WebViewActivity;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.parceler.Parcels;

public class DeeplinkActivity extends BaseActivity {

    /**
     * Carries the venue, and later its dishes, across the asynchronous add-review events. It is
     * set by the venue-review reply and by startAddReview. The get-dishes and chef-venues replies
     * read it and fall back to venue search when it is null.
     */
    private AddReviewToVenueManager mAddReviewToVenueManager;
    /**
     * Intent extra key, "DeeplinkActivity.AnalyticEvent", whose serializable value, if present, is
     * the action type that trackAnalyticEvent reports for this link.
     */
    public static final String ANALYTIC_EVENT_KEY = DeeplinkActivity.class.getSimpleName() +
            ".AnalyticEvent";
    /**
     * List id taken from the last segment of a lists link. It is kept here until the chef or user
     * reply reaches onEvent, because invokeListProfile needs both the list and its owner.
     */
    private String mListId = null;
    /**
     * At most one of these three flags is set per link: parseDeeplink checks bookmark, then
     * recommend, then share, and stops at the first "YES". setLikeSaveShareDataToIntent reads them
     * in the same order.
     */
    private boolean mBookmark = false;
    private boolean mRecommended = false;
    private boolean mShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app city is checked before the Branch session starts, so it is already settled when
        // the callback routes the link.
        super.onCreate(savedInstanceState);
        CoreCityProvider.getInstance().checkAppCity();
        // The callback runs after Branch answers, and the activity does nothing visible until that
        // happens. If there is no error and `$deeplink_path` is empty, the desktop URL is used
        // instead. If both are empty, or Branch reports an error, routing falls back to the intent
        // data. For example, a path of "dishes/42" parses to a relative URI whose first segment is
        // "dishes" and whose last segment is "42".
        Branch.getInstance().initSession((referringParams, error) -> {
            if (error == null) {
                String deeplink = referringParams.optString("$deeplink_path", "");
                String desktopUrl = referringParams.optString("$desktop_url", "");
                if (StringHelper.isNullOrEmpty(deeplink)) {
                    deeplink = desktopUrl;
                }
                if (!deeplink.equals("")) {
                    Uri deeplinkUri = Uri.parse(deeplink);
                    parseDeeplink(deeplinkUri, desktopUrl);
                    // Event names are read from the same raw string that was parsed, so they come
                    // from the chosen link's own query, e.g. "?triggerEvents=a,b".
                    sendEventsToSwrve(deeplink);
                } else {
                    parseIntent();
                }
            } else {
                parseIntent();
            }

        }, getIntent().getData(), this);
    }

    /**
     * Used when Branch fails or gives no link. With no data URI the activity simply finishes. A
     * null desktop URL is passed on purpose, so that the web fallback in parseDeeplink uses the
     * URI string itself.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null || intent.getData() == null) {
            finish();
            return;
        }
        Uri deeplinkUri = intent.getData();
        parseDeeplink(deeplinkUri, null);
        sendEventsToSwrve(deeplinkUri.toString());
    }

    /**
     * Collects the comma-separated names from triggerEvents and then from swrveEvents, trims each
     * name and posts them in that order. For example, "?triggerEvents=a, b&swrveEvents=c" posts
     * "a", "b", "c". String.split drops trailing empty items, but inner ones such as the middle
     * item of "a,,b" are kept and posted as "".
     */
    private void sendEventsToSwrve(String url) {
        Uri uri = Uri.parse(url);
        ArrayList<String> list = new ArrayList<>();
        String eventsTrigger = getQueryParameter("triggerEvents", uri);
        String eventsSwrve = getQueryParameter("swrveEvents", uri);
        if (eventsTrigger != null && !eventsTrigger.isEmpty()) {
            list.addAll(new ArrayList<>(Arrays.asList(eventsTrigger.split(","))));
        }
        if (eventsSwrve != null && !eventsSwrve.isEmpty()) {
            list.addAll(new ArrayList<>(Arrays.asList(eventsSwrve.split(","))));
        }

        if (list != null && !list.isEmpty()) {
            for (String aList : list) {
                Analytics.postSwrveEvent(aList.trim());
            }
        }
    }

    /**
     * Returns null when the key is absent, while a present but empty "?key=" yields "". Callers
     * rely on this to tell the two apart. Both Uri query methods require a hierarchical URI and
     * throw UnsupportedOperationException for an opaque one such as "mailto:x".
     */
    private String getQueryParameter(String key, Uri uri) {
        Set<String> keys = uri.getQueryParameterNames();
        if (keys != null && !keys.isEmpty()) {
            if (keys.contains(key)) {
                return uri.getQueryParameter(key);
            }
        }
        return null;
    }

    @NonNull
    public static Pair<AnalyticObjectType, String> getAnalyticObjectFromDeepLink(
            @Nullable Uri deeplink) {
        Pair<AnalyticObjectType, String> res;
        if (deeplink == null) {
            res = new Pair<>(null, null);
        } else {
            String id = deeplink.getLastPathSegment();
            List<String> segments = deeplink.getPathSegments();
            String path = "";
            if (segments != null && !segments.isEmpty()) {
                path = segments.get(0);
            }

            // Each type matches either on the first path segment or on "type/" anywhere in the
            // string. The first branch that matches wins, so this order decides the type for a URI
            // that names several.
            if (path.equals("guides") ||
                    deeplink.toString().contains("guides/") ||
                    path.equals("collections") ||
                    deeplink.toString().contains("collections/")) {
                res = new Pair<>(AnalyticObjectType.COLLECTION, id);
            } else if (path.equals("dishes") || deeplink.toString().contains("dishes/")) {
                res = new Pair<>(AnalyticObjectType.DISH, id);
            } else if (path.equals("foursquare") ||
                    deeplink.toString().contains("foursquare/") ||
                    path.equals("restaurants") ||
                    deeplink.toString().contains("restaurants/") ||
                    path.equals("venues") ||
                    deeplink.toString().contains("venues/")) {
                res = new Pair<>(AnalyticObjectType.VENUE, id);
            } else if (path.equals("stories") || deeplink.toString().contains("stories/")) {
                res = new Pair<>(AnalyticObjectType.STORY, id);
            } else if (deeplink.toString().contains("lists")) {
                res = new Pair<>(AnalyticObjectType.LIST, id);
            } else if (path.equals("videos") || deeplink.toString().contains("videos/")) {
                res = new Pair<>(AnalyticObjectType.VIDEO, id);
            } else if (path.equals("posts") || deeplink.toString().contains("posts/")) {
                res = new Pair<>(AnalyticObjectType.POST, id);
            } else if (path.equals("brands") || deeplink.toString().contains("brands/")) {
                res = new Pair<>(AnalyticObjectType.DEAL, id);
            } else if (path.equals("addPost") || deeplink.toString().contains("/addPost")) {
                res = new Pair<>(AnalyticObjectType.POST, id);
            } else if (path.equals("addReview") || deeplink.toString().contains("/addReview")) {
                res = new Pair<>(AnalyticObjectType.POST, id);

            } else {
                res = new Pair<>(null, id);
            }
        }
        return res;
    }

    /**
     * Does nothing for a null URI. Otherwise it derives the first segment and last segment, posts
     * the marketing event, records one save/like/share flag, runs exactly one routing branch and
     * then reports analytics, whichever branch ran.
     */
    private void parseDeeplink(@Nullable Uri deeplinkUri, @Nullable String desktopUrl) {
        if (deeplinkUri != null) {

            // For a bare type link the last segment equals the first, e.g. "/dishes" gives
            // ["dishes"], and isEntityWithId rejects that id so the list page opens instead.
            String deepLinkId = deeplinkUri.getLastPathSegment();
            List<String> paths = deeplinkUri.getPathSegments();
            String path = "";
            if (paths != null && !paths.isEmpty())
                path = paths.get(0);

            Analytics.postMarketingEvent(deeplinkUri.toString());

            // Each flag is compared case-insensitively with "YES", and bookmark wins. For example,
            // "?bookmark=yes&share=yes" sets only mBookmark.
            String bookmarkSave = getQueryParameter("bookmark", deeplinkUri);
            if (bookmarkSave != null && bookmarkSave.toUpperCase().equals("YES")) {
                mBookmark = true;
            } else {
                String recommend = getQueryParameter("recommend", deeplinkUri);
                if (recommend != null && recommend.toUpperCase().equals("YES")) {
                    mRecommended = true;
                } else {
                    String share = getQueryParameter("share", deeplinkUri);
                    if (share != null && share.toUpperCase().equals("YES")) {
                        mShare = true;
                    }
                }
            }

            // The entity branches share one shape. With a usable id they request the object and
            // wait for onEvent under the matching event name. Without one they open MainActivity
            // on that type's secondary page.
            if (isPathOf(deeplinkUri, path, "guides") || isPathOf(deeplinkUri, path, "collections")) {
                if (isEntityWithId(deepLinkId, path)) {
                    DataFromServerProvider.getInstance()
                            .getGuideById(deepLinkId, "DeeplinkActivityGuideEvent", getActivityTag());
                } else {
                    invokeMainActivity(MainActivitySecondaryPage.COLLECTIONS_GUIDES);
                }
            } else if (isPathOf(deeplinkUri, path, "dishes")) {
                if (isEntityWithId(deepLinkId, path)) {
                    DataFromServerProvider.getInstance()
                            .getDishById(deepLinkId, "DeeplinkActivityDishEvent", getActivityTag());
                } else {
                    invokeMainActivity(MainActivitySecondaryPage.DISHES);
                }
            } else if (isPathOf(deeplinkUri, path, "foursquare") ||
                    isPathOf(deeplinkUri, path, "restaurants") ||
                    isPathOf(deeplinkUri, path, "venues")) {
                if (isEntityWithId(deepLinkId, path)) {
                    DataFromServerProvider.getInstance()
                            .getVenueById(deepLinkId, "DeeplinkActivityVenueEvent", getActivityTag());
                } else {
                    invokeMainActivity(MainActivitySecondaryPage.VENUES);
                }
            } else if (isPathOf(deeplinkUri, path, "stories")) {
                if (isEntityWithId(deepLinkId, path)) {
                    DataFromServerProvider.getInstance()
                            .getStoryById(deepLinkId, "DeeplinkActivityStoryEvent", getActivityTag());
                } else {
                    invokeMainActivity(MainActivitySecondaryPage.STORIES);
                }
            } else if (deeplinkUri.toString().contains("lists")) {
                String userId = null;
                if (paths != null && paths.size() > 2) {
                    if (paths.size() == 4) {
                        userId = paths.get(1);
                    } else {
                        userId = paths.get(0);
                    }
                }
                if (isEntityWithId(userId, path)) {
                    if (path.equals("chefs") || deeplinkUri.toString().contains("chefs/")) {
                        DataFromServerProvider.getInstance()
                                .getChefById(userId, "DeeplinkActivityGetListEventChef", getActivityTag());
                    } else if (path.equals("users") || deeplinkUri.toString().contains("users/")) {
                        // Unlike the other requests, the event name comes first and the user id is
                        // passed twice. The reply arrives as DeeplinkActivityGetListEventUser.
                        DataFromServerProvider.getInstance()
                                .getUserById("DeeplinkActivityGetListEventUser", userId, userId);
                    }
                }

                // Stored even when no owner request was sent. onEvent reads it only if a chef or
                // user reply arrives.
                mListId = deepLinkId;
            } else if (isPathOf(deeplinkUri, path, "chefs") && !deeplinkUri.toString().contains("lists")) {
                if (isEntityWithId(deepLinkId, path)) {
                    DataFromServerProvider.getInstance().getChefById(
                            deepLinkId, "DeeplinkActivityChefEvent", getActivityTag());
                } else {
                    invokeMainActivity(MainActivitySecondaryPage.CHEFS);
                }
            } else if (isPathOf(deeplinkUri, path, "videos")) {
                if (isEntityWithId(deepLinkId, path)) {
                    DataFromServerProvider.getInstance()
                            .getVideoById(deepLinkId, "DeeplinkActivityVideoEvent", getActivityTag());
                } else {
                    invokeMainActivity(MainActivitySecondaryPage.VIDEOS);
                }
            } else if (path.equals("posts") || deeplinkUri.toString().contains("posts/")) {
                if (isEntityWithId(deepLinkId, path)) {
                    DataFromServerProvider.getInstance()
                            .getPostById(deepLinkId, "DeeplinkActivityPostEvent", getActivityTag());
                }
            } else if (path.equals("brands") || deeplinkUri.toString().contains("brands/")) {
                // Brands are loaded through an observable instead of the event bus. Chefs get the
                // brand profile on top of MainActivity, and anyone else has the activity finished.
                if (isEntityWithId(deepLinkId, path)) {
                    GetBrandTask getBrandTask = new GetBrandTask(deepLinkId);
                    getBrandTask.toObservable(this).subscribe(new BaseObserver<Brand>() {
                        @Override
                        public void onNext(Brand brand) {
                            if (CoreData.getInstance().isChef()) {
                                DeeplinkActivity.this.invokeFromMainActivity(BrandProfileActivity.class,
                                        "com.aldanor.detail_screens.brandprofile.BrandProfileActivity.EXTRAS.brand",
                                        brand);
                            } else {
                                DeeplinkActivity.this.finish();
                            }
                        }
                    });
                }
            } else if (isPathOf(deeplinkUri, path, "profile")) {
                invokeMainActivity(MainActivitySecondaryPage.PROFILE);
            } else if (isPathOf(deeplinkUri, path, "app")) {
                invokeMainActivity(null);
            } else if (deeplinkUri.toString().endsWith("promotions")) {
                invokePromotions();
            } else if (deeplinkUri.toString().endsWith("notifications")) {
                invokeNotificationsSettings();
            } else if (deeplinkUri.toString().endsWith("edit_profile")) {
                invokeEditProfile();
            } else if (deeplinkUri.toString().endsWith("social_settings")) {
                invokeSocialSettings();
            } else if (deeplinkUri.toString().contains("inviteFriends")) {
                // The whole URI is passed so that invokeInviteFriends can look for the "service"
                // and "system" markers.
                invokeInviteFriends(deeplinkUri.toString());
            } else if (path.equals("link") || deeplinkUri.toString().contains("link?")) {
                String urk = getQueryParameter("url", deeplinkUri);
                if (urk != null && !urk.isEmpty())
                    invokeWebActivity(urk);
            } else if (path.equals("externalLink") || deeplinkUri.toString().contains("externalLink?")) {
                String url = getQueryParameter("url", deeplinkUri);
                if (url != null && !url.isEmpty()) {
                    invokeBrawser(url);
                }
            } else if (path.equals("logIn") || deeplinkUri.toString().contains("/logIn")) {
                invokeLoginScreen();
            } else if (path.equals("addPost") || deeplinkUri.toString().contains("/addPost")) {
                // The coordinates stay strings here and are parsed only after the login check in
                // invokeAddPostScreen.
                String lat = getQueryParameter("lat", deeplinkUri);
                String lon = getQueryParameter("long", deeplinkUri);
                invokeAddPostScreen(lat, lon);
            } else if (path.equals("addReview") || deeplinkUri.toString().contains("/addReview")) {
                String venueId = getQueryParameter("venueId", deeplinkUri);
                String dishId = getQueryParameter("dishId", deeplinkUri);
                invokeAddReviewScreen(dishId, venueId);
            } else if (path.equals("rateApp") || deeplinkUri.toString().contains("/rateApp") ||
                    path.equals("appStore") || deeplinkUri.toString().contains("/appStore")) {
                invokeBrawser(getResources().getString(R.string.rate_app_url));
            } else if (path.equals("profile") || deeplinkUri.toString().contains("/profile")) {
                startProfileFrag();
            } else if (path.equals("scene") || deeplinkUri.toString().contains("/scene")) {
                invokeDrawerActivity();
            } else if (path.equals("search") || deeplinkUri.toString().contains("/search")) {
                Intent intent = new Intent(this, MainActivityProvider.getMainActivityClass());
                intent.putExtra("com.aldanor.extras.SELECTED_ITEM", MainActivityPage.TRENDING);
                String tab = getQueryParameter("tab", deeplinkUri);
                int selectedTab = 1;
                if (tab != null && !tab.isEmpty()) {
                    if (tab.equals("map"))
                        selectedTab = 0;
                    else if (tab.equals("chefs"))
                        selectedTab = 2;
                    else
                        selectedTab = 1;

                }
                intent.putExtra("com.aldanor.extras.EXTRAS_FEEDME_VIEW_PAGER_PAGE", selectedTab);
                HashMap<String, String> filters = new HashMap<>();
                String cuisine = getQueryParameter("cuisine", deeplinkUri);
                if (cuisine != null && !cuisine.isEmpty()) {
                    filters.put("cuisine_typesCuisines", cuisine);
                }
                String neighborhood = getQueryParameter("neighborhood", deeplinkUri);
                if (neighborhood != null && !neighborhood.isEmpty()) {
                    filters.put("neighborhoods", neighborhood);
                }
                String price = getQueryParameter("price", deeplinkUri);
                if (price != null && !price.isEmpty()) {
                    filters.put("price_tiers", price);
                }
                String open = getQueryParameter("open", deeplinkUri);
                if (open != null && !open.isEmpty()) {
                    boolean now = open.equals("1");
                    filters.put("open_now", now ? "true" : "false");
                }
                intent.putExtra("com.aldanor.extras.SEARCH_STRING", filters);
                // finish only marks the activity to close after this call returns, so the
                // startActivity that follows still runs from it.
                finish();
                startActivity(intent);
            } else if (path.equals("email") || deeplinkUri.toString().contains("email?")) {
                String address = getQueryParameter("address", deeplinkUri);
                String subject = getQueryParameter("subject", deeplinkUri);
                String body = getQueryParameter("body", deeplinkUri);
                if (address != null && !address.isEmpty()) {
                    invokeEmail(address, subject, body);
                }
            } else {
                // The value has the form "N, url1, url2", where N is the starting image index. For
                // example, "2, a, b, c" gives index 2 and links [a, b, c]. Without ", " the index
                // parse fails and falls back to 0, and the whole value becomes the only link.
                String linkImageStory = getQueryParameter("link_image_story", deeplinkUri);
                if (linkImageStory != null && !linkImageStory.isEmpty()) {
                    Intent storyImageIntent = new Intent(this, StoryImageWebActivivty.class);
                    int curImage = getImageNumber(linkImageStory);
                    ArrayList<String> links = getArrayLinks(linkImageStory);
                    if (links == null) links = new ArrayList<>();
                    // List.remove(Object) deletes only the first match, so these two calls remove
                    // one null and one empty entry at most.
                    links.remove(null);
                    links.remove("");
                    storyImageIntent.putExtra(
                            "com.aldanor.detail_screens.storyprofile.storyimage.StoryImageWebActivivty.EXTRAS.cur_image",
                            curImage);
                    storyImageIntent.putExtra(
                            "com.aldanor.detail_screens.storyprofile.storyimage.StoryImageWebActivivty.EXTRAS.links",
                            Parcels.wrap(links));
                    startActivity(storyImageIntent);
                    finish();
                } else {
                    // On the parseIntent path the desktop URL is null, so the URI string itself is
                    // tested. Only a string that fully matches Patterns.WEB_URL opens the web
                    // view; anything else, including an empty string, opens MainActivity.
                    if (desktopUrl == null)
                        desktopUrl = deeplinkUri.toString();
                    boolean isWebUrl = desktopUrl != null && !desktopUrl.isEmpty() && Patterns.WEB_URL.matcher(desktopUrl).matches();
                    if (isWebUrl)
                        invokeWebActivity(desktopUrl);
                    else
                        invokeMainActivity(null);
                }
            }
            // Runs after every branch, including those that already finished the activity or are
            // still waiting for a reply. The object type and id come from
            // getAnalyticObjectFromDeepLink, and the action type comes from the launching intent's
            // extra.
            AnalyticObjectType analyticObjectType;
            String analyticObjectId;
            Pair<AnalyticObjectType, String> analyticObjectFromDeepLink = getAnalyticObjectFromDeepLink(deeplinkUri);
            analyticObjectType = analyticObjectFromDeepLink.first;
            analyticObjectId = analyticObjectFromDeepLink.second;
            trackAnalyticEvent((AnalyticActionEventType)
                            getIntent().getSerializableExtra(ANALYTIC_EVENT_KEY),
                    deeplinkUri,
                    analyticObjectId,
                    analyticObjectType);
        }
    }

    /**
     * True only for a non-empty id that differs from the first segment. For example, "/venues"
     * gives "venues", which equals the path and so fails, while "/venues/12" gives "12" and
     * passes.
     */
    private boolean isEntityWithId(@Nullable String deepLinkId, @Nullable String path) {
        return deepLinkId != null && !deepLinkId.isEmpty() && !deepLinkId.equals(path);
    }

    private static boolean isPathOf(@NonNull Uri deeplink, @NonNull String path, String path2) {
        return path.equals(path2) ||
                deeplink.toString().contains(path2 + "/") ||
                deeplink.getHost() != null && deeplink.getHost().equals(path2);
    }

    /**
     * Starts MainActivity as a new task, cleared, returning to home on Back. A null page opens its
     * default page; otherwise the page is parceled under the SECONDARY_PAGE extra.
     */
    private void invokeMainActivity(@Nullable MainActivitySecondaryPage secondaryPage) {
        Intent intent = new Intent(this, MainActivity.class);
        if (secondaryPage != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.aldanor.extras.SECONDARY_PAGE", Parcels.wrap(secondaryPage));
            intent.putExtras(bundle);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        startActivity(intent);
    }

    @NonNull
    private Intent createUserSettingsActivityIntent(@NonNull UserSettingType userSettingType) {
        Intent intent = new Intent(this, UserSettingsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(UserSettingsActivity.EXTRA_SETTINGS_TYPE, Parcels.wrap(userSettingType));
        intent.putExtras(bundle);
        return intent;
    }

    private void invokeNotificationsSettings() {
        Intent intent = createUserSettingsActivityIntent(UserSettingType.NOTIFICATIONS);
        startActivityFromMainActivity(intent);
    }

    private void invokeSocialSettings() {
        Intent intent = createUserSettingsActivityIntent(UserSettingType.SOCIAL);
        startActivityFromMainActivity(intent);
    }

    /**
     * Promotions and edit profile need a logged-in user. Anyone else is sent to the profile page,
     * where they can log in.
     */
    private void invokePromotions() {
        if (CoreData.getInstance().isUserLogged()) {
            startActivityFromMainActivity(PromotionsActivity.class);
        } else {
            startProfileFrag();
        }
    }

    private void invokeEditProfile() {
        if (CoreData.getInstance().isUserLogged()) {
            startActivityFromMainActivity(EditProfileActivity.class);
        } else {
            startProfileFrag();
        }
    }

    /**
     * Convenience overload that builds a plain intent for the class and stacks it over
     * MainActivity.
     */
    private void startActivityFromMainActivity(@NonNull Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivityFromMainActivity(intent);
    }

    /**
     * TaskStackBuilder starts MainActivity and the target together as one back stack, so pressing
     * Back on the target returns to MainActivity rather than to whatever was behind the link.
     */
    private void startActivityFromMainActivity(@NonNull Intent intent) {
        Intent intentMain = new Intent(this, MainActivity.class);
        TaskStackBuilder.create(this)
                .addNextIntent(intentMain)
                .addNextIntent(intent)
                .startActivities();
    }

    /**
     * Sends nothing unless the launching intent carried an action type under ANALYTIC_EVENT_KEY.
     * The event always has the OPENED property and the full link as value1, while the object type
     * and id may be null.
     */
    private void trackAnalyticEvent(@Nullable AnalyticActionEventType eventType,
                                    @NonNull Uri deeplinkUri,
                                    @Nullable String objectId,
                                    @Nullable AnalyticObjectType objectType) {
        if (eventType != null) {
            Analytics.trackSnowplowEvent(
                    SnowplowUnstructuredEvent.builder()
                            .action(eventType)
                            .property(AnalyticPnActionPropertyType.OPENED.getKey())
                            .objectType(objectType)
                            .objectId(objectId)
                            .value1(deeplinkUri.toString())
                            .build());
        }
    }

    /**
     * Needs both a user token and a chef post id, or the activity just finishes. A dish id wins
     * over a venue id, and when neither is given, venue search opens. The two requests continue in
     * onEvent under their StartReview event names.
     */
    private void invokeAddReviewScreen(String dishId, String venueId) {
        if (CoreData.getInstance().getUserToken() == null ||
                CoreData.getInstance().getUserToken().isEmpty() ||
                CoreData.getInstance().getChefPostId() == null ||
                CoreData.getInstance().getChefPostId().isEmpty()) {
            finish();
            return;
        }

        if (dishId != null && !dishId.isEmpty()) {
            DataFromServerProvider.getInstance()
                    .getDishById(dishId, "DeeplinkActivityDishEventStartReview", getActivityTag());
            return;
        }

        if (venueId != null && !venueId.isEmpty()) {
            DataFromServerProvider.getInstance()
                    .getVenueById(venueId, "DeeplinkActivityVenueEventStartReview", getActivityTag());
            return;
        }
        startSearchVenueActivity();
    }

    private void startSearchVenueActivity() {
        startActivityFromMainActivity(SearchVenuesActivity.class);
    }

    /**
     * Uses the same token and chef post id check as add review. Both coordinates are parsed before
     * either extra is put, so "lat=1.5&long=x" throws on the longitude and leaves both extras out.
     * The post screen still opens without them.
     */
    private void invokeAddPostScreen(String lat, String lon) {
        if (CoreData.getInstance().getUserToken() == null ||
                CoreData.getInstance().getUserToken().isEmpty() ||
                CoreData.getInstance().getChefPostId() == null ||
                CoreData.getInstance().getChefPostId().isEmpty()) {
            finish();
            return;
        }

        Intent intent = new Intent(this, NewPostActivity.class);
        if (lat != null && lon != null && !lat.isEmpty() && !lon.isEmpty()) {
            try {
                double latitude = Double.valueOf(lat);
                double longitude = Double.valueOf(lon);
                intent.putExtra("com.aldanor.newpost.NewPostActivity.EXTRAS.lat", latitude);
                intent.putExtra("com.aldanor.newpost.NewPostActivity.EXTRAS.lon", longitude);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        startActivityFromMainActivity(intent);
    }

    /**
     * With no token, or a token but no loaded user, the profile page opens. Otherwise the user is
     * already logged in and the activity just finishes.
     */
    private void invokeLoginScreen() {
        if (CoreData.getInstance().getUserToken() == null ||
                CoreData.getInstance().getUserToken().isEmpty()) {
            startProfileFrag();
            return;
        }

        if (CoreData.getInstance().getUser() == null) {
            startProfileFrag();
        } else {
            finish();
        }

    }

    private void startProfileFrag() {
        invokeMainActivity(MainActivitySecondaryPage.PROFILE);
    }

    /**
     * ACTION_SENDTO with a bare "mailto:" limits the targets to email apps. The body is read as
     * HTML through Html.fromHtml. The activity finishes first, and if no app can handle the
     * intent, nothing opens.
     */
    private void invokeEmail(String address, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:")); // only email apps should handle this
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        if (subject != null)
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body, null, null));
        }
        finish();
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }


    /**
     * The ACTION_VIEW intent is wrapped in a chooser, so the user picks which app opens the URL.
     */
    private void invokeBrawser(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        Intent chooser = Intent.createChooser(browserIntent, "Complete action using");
        finish();
        startActivity(chooser);
    }

    public void invokeWebActivity(@NonNull String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("com.aldanor.webview.extras.EXTRAS_URL", url);
        finish();
        startActivity(intent);
    }

    /**
     * Both markers may appear anywhere in the URI, e.g. in the path or in the query; the
     * ClickSystem extra is set only when both are present.
     */
    private void invokeInviteFriends(String url) {
        Intent intent = new Intent(this, InviteFriendsActivity.class);
        if (url.contains("service") && url.contains("system")) {
            intent.putExtra("com.aldanor.invitefriends.InviteFriendsActivity.EXTRAS.ClickSystem", true);
        }
        finish();
        startActivity(intent);
    }

    /**
     * Drops everything up to and including the first ", ", then splits the rest on ", ". For
     * example, "2, a, b" gives [a, b]. A value without ", " is returned whole as one item. A null
     * or empty input, or an empty remainder such as "2, ", gives null, which the caller replaces
     * with an empty list.
     */
    private ArrayList<String> getArrayLinks(String linkImageStory) {
        ArrayList<String> res = null;
        if (linkImageStory != null && !linkImageStory.isEmpty()) {
            try {
                if (linkImageStory.contains(", "))
                    linkImageStory = linkImageStory.substring(linkImageStory.indexOf(", ") + ", ".length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            return res;

        if (linkImageStory == null || linkImageStory.isEmpty()) return res;

        List<String> items = Arrays.asList(linkImageStory.split(", "));
        res = new ArrayList<>(items);

        return res;
    }

    /**
     * Parses the text before the first ", " as an integer. For example, "2, a" gives 2. A missing
     * separator makes substring throw with index -1, and a non-number makes parseInt throw; both
     * are caught and give 0.
     */
    private int getImageNumber(String linkImageStory) {
        int res = 0;
        if (linkImageStory != null && !linkImageStory.isEmpty()) {
            try {
                String stringId = linkImageStory.substring(0, linkImageStory.indexOf(", "));
                res = Integer.parseInt(stringId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return res;
    }


    /**
     * Opens the trending page of the main activity class. It sets the same SELECTED_ITEM extra as
     * the search branch, but without a tab or filters.
     */
    private void invokeDrawerActivity() {
        Intent mainIntent = new Intent(this, MainActivityProvider.getMainActivityClass());
        mainIntent.putExtra("com.aldanor.extras.SELECTED_ITEM", MainActivityPage.TRENDING);
        finish();
        startActivity(mainIntent);
    }

    /**
     * Routes data replies by the event name given when each request was made; the superclass sees
     * every event first. The detail events pass their object to invokeFromMainActivity, which
     * opens MainActivity instead when the data is null. The review events form a chain: a venue
     * reply, an optional dish fetch, then startAddReview, which asks for the chef venues and
     * finishes in DeepLinkActivityGetChefVenuesEvent.
     */
    @Override
    public void onEvent(@NonNull BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            case "DeeplinkActivityDishEvent": {
                invokeFromMainActivity(DishProfileActivity.class,
                        "com.aldanor.detail_screens.chefprofile.dishprofile.extras.DISH", (Dish) event.getData());
            }
            break;
            case "DeeplinkActivityChefEvent": {
                invokeFromMainActivity(ChefProfileActivity.class,
                        "com.aldanor.detail_screens.chefprofile.chefprofile.ChefProfileActivity.EXTRAS.EXTRAS_CHEF",
                        (Chef) event.getData());
            }
            break;
            case "DeeplinkActivityVenueEvent": {
                invokeFromMainActivity(VenueProfileActivity.class,
                        "com.aldanor.detail_screens.venueprofile.extras.VENUE", (Venue) event.getData());
            }
            break;
            case "DeeplinkActivityGuideEvent": {
                invokeFromMainActivity(GuideProfileActivity.class,
                        "com.aldanor.detail_screens.guideprofile.extras.GUIDE", (Guide) event.getData());
            }
            break;
            case "DeeplinkActivityStoryEvent": {
                invokeFromMainActivity(StoryProfileActivity.class,
                        "com.aldanor.detail_screens.storyprofile.extras.STORY", (Story) event.getData());
            }
            break;
            case "DeeplinkActivityVideoEvent": {
                invokeFromMainActivity(VideoProfileActivity.class,
                        "com.aldanor.detail_screens.videoprofile.extras.VIDEO", (CFBrightcoveVideo) event.getData());
            }
            break;
            case "DeeplinkActivityPostEvent": {
                invokeFromMainActivity(PostProfileActivity.class,
                        "com.aldanor.detail_screens.postprofile.PostProfileActivity.extras.POST",
                        (Post) event.getData());
            }
            break;

            case "DeeplinkActivityDishEventStartReview": {
                // The dish's venue comes from getMinVenue. If that is null, startAddReview falls
                // back to venue search.
                Dish dish = (Dish) event.getData();
                if (dish != null) {
                    Venue venue = dish.getMinVenue();
                    startAddReview(venue, dish);
                } else {
                    startSearchVenueActivity();
                }
            }
            break;

            case "DeeplinkActivityVenueEventStartReview": {
                Venue venue = (Venue) event.getData();
                if (venue != null) {
                    mAddReviewToVenueManager = new AddReviewToVenueManager();
                    mAddReviewToVenueManager.setVenue(venue);
                    // When the chef's venue list is null, empty or lacks this venue (by
                    // Venue.equals), the venue's dishes are fetched first with arguments 1 and 20.
                    // Otherwise the review starts at once.
                    if (CoreData.getInstance().getChefVenues() == null ||
                            CoreData.getInstance().getChefVenues().isEmpty() ||
                            !CoreData.getInstance().getChefVenues().contains(venue)) {
                        DataFromServerProvider.getInstance()
                                .getVenueDishes(venue.getId(),
                                        "DeeplinkActivityVenueEventGetDishStartReview",
                                        1,
                                        20,
                                        getActivityTag());
                    } else {
                        startAddReview(venue, null);
                    }
                } else {
                    startSearchVenueActivity();
                }
            }
            break;

            case "DeeplinkActivityVenueEventGetDishStartReview": {
                // The cast is unchecked: it assumes the reply for this event name is a list of
                // dishes.
                ArrayList<Dish> dishes = (ArrayList<Dish>) event.getData();
                if (mAddReviewToVenueManager != null) {
                    Venue venue = mAddReviewToVenueManager.getVenue();
                    venue.setDishes(dishes);
                    mAddReviewToVenueManager.setVenue(venue);
                    startAddReview(venue, null);
                } else {
                    startSearchVenueActivity();
                }

            }
            break;

            case "DeepLinkActivityGetChefVenuesEvent": {
                // The fetched venues are cached in CoreData before the manager moves to its next
                // screen with the stored venue.
                CoreData.getInstance().setChefVenues((ArrayList<Venue>) event.getData());
                if (mAddReviewToVenueManager != null) {
                    mAddReviewToVenueManager.startNextScreen(mAddReviewToVenueManager.getVenue(),
                            null, this, true);
                } else {
                    startSearchVenueActivity();
                }
            }
            break;

            case "DeeplinkActivityGetListEventChef": {
                Chef chef = (Chef) event.getData();
                // The list opens only when both the owner and the list id from the link are known.
                // Otherwise the event is ignored.
                if (chef != null && mListId != null && !mListId.isEmpty()) {
                    invokeListProfile(mListId, null, chef);
                }
                break;
            }

            case "DeeplinkActivityGetListEventUser": {
                User user = (User) event.getData();
                if (user != null && mListId != null && !mListId.isEmpty()) {
                    invokeListProfile(mListId, user, null);
                }
                break;
            }
        }
    }

    /**
     * Only the first set flag is written, in the same order that parseDeeplink used to set them,
     * so the detail screen receives at most one start action.
     */
    private void setLikeSaveShareDataToIntent(Intent intent) {
        if (mBookmark) {
            intent.putExtra("SingleFragmentActivityStartSaveEvent", true);
        } else if (mRecommended) {
            intent.putExtra("SingleFragmentActivityStartLikeEvent", true);
        } else if (mShare) {
            intent.putExtra("SingleFragmentActivityStartShareEvent", true);
        }
    }

    /**
     * Returns without opening anything when the id is missing or both owners are null. Both the
     * user and the chef are wrapped, one of them null. The list id placed in the extra is read
     * from mListId; the id argument only serves this check.
     */
    private void invokeListProfile(String id, User user, Chef chef) {
        if (id == null || id.isEmpty() || (chef == null && user == null)) {
            return;
        }
        Intent intent = new Intent(this, SavedListActivity.class);
        intent.putExtra("com.aldanor.detail_screens.savedlistprofile.SavedListActivity.userid.EXTRAS",
                Parcels.wrap(user));
        intent.putExtra("com.aldanor.detail_screens.savedlistprofile.SavedListActivity.chefid.EXTRAS",
                Parcels.wrap(chef));
        setLikeSaveShareDataToIntent(intent);
        SavedList savedList = new SavedList();
        savedList.setId(mListId);
        intent.putExtra("com.aldanor.detail_screens.savedlistprofile.SavedListActivity.listid.EXTRAS",
                Parcels.wrap(savedList));
        startActivityFromMainActivity(intent);
    }

    /**
     * Any earlier manager is replaced. addReview is given the chef-venues event name, and onEvent
     * continues from there with this new manager.
     */
    private void startAddReview(Venue venue, Dish dish) {
        if (venue != null) {
            mAddReviewToVenueManager = new AddReviewToVenueManager();
            mAddReviewToVenueManager.setDish(dish);
            mAddReviewToVenueManager.addReview(venue,
                    "DeepLinkActivityGetChefVenuesEvent",
                    null,
                    this,
                    true);
        } else {
            startSearchVenueActivity();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar Up button behaves like Back.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * A null object means the request found nothing, so MainActivity opens instead. Otherwise the
     * object is parceled under the caller's key, the save/like/share flag is added, and the screen
     * is stacked over MainActivity.
     */
    private void invokeFromMainActivity(@NonNull Class activityClass,
                                        @NonNull String extrasKey,
                                        @Nullable SaveLikeShare saveLikeShare) {
        if (saveLikeShare == null) {
            invokeMainActivity(null);
            return;
        }

        Intent intent = new Intent(this, activityClass);
        Bundle bundle = new Bundle();
        bundle.putParcelable(extrasKey, Parcels.wrap(saveLikeShare));
        setLikeSaveShareDataToIntent(intent);
        intent.putExtras(bundle);
        startActivityFromMainActivity(intent);
    }
}
