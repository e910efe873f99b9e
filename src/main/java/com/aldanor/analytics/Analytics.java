/*
 * Sends the app's analytics to three backends from static state: the Snowplow tracker singleton,
 * the Swrve SDK and one Tamber client built when the class loads. initialize must run first,
 * because every Snowplow path dereferences Tracker.instance() without a null check. Label-based
 * Events are turned into Snowplow self-describing events, using the schema looked up in
 * mMapSchemas, and also sent to Swrve with the same payload. SnowplowUnstructuredEvent objects go
 * to Snowplow, and through the one-argument trackSnowplowEvent they may also produce a Tamber
 * event. The timing helpers turn a start Calendar into elapsed seconds for view and read scores.
 */
package com.aldanor.analytics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Pair;

import com.aldanor.AldaNor.R;
import com.annimon.stream.Exceptional;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.aldanor.AldanorApp;
import com.aldanor.CoreData;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.analytics.entities.ApplicationEventType;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.analytics.entities.TamberBehavior;
import com.aldanor.analytics.entities.TamberObjectType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.backend.SessionInformationNetworkInterceptor;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.cfutils.rx.BaseCompletableObserver;
import com.aldanor.data.ShareObject;
import com.aldanor.data.brightcovevideo.CFBrightcoveVideo;
import com.aldanor.data.story.Story;
import com.aldanor.data.user.User;
import com.aldanor.detail_screens.chefprofile.ChefProfileActivity;
import com.aldanor.detail_screens.dishprofile.DishProfileActivity;
import com.aldanor.detail_screens.guideprofile.GuideProfileActivity;
import com.aldanor.detail_screens.postprofile.PostProfileActivity;
import com.aldanor.detail_screens.savedlistprofile.SavedListFragment;
import com.aldanor.detail_screens.storyprofile.StoryProfileActivity;
import com.aldanor.detail_screens.venueprofile.VenueProfileActivity;
import com.aldanor.detail_screens.venueprofile.venueaddreviewprofile.VenueAddReviewActivity;
import com.aldanor.detail_screens.videoprofile.VideoProfileActivity;
import com.aldanor.home.map.FeedMeViewPagerFragment;
import com.aldanor.newpost.newdish.AddNewDishActivity;
import com.aldanor.onboarding.FirstOnboardingManager;
import com.aldanor.search.venues.SearchVenuesActivity;
import com.hannesdorfmann.debugoverlay.DebugOverlay;
import com.snowplowanalytics.snowplow.tracker.DevicePlatforms;
import com.snowplowanalytics.snowplow.tracker.Emitter;
import com.snowplowanalytics.snowplow.tracker.Subject;
import com.snowplowanalytics.snowplow.tracker.Tracker;
import com.snowplowanalytics.snowplow.tracker.emitter.RequestCallback;
import com.snowplowanalytics.snowplow.tracker.events.ScreenView;
import com.snowplowanalytics.snowplow.tracker.events.SelfDescribing;
import com.snowplowanalytics.snowplow.tracker.events.Structured;
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson;
import com.swrve.sdk.SwrveSDK;
import com.tamber.Tamber;
import com.tamber.types.TamberEvent;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import timber.log.Timber;

/**
 * All members are static, so the tracker, the Tamber client, the lookup maps and the handler are
 * shared by every caller in the process.
 */
public class Analytics {
    private static final String TAG = Analytics.class.getSimpleName();
    /**
     * Reading speed used to score stories, equal to 200 words per minute (3.333... × 60);
     * postStoryReadEvent divides it by the story's word count.
     */
    private static final double AVERAGE_READ_WORDS_PER_SECOND = 3.3333333333333335;

    public static final String SHARE_SOURCE_CROSSPOST = "crosspost";
    public static final String SHARE_SOURCE_SYSTEMDIALOG = "systemdialog";
    public static final String VENUE_ADDRESS_EVENT_NAME = "address";
    public static final String VENUE_OPENTABLE_EVENT_NAME = "opentable";
    public static final String VENUE_PHONE_NUMBER_EVENT_NAME = "phone_number";
    public static final String VENUE_WEBSITE_EVENT_NAME = "website";
    public static final String MAP_CLICK_PIN_EVENT_NAME = "map";
    public static final String MY_PROFILE = "MyProfileFragment";
    public static final String FIELD_FILTER = "filter_string";
    public static final String FIELD_POST_ID = "post_id";
    public static final String FIELD_VENUE_ID = "venue_id";
    public static final String FIELD_CHEF_ID = "chef_id";
    public static final String FIELD_DISH_ID = "dish_id";
    public static final String FIELD_SEARCH_STRING = "search_string";
    public static final String FIELD_VISITOR_ID = "visitor_id";
    public static final String FIELD_OPEN_TABLE_ID = "open_table_id";
    public static final String FIELD_FROM_CITY = "from_city_id";
    public static final String FIELD_TO_CITY = "to_city_id";
    public static final String FIELD_NETWORK_NAME = "network_name";

    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, so
     * that thread must have a Looper (normally the main thread) or the static initialiser throws;
     * back-press events run on that looper.
     */
    private static Handler mHandler = new Handler();

    // Tamber key string resource
    private static final Tamber TAMBER_TRACKER = new Tamber(
            AldanorApp.getContext().getString(R.string.tamber_key), ""
    );

    /**
     * Maps an Events label to the Iglu schema path that postUnstructuredEvent prefixes with
     * "iglu:"; several labels share one schema, and a label with no entry makes get return null,
     * which the concatenation renders as the text null.
     */
    private static HashMap<String, String> mMapSchemas = new HashMap<String, String>();
    /**
     * Keys are simple class names of detail activities, and values are Swrve event names;
     * postBackPressedEvent ignores any activity without an entry.
     */
    private static HashMap<String, String> mSwrveActivityBackPressedNames = new HashMap<String, String>();
    /**
     * Keys mix fragment TAGs, activity simple names and the venue action constants above, and
     * values are screen names; both postScreenViewedEvent and postSwrveScreenEvent drop keys that
     * are missing.
     */
    private static HashMap<String, String> mActivityNames = new HashMap<String, String>();

    static {
        /**
         * Fill json schema map for unstructured event
         */
        mMapSchemas.put(Events.UserChefSave.getLabel(), "com.aldanor/chef_followed/jsonschema/2-0-0");
        // The Events enum is initialised before this map is filled, so getLabel is safe to call
        // here.
        mMapSchemas.put(Events.UserDishLike.getLabel(), "com.aldanor/dish_liked/jsonschema/1-0-0");
        mMapSchemas.put(Events.UserDishSave.getLabel(), "com.aldanor/dish_saved/jsonschema/1-0-0");
        mMapSchemas.put(Events.SearchComplete.getLabel(), "com.aldanor/search_completed/jsonschema/1-0-0");
        mMapSchemas.put(Events.UiProfile.getLabel(), "com.aldanor/visit_profile/jsonschema/1-0-0");
        mMapSchemas.put(Events.UiLocation.getLabel(), "com.aldanor/current_city_changed/jsonschema/2-0-0");
        mMapSchemas.put(Events.UserFilter.getLabel(), "com.aldanor/search_filter_applied/jsonschema/1-0-0");
        mMapSchemas.put(Events.UserBooking.getLabel(), "com.aldanor/open_table_booked/jsonschema/2-0-0");
        mMapSchemas.put(Events.UserSocial.getLabel(), "com.aldanor/cf_shared/jsonschema/3-1-0");
        mMapSchemas.put(Events.SocialFb.getLabel(), "com.aldanor/cf_shared/jsonschema/3-1-0");
        mMapSchemas.put(Events.SocialTwitter.getLabel(), "com.aldanor/cf_shared/jsonschema/3-1-0");
        mMapSchemas.put(Events.SocialSms.getLabel(), "com.aldanor/cf_invite/jsonschema/1-0-0");
        mMapSchemas.put(Events.SocialEmail.getLabel(), "com.aldanor/cf_invite/jsonschema/1-0-0");
        mMapSchemas.put(Events.ChefReview.getLabel(), "com.aldanor/chef_review/jsonschema/1-0-0");
        mMapSchemas.put(Events.ChefPost.getLabel(), "com.aldanor/chef_post/jsonschema/1-0-0");
        mMapSchemas.put(Events.Marketing.getLabel(), "com.snowplowanalytics.snowplow/campaign_attribution/jsonschema/1-0-1");
        mMapSchemas.put(Events.ScreenViewed.getLabel(), "com.aldanor/screen_viewed/jsonschema/2-0-0");
        mMapSchemas.put(Events.LocationEnabled.getLabel(), "com.aldanor/track_user_option/jsonschema/1-0-0");
        mMapSchemas.put(Events.SwrveDeviceInfo.getLabel(), "com.aldanor/save_swrve_device_id/jsonschema/1-0-0");
        mMapSchemas.put(Events.LoginFailed.getLabel(), "com.aldanor/login_failed/jsonschema/1-0-0");
        mMapSchemas.put(Events.FacebookPublishPermission.getLabel(), "com.aldanor/track_user_option/jsonschema/1-0-0");
        mMapSchemas.put(Events.TwitterPublishPermission.getLabel(), "com.aldanor/track_user_option/jsonschema/1-0-0");
        mMapSchemas.put(Events.ImpressionEvent.getLabel(), " impression event");

        /**
         * Fill names of activities for backPressed swrve event
         */
        mSwrveActivityBackPressedNames.put(VenueProfileActivity.class.getSimpleName(), "user.back.venue");
        // Keys come from getSimpleName, so callers must pass the simple name of the class, not the
        // fully qualified one.
        mSwrveActivityBackPressedNames.put(StoryProfileActivity.class.getSimpleName(), "user.back.story");
        mSwrveActivityBackPressedNames.put(GuideProfileActivity.class.getSimpleName(), "user.back.guide");
        mSwrveActivityBackPressedNames.put(DishProfileActivity.class.getSimpleName(), "user.back.dish");
        mSwrveActivityBackPressedNames.put(ChefProfileActivity.class.getSimpleName(), "user.back.chef");
        mSwrveActivityBackPressedNames.put(VideoProfileActivity.class.getSimpleName(), "user.back.video");
        mSwrveActivityBackPressedNames.put(PostProfileActivity.class.getSimpleName(), "user.back.post");
        /**
         * Fill names of activities for screenViewed swrve event
         */

        mActivityNames.put(FeedMeViewPagerFragment.TAG, "feed_me");
        // The onboarding key is resolved at class load through FirstOnboardingManager, so it names
        // whichever activity class that method returns at that moment.
        mActivityNames.put(SavedListFragment.TAG, "saved");
        mActivityNames.put(MY_PROFILE, "profile");
        mActivityNames.put(FirstOnboardingManager.getFirstOnboardingActivityClass().getSimpleName(), "onboarding_login");
        mActivityNames.put(AddNewDishActivity.class.getSimpleName(), "add_review_creation_step");
        mActivityNames.put(VenueAddReviewActivity.class.getSimpleName(), "add_review_dish_step");
        mActivityNames.put(SearchVenuesActivity.class.getSimpleName(), "add_review_venue_step");
        mActivityNames.put(MAP_CLICK_PIN_EVENT_NAME, "map");
        mActivityNames.put(VENUE_ADDRESS_EVENT_NAME, "address");
        mActivityNames.put(VENUE_OPENTABLE_EVENT_NAME, "opentable");
        mActivityNames.put(VENUE_PHONE_NUMBER_EVENT_NAME, "phone_number");
        mActivityNames.put(VENUE_WEBSITE_EVENT_NAME, "website");
    }

    /**
     * Refreshes the subject's user id on every call, so a login or logout shows up in the next
     * tracked event without re-initialising; before initialize it logs and returns null, and
     * callers that chain .track would then throw.
     */
    private static Tracker getSnowplowTracker() {
        if(Tracker.instance() != null)
            Tracker.instance().getSubject().setUserId(getSubjectId());
        else
            Log.d(TAG, "snowplow tracker is null");
        return Tracker.instance();
    }

    /**
     * Order matters: the Snowplow tracker must exist before anything is tracked, and
     * initializeSnowplow already sends two events through it; the Tamber user id is set before any
     * pending merge is started in the background.
     */
    public static void initialize(Context applicationContext) {
        initializeSnowplow(applicationContext);
        updateTamberUserInformation();
        mergeTamberUserIfNeeded();
    }

    /**
     * Uses the logged-in user id when CoreData has one, otherwise a client id that is persisted
     * and created on first use, so anonymous and logged-in activity get separate Tamber ids.
     */
    private static void updateTamberUserInformation() {
        String tamberUserId = Optional.ofNullable(CoreData.getInstance().getUserId())
                .orElse(SharedPreferencesManager.getOrCreateTamberUserClientId());
        TAMBER_TRACKER.a(tamberUserId);
    }

    /**
     * Builds an emitter, a subject and a tracker, installs the tracker as the process-wide
     * singleton, and only then sends the device client id and the anonymous Tamber id, which both
     * need Tracker.instance().
     */
    private static void initializeSnowplow(Context applicationContext) {
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(int successCount) {
                Timber.d("Buffer length for POST/GET: %s", successCount);
            }

            @Override
            public void onFailure(int successCount, int failureCount) {
                Timber.d("Failures: %d Successes: %d", failureCount, successCount);
            }
        };

        // The callback only logs the emitter's success and failure counts; failed sends are not
        // retried from here.
        Emitter m2pEmitter = new Emitter.EmitterBuilder("collector.example", applicationContext)
                .callback(callback)
                .build();

        // The subject carries the shared network user agent and the current user id (an empty
        // string when logged out); getSnowplowTracker keeps that id in step later on.
        Subject subjectNative = new Subject.SubjectBuilder()
                .context(applicationContext)
                .build();
        subjectNative.setUseragent(SessionInformationNetworkInterceptor.USER_AGENT_VALUE);
        subjectNative.setUserId(getSubjectId());

        // Snowplow namespace string resource
        Tracker.TrackerBuilder trackerBuilderNative = new Tracker.TrackerBuilder(
                m2pEmitter, "", applicationContext.getString(R.string.snowplow_namespace), applicationContext)
                .base64(true)
                .mobileContext(true)
                .geoLocationContext(true)
                .platform(DevicePlatforms.Mobile)
                .subject(subjectNative);

        // Payloads are base64-encoded, and mobile and geo-location contexts are attached to every
        // event this tracker sends.
        Tracker.init(trackerBuilderNative.build());
        Tracker.instance();
        sentDeviceClientIdToSnowplow();
        sentAnonymousTamberIdToSnowplow();
    }

    /**
     * Links this install's persisted device client id to the Snowplow stream through a CLIENT_ID
     * action event.
     */
    private static void sentDeviceClientIdToSnowplow() {
        String deviceClientId = SharedPreferencesManager.getOrCreateDeviceClientId();
        trackSnowplowEvent(
                SnowplowUnstructuredEvent.builder()
                        .action(AnalyticActionEventType.CLIENT_ID)
                        .value1(deviceClientId)
                        .build());
    }

    /**
     * Also called from cleanUpUserProperties, so after logout the anonymous Tamber id is reported
     * again for the new session.
     */
    private static void sentAnonymousTamberIdToSnowplow() {
        String tamberUserId = SharedPreferencesManager.getOrCreateTamberUserClientId();
        trackSnowplowEvent(
                SnowplowUnstructuredEvent.builder()
                        .action(AnalyticActionEventType.ANONYMOUS_ID)
                        .value1(tamberUserId)
                        .build());
    }

    /**
     * Returns "" rather than null when no user is logged in, because the Snowplow subject's
     * setUserId receives this value directly.
     */
    @NonNull
    private static String getSubjectId() {
        return Optional.ofNullable(CoreData.getInstance().getUserId())
                .orElse("");
    }

    /**
     * Call after the user or city changes; Swrve attributes are rebuilt from CoreData and the
     * Tamber id is chosen again.
     */
    public static void updateUserProperties() {
        updateSwrveSDKUserProperties();
        updateTamberProperties();
    }

    private static void updateTamberProperties() {
        updateTamberUserInformation();
    }

    /**
     * Runs only for a logged-in user, meaning a user object and a non-empty token; otherwise
     * nothing is sent to Swrve.
     */
    private static void updateSwrveSDKUserProperties() {
        User userDetails = CoreData.getInstance().getUser();

        if ( userDetails != null && CoreData.getInstance().getUserToken() != null
                && !CoreData.getInstance().getUserToken().isEmpty()) {
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put("swrve.email", userDetails.getEmail());

            // City is optional; when CoreCityProvider has no city, the attribute is left out
            // rather than sent empty.
            if (CoreCityProvider.getInstance().getCity() != null)
                attributes.put("city", CoreCityProvider.getInstance().getCity().getId());

                // Despite the indentation, this if/else is not inside the city check: it always
                // runs and adds exactly one of chef_user or consumer_user.
                if(CoreData.getInstance().isChef())
                    attributes.put("chef_user", "yes");
                else
                    attributes.put("consumer_user", "yes");

            // Any Swrve exception is logged and dropped, so a Swrve failure never reaches the
            // caller.
            try {
                SwrveSDK.userUpdate(attributes);
            }catch (Exception ex){
                Log.d(TAG, "Swrve user properties update error");
            }
        }
    }

    /**
     * The Tamber id goes back to the anonymous client id only if CoreData no longer returns a user
     * id at this point, so call it after the user id has been cleared.
     */
    public static void cleanUpUserProperties() {
        clearTamberUserProperties();
        clearSwrveUserProperties();
        sentAnonymousTamberIdToSnowplow();
    }

    private static void clearTamberUserProperties() {
        updateTamberUserInformation();
    }

    /**
     * Sends an empty attribute map to Swrve; no keys are removed by name from here.
     */
    private static void clearSwrveUserProperties() {
        Map<String, String> attributes = new HashMap<String, String>();
        try {
            SwrveSDK.userUpdate(attributes);
        }catch (Exception ex){
            Log.d(TAG, "Swrve user properties clear error");
        }
    }

    /**
     * The label is used only as a key into mMapSchemas; the payload becomes the self-describing
     * data and is sent to Snowplow only, not to Swrve.
     */
    public static void postUnstructuredEvent(Events event, HashMap<String, String> payload) {
        String schema = event.getLabel();
        SelfDescribingJson dataSelfDescription = new SelfDescribingJson(
                "iglu:" + mMapSchemas.get(schema),
                payload);

        getSnowplowTracker()
                .track(SelfDescribing.builder()
                        .eventData(dataSelfDescription)
                        .build());
    }

    /**
     * Same as the payload version but sends the schema with no data map, as postMarketingEvent
     * does when no UTM field was found.
     */
    public static void postUnstructuredEvent(Events event) {
        String schema = event.getLabel();
        SelfDescribingJson dataSelfDescription = new SelfDescribingJson(
                "iglu:" + mMapSchemas.get(schema));

        getSnowplowTracker()
                .track(SelfDescribing.builder()
                        .eventData(dataSelfDescription)
                        .build());
    }

    /**
     * Swrve receives the raw label, not the schema, as its event name; exceptions are logged and
     * dropped.
     */
    public static void postSwrveEvent(Events event, HashMap<String, String> payload) {
        String schema = event.getLabel();
        try {
            SwrveSDK.event(schema, payload);
        }catch (Exception ex){
            Log.e(TAG, "swrve ex");
        }

    }

    public static void postSwrveEvent(Events event) {
        String schema = event.getLabel();
        try{
            SwrveSDK.event(schema);
        }catch (Exception ex){
            Log.e(TAG, "swrve ex");
        }
    }

    /**
     * Takes a ready Swrve event name, so no lookup is done; exceptions are dropped without
     * logging.
     */
    public static void postSwrveEvent(String event) {
        try{
            SwrveSDK.event(event);
        }catch (Exception ex){

        }
    }

    /**
     * The Swrve event is sent 350 ms later on mHandler's looper; the try block covers only the
     * posting, so an exception thrown later inside the runnable is not caught here.
     */
    public static void postBackPressedEvent(String activityName) {
        String event = mSwrveActivityBackPressedNames.get(activityName);
        if (event != null) {
            try {
                mHandler.postDelayed(() -> SwrveSDK.event(event), 350);
            }catch (Exception ex){
                Log.e(TAG, "swrve ex");
            }

        }
    }

    /**
     * Sends only to Swrve; postScreenViewedEvent calls this after its Snowplow screen view, so the
     * same name reaches both backends.
     */
    public static void postSwrveScreenEvent(String activityName) {
        String event = mActivityNames.get(activityName);
        if (event != null) {
            try {
                SwrveSDK.event(event);
            }catch (Exception ex){
                Log.e(TAG, "swrve ex");
            }
        }
    }

    /**
     * Returns a new mutable map each time, so callers such as postShareEvent may add more keys
     * safely.
     */
    private static HashMap<String, String> completePayLoad(String key1, String value1) {
        HashMap<String, String> payloadSwrve = new HashMap<>();
        payloadSwrve.put(key1, value1);

        return payloadSwrve;
    }

    /**
     * Shorthand for a one-field payload, for example postEvent(Events.SearchComplete,
     * "search_string", "pizza") sends {search_string=pizza} to both Snowplow and Swrve.
     */
    public static void postEvent(Events event, String key1, String value1) {
        postEvent(event, completePayLoad(key1, value1));
    }

    /**
     * Both backends receive the same map instance; Snowplow is called first, and if
     * getSnowplowTracker returns null the Swrve call is never reached.
     */
    public static void postEvent(Events event, HashMap<String, String> payload) {
        postUnstructuredEvent(event, payload);
        postSwrveEvent(event, payload);
    }

    /**
     * A null share object yields an empty map, so the share event is still sent but carries no
     * resource fields; resource_type is the runtime simple class name of the object.
     */
    private static HashMap<String, String> getShareMap(ShareObject o, String sourceName){
        HashMap<String, String> params = new HashMap<>();
        if (o != null) {
            params.put("resource_type", o.getClass().getSimpleName());
            params.put("resource_id", o.getId());
            params.put("source", sourceName);
        }

        return params;
    }

    /**
     * sourceName is expected to be one of the SHARE_SOURCE constants, though any string is
     * accepted.
     */
    public static void postShareEvent(Events event, ShareObject o, String sourceName){
        postEvent(event, getShareMap(o, sourceName));
    }

    /**
     * The extra key is added after the share fields, so a key1 of resource_type, resource_id or
     * source replaces that field.
     */
    public static void postShareEvent(Events event, ShareObject o, String sourceName, String key1, String value1){
        HashMap<String, String> sharePayload = getShareMap(o, sourceName);
        sharePayload.put(key1, value1);
        postEvent(event, sharePayload);
    }

    /**
     * Sends the event without data to both Snowplow and Swrve.
     */
    public static void postEvent(Events event) {
        postUnstructuredEvent(event);
        postSwrveEvent(event);
    }

    /**
     * Null or empty search strings are dropped, so only searches with text are reported.
     */
    public static void sendSearchCompleteEvent(String searchString) {
        if ((searchString != null) && (!searchString.isEmpty()))
            postEvent(Events.SearchComplete, FIELD_SEARCH_STRING, searchString);
    }

    /**
     * Does nothing when activityName has no entry in mActivityNames; id may be null and is passed
     * to the ScreenView builder as is.
     */
    public static void postScreenViewedEvent(String activityName, String id) {
        String screen = mActivityNames.get(activityName);
        if (screen != null) {
            Tracker tracker = getSnowplowTracker();

            tracker.track(ScreenView.builder()
                    .name(screen)
                    .id(id)
                    .build());
            Log.d(TAG, "analytics " + screen + " id " + id + " userId " + tracker.getSubject().toString());
            // Looks activityName up again inside postSwrveScreenEvent, which is known to succeed
            // here, so Swrve gets the same screen name.
            postSwrveScreenEvent(activityName);
        }
    }

    /**
     * Always sends a SCREEN_VIEW Snowplow event with Timber logging, but does not use the
     * one-argument trackSnowplowEvent, so the Tamber VIEWED event is built here instead of being
     * derived.
     */
    public static void postScreenViewEvent(@NonNull ScreenAnalyticEvent action, @Nullable String objectId){
        trackSnowplowEvent(
                SnowplowUnstructuredEvent.builder()
                        .action(AnalyticActionEventType.SCREEN_VIEW)
                        .property(action.getLabel())
                        .objectId(objectId)
                        .build(),
                true);

        // The three optionals are passed to OptionalHelper.zip with createTamberEvent as the
        // combiner; the first is always present, so whether a Tamber event is sent depends on
        // fromScreen returning a type for this screen and on objectId being non-null.
        OptionalHelper.zip(
                Optional.of(TamberBehavior.VIEWED),
                TamberObjectType.fromScreen(action),
                Optional.ofNullable(objectId),
                AnalyticHelper::createTamberEvent)
        .ifPresent(analyticEvent -> trackTamberEvent(analyticEvent));
    }

    /**
     * Runs on the io scheduler and returns at once; a stored unmerged Tamber id is merged into the
     * current anonymous client id, and the stored id is cleared only after the merge completes.
     */
    public static void mergeTamberUserIfNeeded(){
        Maybe.fromCallable(() -> {
            String unmergeTamberUserId = CoreData.getInstance().getUnmergeTamberUserId();
            // A null result makes Maybe.fromCallable complete empty, so flatMapCompletable skips
            // the merge when there is nothing to merge; the pair holds the current client id first
            // and the id to merge second.
            return unmergeTamberUserId == null
                    ? null
                    : new Pair<>(SharedPreferencesManager.getOrCreateTamberUserClientId(), unmergeTamberUserId);
        })
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(pair -> AnalyticHelper.mergeTamberId(TAMBER_TRACKER, pair.first, pair.second)
                        .observeOn(Schedulers.io())
                        .doOnComplete(CoreData.getInstance()::clearTamberUserId))
                .subscribe(new BaseCompletableObserver());
    }

    /**
     * Call when the view ends; the duration is measured from startActionTime to now and sent as
     * the event's number, for example 4.2 for 4200 ms.
     */
    public static void postScreenViewedEvent(@NonNull ScreenAnalyticEvent action, @Nullable String objectId, @NonNull Calendar startActionTime){
        float time = getElapsedTimeInSeconds(startActionTime);

        trackSnowplowEvent(
                SnowplowUnstructuredEvent.builder()
                        .action(AnalyticActionEventType.SCREEN_VIEWED)
                        .property(action.getLabel())
                        .objectId(objectId)
                        .number(time)
                        .build(),
                true);
    }

    /**
     * Uses wall-clock time, so a start time in the future or a clock change can give a negative
     * value.
     */
    private static float getElapsedTimeInSeconds(@NonNull Calendar startActionTime) {
        Calendar today = Calendar.getInstance();

        long diff = today.getTimeInMillis() - startActionTime.getTimeInMillis();

        // Float division keeps milliseconds: a 2500 ms difference gives 2.5f.
        return diff / 1000f;
    }

    /**
     * Scores how much of a story was read as reading time divided by the time the text needs at
     * AVERAGE_READ_WORDS_PER_SECOND, capped at 1, and sends it to Tamber only.
     */
    public static void postStoryReadEvent(@NonNull Story story, @NonNull Calendar startActionTime){
        Float time = getElapsedTimeInSeconds(startActionTime);

        // Parses the HTML body with Jsoup, takes its text, splits it on whitespace runs, flattens
        // the token array and counts it; if parsing throws, Exceptional gives an empty Optional
        // and the count is 0.
        long storyWordsCount =
                Exceptional.of(() -> Jsoup.parse(story.getBody()).body())
                .getOptional()
                .map((Function<Element, String>) element -> element.text())
                .map((Function<String, String[]>) textMsg -> textMsg.split("\\s+"))
                .stream()
                .flatMap((Function) (Function<Object[], Stream>) Stream::ofNullable)
                .count();

        // Example: 90 s on a 600-word story gives 90 × 3.333 / 600 = 0.5; a count of 0 makes this
        // division give Infinity, which the next line replaces.
        double scoreTime = time * (AVERAGE_READ_WORDS_PER_SECOND / storyWordsCount);
        // A story with no words scores 1, and long reads are capped so the score never exceeds 1
        // (for example 300 s on 600 words would be 1.67 but becomes 1).
        scoreTime = Math.min(1d, storyWordsCount == 0 ? 1d : scoreTime);

        trackTamberEvent(
                TamberBehavior.READ,
                TamberObjectType.STORIES,
                story.getId(),
                scoreTime);
    }

    /**
     * The value is passed to Tamber unchanged; the caller decides the scale, as no range check is
     * made here.
     */
    public static void postVideoWatchedEvent(@NonNull CFBrightcoveVideo video, double timeWatchedPercentage){
        trackTamberEvent(
                TamberBehavior.WATCHED,
                TamberObjectType.VIDEOS,
                video.getId(),
                timeWatchedPercentage);
    }

    /**
     * Uses the two-argument overload, so no Tamber event is derived for application state changes.
     */
    public static void postApplicationStateEvent(@NonNull ApplicationEventType eventType){
        trackSnowplowEvent(
                SnowplowUnstructuredEvent.builder()
                        .action(AnalyticActionEventType.APPLICATION)
                        .property(eventType.getKey())
                        .build(),
                true);
    }

    /**
     * Package-private, and sent without Timber logging and without Tamber derivation, because it
     * uses the two-argument overload.
     */
    static void postThumbnailViewEvent(@NonNull ScreenAnalyticEvent action, @NonNull AnalyticObject analyticObject){
        trackSnowplowEvent(
                SnowplowUnstructuredEvent.builder()
                        .action(AnalyticActionEventType.THUMBNAIL_VIEW)
                        .property(action.getLabel())
                        .objectType(analyticObject.getAnalyticType())
                        .objectId(analyticObject.getId())
                        .build(),
                false);
    }

    /**
     * Like postThumbnailViewEvent, with the time since startActionTime in seconds as the number.
     */
    static void postThumbnailViewedEvent(@NonNull ScreenAnalyticEvent action, @NonNull AnalyticObject analyticObject, @NonNull Calendar startActionTime){
        float time = getElapsedTimeInSeconds(startActionTime);

        trackSnowplowEvent(
                SnowplowUnstructuredEvent.builder()
                        .action(AnalyticActionEventType.THUMBNAIL_VIEWED)
                        .property(action.getLabel())
                        .objectType(analyticObject.getAnalyticType())
                        .objectId(analyticObject.getId())
                        .number(time)
                        .build(),
                false);
    }

    /**
     * Sends to Snowplow only; Tamber derivation happens solely in the one-argument overload, so
     * callers that want both must use that one.
     */
    public static void trackSnowplowEvent(@NonNull SnowplowUnstructuredEvent event, boolean logToTimber){
        getSnowplowTracker().track(event.getSelfDescribingEvent());
        // Thumbnail events pass false, presumably to keep their many per-scroll events out of the
        // log.
        if(logToTimber) {
            Timber.d(event.toString());
        }
    }

    private static void showDebugOverlay(@NonNull SnowplowUnstructuredEvent event){
        DebugOverlay.a(event.toString());
    }

    private static void requestOverlayPermissionIfNeeded() {
        if(!isRequiredOverlayPermissions()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + AldanorApp.getContext().getPackageName()));
            AldanorApp.getContext().startActivity(intent);
        }
    }

    /**
     * Returns true below Android 6.0, where no runtime grant exists for drawing over other apps;
     * from 6.0 on it asks Settings.canDrawOverlays.
     */
    private static boolean isRequiredOverlayPermissions() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || Settings.canDrawOverlays(AldanorApp.getContext());
    }

    /**
     * Logs to Timber, sends to Snowplow, then tries to derive a Tamber event from the same action,
     * object type and object id.
     */
    public static void trackSnowplowEvent(@NonNull SnowplowUnstructuredEvent event){
        trackSnowplowEvent(event, true);
        // Runs after the Snowplow send, so a Snowplow exception stops the Tamber event.
        trackTamberEventFromSnowplowEvent(event);
    }

    /**
     * A Tamber event is built only when the action maps to a Tamber behavior, the object type maps
     * to a Tamber type and an object id is set; otherwise nothing is sent.
     */
    private static void trackTamberEventFromSnowplowEvent(@NonNull final SnowplowUnstructuredEvent event){
        OptionalHelper.zip(
                TamberBehavior.fromAnalyticActionEventType(event.getAction()),
                TamberObjectType.fromAnalyticObjectType(event.getObjectType()),
                Optional.ofNullable(event.getObjectId()),
                AnalyticHelper::createTamberEvent)
        .ifPresent(analyticEvent -> trackTamberEvent(analyticEvent));
    }

    /**
     * Every Tamber path ends here, so this is the single place where Tamber sends are logged.
     */
    private static void trackTamberEvent(@NonNull TamberEvent analyticEvent){
        Timber.d("Tracking Tamber event: %s", analyticEvent);

        AnalyticHelper.trackTamberEventCompletable(TAMBER_TRACKER, analyticEvent);
    }

    /**
     * objectId must be non-null; value carries the score, such as the read ratio or the watched
     * percentage.
     */
    private static void trackTamberEvent(@NonNull TamberBehavior behavior,
                                         @NonNull TamberObjectType type,
                                         @NonNull String objectId,
                                         @Nullable Double value){
        TamberEvent analyticEvent =
                AnalyticHelper.createTamberEvent(behavior, type, objectId, value);
        trackTamberEvent(analyticEvent);
    }

    /**
     * Each event takes the full one-argument path, so each may also produce a Tamber event; an
     * empty list sends nothing.
     */
    public static void trackSnowplowEvents(@NonNull List<SnowplowUnstructuredEvent> events){
        for(SnowplowUnstructuredEvent event : events){
            trackSnowplowEvent(event);
        }
    }

    public static void postImpressionEvent(String pin_type, String pin_id) {
        HashMap<String, String> payload = new HashMap<>();
        payload.put("type", pin_type);
        payload.put("id", pin_id);
    }

    /**
     * The label is the Swrve event name and the key into mMapSchemas; only some constants have a
     * schema entry, for example AppLaunched and AppResumed do not and are sent through
     * postAppResumedLaunched instead.
     */
    public enum Events {
        UserChefSave("user.chef.save"),
        UserDishLike("user.dish.like"),
        UserDishSave("user.dish.save"),
        SearchComplete("search.complete"),
        UiProfile("ui.profile"),
        UiLocation("ui.location"),
        UserFilter("user.filter"),
        UserBooking("user.booking"),
        UserSocial("user.social"),
        SocialFb("social.fb"),
        SocialTwitter("social.twitter"),
        SocialSms("social.sms"),
        SocialEmail("social.email"),
        ChefReview("chef.review"),
        ChefPost("chef.post"),
        ScreenViewed("user.screenViewed"),
        Marketing("mktg.event"),
        LocationEnabled("location.enabled"),
        SwrveDeviceInfo("user.swrveDeviceID"),
        LoginFailed("login.failed"),
        AppLaunched("app.launched"),
        AppResumed("app.resumed"),
        LoginConsumer("user.login.consumer"),
        LoginChef("user.login.chef"),
        ChangeDishImage("chef.dish.image"),
        ChangeVenueImage("chef.venue.image"),
        GeoNotificationReceived("user.geoNotification.received"),
        GeoNotificationOpened("user.geoNotification.opened"),
        FacebookPublishPermission("facebook_publish_permission"),
        TwitterPublishPermission("twitter_publish_permission"),
        ImpressionEvent("impression_event");

        /**
         * Set once in the constructor and only read afterwards.
         */
        private String mLabel;

        Events(String label) {
            mLabel = label;
        }

        public String getLabel() {
            return mLabel;
        }
    }

    /**
     * If key2 equals key1, value2 replaces value1 and only one field is sent.
     */
    public static void postEvent(Events event, String key1, String value1, String key2, String value2) {

        HashMap<String, String> payload = new HashMap<>();
        payload.put(key1, value1);
        payload.put(key2, value2);

        postEvent(event, payload);
    }

    /**
     * Sends to Snowplow only; no Swrve event is sent for this option.
     */
    public static void postLocationEnabledEvent() {
        HashMap<String, String> payloadSwrve = new HashMap<>();
        payloadSwrve.put("option_name", "Location Permitted");
        payloadSwrve.put("option_value", "true");

        // Uses the track_user_option schema, shared with the Facebook and Twitter publish
        // permission events.
        postUnstructuredEvent(Events.LocationEnabled, payloadSwrve);
    }

    /**
     * Sends the Swrve device id to both Snowplow and Swrve under the field swrve_device_id.
     */
    public static final void postSwrveDeviceId(String deviceId) {
        postEvent(Events.SwrveDeviceInfo, "swrve_device_id", deviceId);
    }

    /**
     * Sends a Snowplow structured event only, outside the schema map and without Swrve.
     */
    public static void postStructuredEvent(String category, String action, String label, double value) {
        Tracker tracker = getSnowplowTracker();
        tracker.track(Structured.builder()
                .action(action)
                .category(category)
                .label(label)
                .value(value)
                .build()
        );
    }

    /**
     * Snowplow gets a structured event with category app, and Swrve gets the event label with
     * action and label as payload; no self-describing Snowplow event is sent.
     */
    public static void postAppResumedLaunched(Events event, String action, String label) {
        Tracker tracker = getSnowplowTracker();
        tracker.track(Structured.builder()
                .action(action)
                .label(label)
                .category("app")
                .build()
        );

        // The Swrve payload repeats the structured event's action and label so both backends see
        // the same values.
        HashMap<String, String> eventPayload = new HashMap<>();
        eventPayload.put("action", action);
        eventPayload.put("label", label);

        postSwrveEvent(event,eventPayload);
    }

    /**
     * Uses the given event, such as SocialSms or SocialEmail, whose schemas are the invite ones in
     * mMapSchemas.
     */
    public static void postInviteFriendsEvent(Events event, String inviteType, String inviteRecipient){
        HashMap<String, String> eventPayload = new HashMap<>();
        eventPayload.put("invite_type", inviteType);
        eventPayload.put("invite_recipient", inviteRecipient);
        postEvent(event, eventPayload);
    }

    /**
     * Pulls the five UTM fields out of a link string; any field not found is left out, and with
     * none found the Marketing event is sent with no data.
     */
    public static void postMarketingEvent(String sourceOfLink){
        HashMap<String, String> prePayload = new HashMap<>();
        prePayload = putToMap(prePayload, "utm_medium", sourceOfLink);
        prePayload = putToMap(prePayload, "utm_source", sourceOfLink);
        prePayload = putToMap(prePayload, "utm_campaign", sourceOfLink);
        prePayload = putToMap(prePayload, "utm_content", sourceOfLink);
        prePayload = putToMap(prePayload, "utm_term", sourceOfLink);

        // prePayload is never null here, since putToMap returns the map it was given, so only the
        // isEmpty test decides which overload runs.
        if(prePayload != null && !prePayload.isEmpty())
            postEvent(Events.Marketing, prePayload);
        else
            postEvent(Events.Marketing);
    }

    /**
     * Skips null values so missing UTM fields are never sent as null.
     */
    private static HashMap<String, String> putToMap(HashMap<String, String> payload, String key, String sourceOfLink){
        String value = getValue(key, sourceOfLink);
        if(payload != null && value != null)
            payload.put(key, value);

        return payload;
    }

    /**
     * Returns the text after "key=" up to the next '&' or the end of the string; it finds the key
     * anywhere in the string, not only at a parameter start, and returns null when the key is
     * absent or the source is null or empty.
     */
    private static String getValue(String key, String sourceOfLink){
        int l = key.length();
        String value = null;
        int  startIndex = -1;
        int  endIndex = -1;
        try {
            if(sourceOfLink !=  null && !sourceOfLink.isEmpty())
                startIndex = sourceOfLink.indexOf(key);
            // startIndex stays -1 when the source is null or empty, so those inputs skip straight
            // to returning null.
            if(startIndex > -1) {
                // The search for '&' starts at the key, so only the ampersand that ends this key's
                // value counts.
                endIndex = sourceOfLink.indexOf("&", startIndex);
                if(endIndex > -1)
                    endIndex = endIndex - 1;
                else
                    endIndex = sourceOfLink.length() - 1;

                // Skips the key plus one character for '='; example: source "utm_source=mail&x=1"
                // and key "utm_source" (length 10) give startIndex 0 and '&' at 15, so endIndex is
                // 14 and substring(11, 15) is "mail".
                value = sourceOfLink.substring(startIndex + l + 1, endIndex + 1);
            }
        }
        catch (Exception ex){

        }

        // Any exception from indexing, such as a key at the very end with no value after it, is
        // swallowed and leaves value null.
        return value;
    }

    /**
     * Sends the login type to both Snowplow (login_failed schema) and Swrve under the field
     * login_type.
     */
    public static void postLoginFailed(String loginType){
        postEvent(Events.LoginFailed, "login_type", loginType);
    }
}
