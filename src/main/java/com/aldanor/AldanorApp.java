/*
 * Sets up process-wide state when the Android application starts. The constructor publishes the
 * instance to a static field. onCreate then starts the third-party SDKs and reads the API base
 * URL, staging flag and deeplink server from string resources. It also opens a private preferences
 * file and creates an HTTP cache. Other classes read this state through static getters and public
 * static fields, so those values hold their defaults until onCreate has run. Swrve push payloads
 * and in-app button actions are both routed to CFUtils.startDeeplinkActivity.
 */
package com.aldanor;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.CoreCityProvider;
import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.core.CrashlyticsCore;
import com.hannesdorfmann.debugoverlay.DebugOverlay;
import com.swrve.sdk.SwrveSDK;
import com.swrve.sdk.config.SwrveConfig;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import jonathanfinerty.once.Once;

import okhttp3.Cache;

import org.json.JSONException;

/**
 * Global aldanor application context.
 *
 * Application subclass to maintain a global application state.
 * In particular, this class is in charge of initialising global libraries and third party libraries.
 *
 */
public class AldanorApp extends MultiDexApplication  {

    //========================================= ATTRIBUTES =========================================
    private static final String TAG = AldanorApp.class.getSimpleName();

    /**
     * Assigned in the constructor, before onCreate, so any code running after the framework has
     * built the application object can reach resources through it.
     */
    private static @NonNull AldanorApp context;
    public static @NonNull AldanorApp getContext() { return context; }

    /**
     * Starts empty and is filled in onCreate, so a read before then gets "".
     */
    private static String mApiURL = "";
    private static Cache mCache = null;
    public static String mItIsStaging = "";
    public static String mDeeplinkServer = "";
    public static SharedPreferences mPreferences = null;

    private final @NonNull ApplicationStateController activityLifecycle = new ApplicationStateController();
    //========================================= ATTRIBUTES =========================================

    //========================================== PUBLIC API ========================================

    public AldanorApp() {
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Branch is set up first, ahead of every other SDK and before any resource-derived field
        // is filled.
        Branch.getAutoInstance(this); // Branch initialization hook
        this.initializeSwrve();
        Once.initialise(AldanorApp.this);
        // A slash is appended to the resource value, so a value "x" is stored as "x/".
        setApiURL(AldanorApp.context.getResources().getString(R.string.apiUrl) + "/");
        // Holds the raw resource string; isStaging() rereads the resource instead of using this
        // field.
        AldanorApp.mItIsStaging = context.getResources().getString(R.string.isStaging);
        AldanorApp.mDeeplinkServer = AldanorApp.context.getResources().getString(R.string.deeplink_server);
        AldanorApp.mPreferences = getSharedPreferences("PREFERENCE_FILE", MODE_PRIVATE);
        // okhttp's Cache takes its maximum size in bytes, so this cache in the app cache directory
        // is capped at 1024 bytes.
        AldanorApp.mCache = new Cache(AldanorApp.context.getCacheDir(), 1024);

        this.initializeLogging();
        this.initializeAnalytics();
        this.initializeTwitter();

        // Runs on every process start, so the new-activity check is re-enabled and its count reset
        // to zero.
        CoreData.getInstance().setCheckNewActivity(true);
        CoreData.getInstance().setNewActivityCount(0);

        // Must run before any BaseServiceAsyncTask is constructed, because that constructor reads
        // the city through CoreCityProvider.getInstance().
        CoreCityProvider.instance(context);
    }

    private void initializeLogging() {
        CrashlyticsCore crashlyticsCore = new CrashlyticsCore.Builder()
                .disabled(false)
                .build();
        Fabric.with(this, new Crashlytics.Builder().core(crashlyticsCore).build());
        DebugOverlay.a(this.getContext(), R.style.DebugOverlayTheme);
    }

    private void initializeSwrve () {
        //Init swrve
        final SwrveConfig config;
        // A single catch covers the whole block, so if createInstance throws
        // IllegalArgumentException, no channel or listener is set up and only a log line remains.
        try {
            config = SwrveConfig.withPush(getString(R.string.push_sender_id));
            SwrveSDK.createInstance(this, getResources().getInteger(R.integer.swrve_appid), getString(R.string.swrve_key),config );
            //Init new channels for Android O
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create a new channel
                String channelId = "General notifications";
                // The notification channel exists only on API 26 (O) and later; the fixed string
                // above is its id, and the visible name comes from resources.
                CharSequence channelName = getString(R.string.push_channel_name);
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
                SwrveSDK.getConfig().setDefaultNotificationChannel(channel);
            }
            //Init deep links for swrve "button on app"
            SwrveSDK.setCustomButtonListener(action -> {
                // Null or empty actions are ignored, so only non-empty button actions open a
                // deeplink, with no analytics event type.
                if (action != null && !action.isEmpty()) {
                    CFUtils.startDeeplinkActivity(context, action, null);
                }
            });

            //Open the deeplink carried by a push notification
            SwrveSDK.setPushNotificationListener(payload -> {
                if (payload != null) {
                    String deeplink = null;
                    // When the payload has no "deeplink" key, getString throws JSONException,
                    // deeplink stays null and nothing is opened.
                    try {
                        deeplink = payload.getString("deeplink");
                    } catch (JSONException e) {
                        //no action required
                    }

                    if (deeplink != null && !deeplink.isEmpty()) {
                        // Push deeplinks are tagged PUSH_NOTIFICATION, unlike button actions,
                        // which pass null.
                        CFUtils.startDeeplinkActivity(context, deeplink, AnalyticActionEventType.PUSH_NOTIFICATION);
                    }
                }
            });
        } catch( IllegalArgumentException e ) {
            Log.e(TAG,"Could not initialize the Swrve SDK",e);
        }
    }

    private void initializeAnalytics() {
        // The same controller instance receives both component callbacks and activity lifecycle
        // callbacks, so it sees memory and configuration events as well as activity transitions.
        registerComponentCallbacks(activityLifecycle);
        registerActivityLifecycleCallbacks(activityLifecycle);
        Analytics.initialize(context);
    }

    private void initializeTwitter() {
        TwitterAuthConfig authConfig = new TwitterAuthConfig(
                getResources().getString(R.string.twitter_api_key),
                getResources().getString(R.string.twitter_secret_key)
        );
        Twitter.initialize(new TwitterConfig.Builder(this)
                .twitterAuthConfig(authConfig)
                .debug(false)
                .build());
    }

    public static void setApiURL(String apiURL) {
        mApiURL = apiURL;
    }

    public static String getApiURL() {
        return mApiURL;
    }

    public static Cache getCache() {
        return mCache;
    }

    /**
     * Exact, case-sensitive comparison: only "true" counts, so "True" or "1" report non-staging.
     */
    public static boolean isStaging() {
        return context.getResources().getString(R.string.isStaging).equals("true");
    }
    //========================================== PUBLIC API ========================================

}
