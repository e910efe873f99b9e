/*
 * Acts as the static entry point of the plugin. The init overloads, the boot-resume path and
 * initializeIfNeeded all lead into startInitialization. The first caller creates the shared
 * PlotCore, and only that call loads the configuration, attaches the engine target and configures
 * the core on a background task. Back on the main thread, the same task checks the app manifest
 * for the required permissions, receivers, activity and services. When an Activity was supplied,
 * it then runs a second background task that decides whether to show the permission prompt. Later
 * calls only reconfigure the existing core. The other public methods forward to core, and until
 * core exists they do nothing or return an empty list.
 */
package com.calravik.retail.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.calravik.retail.android.internal.util.ActionNames;
import com.calravik.retail.android.internal.util.ErrorLogger;
import com.calravik.retail.android.internal.util.activity.InternalActivityMarker;
import com.calravik.retail.android.internal.util.Optional;
import com.calravik.retail.android.internal.util.PermissionPromptCheck;
import com.calravik.retail.android.internal.util.PlotActivityHelper;
import com.calravik.retail.android.internal.util.Preconditions;
import com.calravik.retail.android.internal.util.TaskExecutor;

import java.util.Collection;
import java.util.Collections;

/**
 * <p>The main class of Plot plugin. This class provides methods to configure the plugin and trigger actions like segmentation.</p>
 */
public final class Plot {

    /**
     * Guards configured, so the engine target is created and attached to the core at most once,
     * even if several initialization tasks run.
     */
    private static final Object configLock = new Object();
    /**
     * Set the first time a configuration is applied and never reset afterwards.
     */
    private static boolean configured;
    private static final Object coreLock = new Object();
    /**
     * Volatile, so the double-checked read in createCore and the unsynchronized null checks
     * elsewhere see a core created on another thread.
     */
    static volatile PlotCore core;

    /**
     * Returns whether core exists. When it does not, it logs an error with a fresh
     * IllegalStateException, so the log shows the stack of the caller that ran too early.
     */
    private static boolean isInitialized() {
        if (core == null) {
            Log.e("PLOT", "Cannot perform requested operation because Plot hasn't been initialized", new IllegalStateException("Plot not initialized"));
        }
        return core != null;
    }

    /**
     * Initializes Plot using the configuration defined in the assets, with name {@code plotconfig.json}
     * @param context Any context, it will automatically be converted to application context
     */
    public static void init(Context context) {
        // A null context fails here at once rather than inside the background task. Below
        // Gingerbread, init only logs, so core stays null and the forwarding methods stay no-ops.
        if(context == null) throw new IllegalArgumentException("context can not be null");
        if(!isSupportedDevice()) {
            Log.d("PLOT", "Cannot initialize Plot because device is not supported");
        } else {
            startInitialization(context, null, false, null, false);
        }
    }

    /**
     * Initializes Plot using the configuration defined in the assets, with name {@code plotconfig.json}.
     * It may also open up a permission prompt using the given activity.
     *
     * @param activity Any activity, it will automatically be converted to application context, and used to get a reference to the Activity that will show the permission prompt.
     */
    public static void init(final Activity activity) {
        // The activity serves both as the context and as the host for a possible permission prompt
        // after initialization.
        if(activity == null) throw new IllegalArgumentException("activity can not be null");
        if(!isSupportedDevice()) {
            Log.d("PLOT", "Cannot initialize Plot because device is not supported");
        } else {
            startInitialization(activity, null, false, activity, false);
        }
    }

    /**
     * Initializes Plot using the specified configuration
     * @param context Any context, it will automatically be converted to application context
     * @deprecated use {@link #init(Context)} or {@link #init(Activity)} instead
     */
    @Deprecated
    public static void init(Context context, PlotConfiguration configuration) {
        if(context == null) throw new IllegalArgumentException("context can not be null");
        if(!isSupportedDevice()) {
            Log.d("PLOT", "Cannot initialize Plot because device is not supported");
        } else {
            // The explicit configuration is used only when PlotConfigLoader finds none in the
            // assets.
            startInitialization(context, configuration, false, null, false);
        }
    }

    /**
     * Called by PlotBootReceiver with resume set to true and the airplane-mode flag passed through
     * to core.configure. No Activity is given, so no prompt check runs.
     */
    static void resumeAfterBoot(Context applicationContext, boolean airplaneMode) {
        startInitialization(applicationContext, null, true, null, airplaneMode);
    }

    static void initializeIfNeeded(Context context) {
        // A context marked as InternalActivityMarker never starts initialization. Any other
        // context starts it only while core is still null.
        if(!(context instanceof InternalActivityMarker) && core == null) {
            startInitialization(context, null, false, null, false);
        }
    }



    /**
     * Uses double-checked locking: the outer check skips the lock once core exists, and the inner
     * one stops two threads that both saw null from each creating a core. Returns true only for
     * the single caller that created it, which is what limits the full setup in
     * startInitialization to one run.
     */
    private static boolean createCore() {
        if(core == null) {
            synchronized (coreLock) {
                if (core == null) {
                    core = new PlotCore();
                    return true;
                }
            }
        }
        return false;
    }

    private static void startInitialization(
            Context context, final PlotConfiguration config, final boolean resume, final Activity activity, final boolean airplaneMode) {
        // Only the application context is captured by the tasks below, apart from the separately
        // passed activity.
        final Context appContext = context.getApplicationContext();
        if(createCore()) {

            // Loads the configuration off the main thread. The Boolean result tells onPostExecute
            // whether to run the manifest permission and boot-receiver checks.
            TaskExecutor.execute(new AsyncTask<Void, Void, Boolean> () {
                @Override
                protected Boolean doInBackground(Void[] voids) {
                    try {
                        // A configuration from the assets wins over the one passed in. With
                        // neither, the task returns false and core stays unconfigured.
                        PlotConfiguration loadedConfig = PlotConfigLoader.loadConfiguration(appContext);

                        if(loadedConfig == null && config == null) {
                            Log.w("PLOT", "No config found. Please specify the config for the Plot plugin in the file: plotconfig.json");
                            return false;
                        }

                        PlotConfiguration c;

                        if(loadedConfig == null) {
                            c = config;
                        } else {
                            c = loadedConfig;
                            if(config != null) {
                                Log.w("PLOT", "Already found plotconfig.json in assets, using this as configuration instead");
                            }
                        }

                        boolean runTest = false;

                        // The configured flag, checked under configLock, keeps target creation to
                        // one run, while core.configure below runs on every pass through this
                        // block.
                        synchronized (configLock) {
                            if(!configured) {
                                configured = true;
                                // autoStart from the configuration decides whether the permission
                                // and boot-receiver checks run in onPostExecute.
                                runTest = c.autoStart;

                                PlotInterfaceFactory plotFactory = PlotEngine.getLegacyInstance(appContext);
                                PlotInterface target = plotFactory.createPlotInterface(c);
                                // A second target is treated as an error state. The exception is
                                // caught below, logged, and the task returns false.
                                synchronized (core.targetLock) {
                                    if (core.target != null) {
                                        throw new IllegalStateException("Target already set");
                                    }
                                    core.target = target;
                                }
                                // Called only after the target is stored and targetLock has been
                                // released.
                                core.onTargetSet();
                            }

                            core.configure(
                                    c.getPublicToken(),
                                    c.getCooldownPeriod(),
                                    c.filterTag,
                                    c.apiUrl,
                                    c.segmentKey,
                                    c.maxNotifications,
                                    airplaneMode,
                                    resume,
                                    c.isEmulatorTesting());

                        }

                        // An exception during loading or configuring is logged and turns the
                        // result into false, so onPostExecute then skips the permission and
                        // boot-receiver checks.
                        return runTest;
                    } catch (Exception e) {
                        ErrorLogger.log(appContext, "PLOT", "Failed to initialize Plot", e);
                    }
                    return false;
                }

                // Runs on the main thread, where the Toast below is shown. Each check throws
                // IntegrationException on the first problem, so only one problem is reported per
                // start.
                protected void onPostExecute(Boolean runTest) {
                    try {
                        // if this is the first activation try to check if it was successful and errors shouldn't occur
                        ManifestChecker manifestChecker = new ManifestChecker(appContext, runTest);
                        try {
                            if (manifestChecker.runTest) {
                                String[] permissions;
                                // Below API 23, ACCESS_FINE_LOCATION is also required in the
                                // manifest; from API 23 on, it is not in this list.
                                if (Build.VERSION.SDK_INT < 23) {
                                    permissions = new String[]{"android.permission.RECEIVE_BOOT_COMPLETED",
                                            "android.permission.INTERNET", "android.permission.ACCESS_FINE_LOCATION",
                                            "android.permission.WAKE_LOCK"};
                                } else {
                                    permissions = new String[]{"android.permission.RECEIVE_BOOT_COMPLETED",
                                            "android.permission.INTERNET", "android.permission.WAKE_LOCK"};
                                }
                                for (String permission : permissions) {
                                    // checkPermission against the app's own package reports
                                    // whether the permission is granted. A denied one stops the
                                    // checks, with the permission's name in the message.
                                    if (manifestChecker.packageManager.checkPermission(permission, manifestChecker.context.getPackageName()) == PackageManager.PERMISSION_DENIED) {
                                        throw new ManifestChecker.IntegrationException("Permission '" + permission + "' not defined");
                                    }
                                }
                                // Builds a boot-completed broadcast aimed at PlotBootReceiver. If
                                // no receiver matches, the receiver is not declared and Plot would
                                // not restart after a reboot.
                                Intent bootIntent = new Intent("android.intent.action.BOOT_COMPLETED");
                                bootIntent.addCategory("android.intent.category.HOME");
                                bootIntent.setClass(manifestChecker.context, PlotBootReceiver.class);
                                if (manifestChecker.packageManager.queryBroadcastReceivers(bootIntent, 0).size() == 0) {
                                    throw new ManifestChecker.IntegrationException("Unable to find PlotBootReceiver, Plot won't automatically start after reboot");
                                }
                            }
                            // The landing-page, receiver-count and service checks below run
                            // whether or not runTest is set.
                            try {
                                ComponentName landingPage = new ComponentName(manifestChecker.context, LandingPageActivity.class);
                                // getActivityInfo throws NameNotFoundException when
                                // LandingPageActivity is not declared, and that becomes an
                                // integration error.
                                manifestChecker.packageManager.getActivityInfo(landingPage, 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                throw new ManifestChecker.IntegrationException("Activity com.calravik.retail.android.LandingPageActivity isn't registered in manifest");
                            }
                            // More than one receiver for the open-notification action is reported,
                            // with the resolved action name in the message.
                            if (ActionNames.getReceiverCount(manifestChecker.context) > 1) {
                                String action = ActionNames.getAction(manifestChecker.context, "plot.OpenNotification");
                                throw new ManifestChecker.IntegrationException("More than one receiver for Intent '" + action + "'");
                            }
                            manifestChecker.checkService("com.calravik.retail.android.PlotBackgroundService", false);
                            try {
                                // Loading the class by name gives its own error when
                                // PlotTaskService is absent from the package, before its service
                                // declaration is checked.
                                Class.forName("com.calravik.retail.android.PlotTaskService");
                            } catch (ClassNotFoundException e) {
                                throw new ManifestChecker.IntegrationException("Class com.calravik.retail.android.PlotTaskService was not found in the package");
                            }
                            manifestChecker.checkService("com.calravik.retail.android.PlotTaskService", true);
                        } catch (ManifestChecker.IntegrationException e) {
                            String message = e.getMessage();
                            // Concatenating with an empty string always yields a String tag, even
                            // when getLogTag returns null.
                            String tag = "" + manifestChecker.getLogTag();
                            Log.e(tag, "Not all steps that are mentioned in the integration manual are completed. Please consult our documentation at https://docs.sdk-vendor.example/app-library-documentation-latest/");
                            Log.e(tag, "Error message: " + message);
                            // Besides the two log lines, a long Toast shows the message on screen.
                            Toast.makeText(manifestChecker.context, "Plot integration error:\n" + message, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(appContext, "PLOT", "Failed to run integration test", e);
                    }

                    try {
                        // The prompt check only happens for init(Activity); every other entry
                        // point passes a null activity.
                        if(activity != null) {
                            final PermissionPromptCheck permissionPromptCheck = new PlotActivityHelper(activity);

                            // Decides in the background whether to prompt. The prompt itself is
                            // shown in onPostExecute, on the main thread, with the activity given
                            // at init.
                            TaskExecutor.execute(new AsyncTask<Void, Void, Boolean>() {
                                @Override
                                protected Boolean doInBackground(Void[] voids) {
                                    // No prompt is shown while detection is disabled, while
                                    // needsPrompt reports true, or when the assets configuration
                                    // sets notifyOnEntry to false. A missing assets configuration
                                    // does not block the prompt at this step.
                                    if (core.isEnabled()) {
                                        if(permissionPromptCheck.needsPrompt()) {
                                            return false;
                                        }

                                        PlotConfiguration config = PlotConfigLoader.loadConfiguration(activity);

                                        if(config != null && !config.notifyOnEntry) {
                                            return false;
                                        }

                                        Optional<Long> lastPromptOptional = core.getLastPromptTime();
                                        long t = System.currentTimeMillis();

                                        // prompt when never prompted before, or once the configured number of days has passed
                                        boolean showPrompt = lastPromptOptional.isEmpty()
                                                || ((config != null ? config.maxAgeDays : -1) >= 0
                                                    && t >= lastPromptOptional.get() + (long) config.maxAgeDays * 86400L * 1000L);
                                        // For example, with maxAgeDays 1 and a last prompt at
                                        // 1,000 ms, the prompt is due from t = 1,000 + 86,400,000
                                        // = 86,401,000. The long cast stops larger values
                                        // overflowing int, since 30 days is 2,592,000,000 ms.
                                        // Without a config, or with a negative maxAgeDays, only a
                                        // device never prompted before gets the prompt. The time
                                        // is stored before returning, so a repeat init within the
                                        // interval does not prompt again.
                                        if(showPrompt) core.setLastPromptTime(t);

                                        return showPrompt;
                                    }
                                    return false;
                                }

                                @Override
                                protected void onPostExecute(Boolean doPrompt) {
                                    if (doPrompt) {
                                        // promptForPermissions receives the activity captured at
                                        // init time.
                                        permissionPromptCheck.promptForPermissions(activity);
                                    }
                                }
                            }, new Void[0]);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(appContext, "PLOT", "Failed to request permission.", e);
                    }
                }
            }, new Void[0]);
        } else {
            // Reached when core already existed. Only the token, cooldown period and
            // emulator-testing flag of an explicit configuration are passed on, and every other
            // setting is null. resume is always false here, even when coming from resumeAfterBoot.
            // Without a configuration, all three values stay null.
            String publicToken = null;
            Integer cooldownPeriod = null;
            Boolean emulatorTesting = null;

            if(config != null) {
                publicToken = config.getPublicToken();
                cooldownPeriod = config.getCooldownPeriod();
                emulatorTesting = config.isEmulatorTesting();
            }

            core.configure(publicToken, cooldownPeriod, null, null, null, null, airplaneMode, false, emulatorTesting);
        }
    }

    private static boolean isSupportedDevice() {
        // Gingerbread (API 9) is the lowest supported level.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * Enables detection in the background
     */
    public static void enable() {
        // Each forwarding method below reaches core only after initialization. Before that, the
        // call just logs the error through isInitialized.
        if(isInitialized()) {
            core.start();
        }
    }

    /**
     * Disables detection in the background.
     */
    public static void disable() {
        if(isInitialized()) {
            core.stop();
        }
    }

    /**
     * Get whether detection is enabled.
     */
    public static boolean isEnabled() {
        // The short-circuit means core is never read while null; the result is false before
        // initialization.
        return isInitialized() && core.isEnabled();
    }

    /**
     * Returns the version of the Plot plugin
     */
    public static String getVersion() {
        // A hard-coded version string, returned without consulting core.
        return "2.4.2";
    }

    /**
     * Set the time between notifications.
     * @param cooldownPeriod Cooldown period
     */
    public static void setCooldownPeriod(int cooldownPeriod) {
        if(isInitialized()) {
            core.setCooldownPeriod(cooldownPeriod);
        }
    }

    /**
     * Sends the Plot debug log
     */
    public static void mailDebugLog() {
        if(isInitialized()) {
            core.sendLog();
        }
    }

    /**
     * Sets the advertising id.
     */
    public static void setAdvertisingId(String advertisingId, boolean optOutTracking) {
        if(isInitialized()) {
            core.setAdvertisingId(advertisingId, optOutTracking);
        }
    }

    /**
     * Sets an String property for segmentation
     */
    public static void setStringSegmentationProperty(String key, String value) {
        if(isInitialized()) {
            // Each typed setter stores a string value under the key prefixed by its type: s_, b_,
            // i_, f_ or d_. A null string value is stored as an empty string. For example,
            // setLongSegmentationProperty("age", 42) stores "42" under "i_age".
            core.setSegmentationProperty("s_" + key, (value == null ? "" : value));
        }
    }

    /**
     * Sets an boolean property for segmentation
     */
    public static void setBooleanSegmentationProperty(String key, boolean value) {
        if(isInitialized()) {
            core.setSegmentationProperty("b_" + key, (value ? "true" : "false"));
        }
    }

    /**
     * Sets an long property for segmentation
     */
    public static void setLongSegmentationProperty(String key, long value) {
        if(isInitialized()) {
            core.setSegmentationProperty("i_" + key, String.valueOf(value));
        }
    }

    /**
     * Sets an double property for segmentation
     */
    public static void setDoubleSegmentationProperty(String key, double value) {
        if(isInitialized()) {
            core.setSegmentationProperty("f_" + key, String.valueOf(value));
        }
    }

    /**
     * Sets an Date property for segmentation
     */
    public static void setDateSegmentationProperty(String key, long value) {
        if(isInitialized()) {
            // A date is passed as a long and differs from a long property only by its d_ prefix.
            core.setSegmentationProperty("d_" + key, String.valueOf(value));
        }
    }

    /**
     * Get a list of currently loaded notifications
     *
     * @return the list of loaded notifications
     */
    public static Collection<NotificationTrigger> getLoadedNotifications() {
        // Before initialization, an immutable empty list is returned instead of null, so callers
        // can iterate without a null check.
        if(isInitialized()) {
            return core.getLoadedNotifications();
        }
        return Collections.emptyList();
    }

    /**
     * Get a list of loaded geofences and beacon definitions.
     *
     * @return the current loaded geofences and beacon definitions
     */
    public static Collection<Geotrigger> getLoadedGeotriggers() {
        if(isInitialized()) {
            return core.getLoadedGeotriggers();
        }
        return Collections.emptyList();
    }


    /**
     * Get the stored history of notifications that have been sent. The list will be emptied when clearSentNotifications is called.
     * @return the list of notifications that have been sent
     */
    public static Collection<SentNotification> getSentNotifications() {
        if(isInitialized()) {
            return core.getSentNotifications();
        }
        return Collections.emptyList();
    }

    /**
     * Get a list of sent geofences and beacon triggers.
     * The list will be emptied when clearSentGeotriggers is called.
     * @return the current sent geofences and beacons
     */
    public static Collection<SentGeotrigger> getSentGeotriggers() {
        if(isInitialized()) {
            return core.getSentGeotriggers();
        }
        return Collections.emptyList();
    }

    /**
     * <p>Resets the notification history.</p>
     */
    public static void clearSentNotifications() {
        if(isInitialized()) {
            core.clearSentNotifications();
        }
    }

    /**
     * <p>Resets the geofence and beacon history.</p>
     */
    public static void clearSentGeotriggers() {
        if(isInitialized()) {
            core.clearSentGeotriggers();
        }
    }

    /**
     * Sends an attribution event.
     */
    public static void sendAttributionEvent(String event) {
        // An event without a value is sent with an empty string as its value.
        sendAttributionEvent(event, "");
    }

    /**
     * Sends an attribution event with a value.
     */
    public static void sendAttributionEvent(String event, String value) {
        if(isInitialized()) {
            core.sendAttributionEvent(event, value);
        }
    }

    /**
     * Use this method to make Plot process a location as being where the device is.
     * <ul>
     *     <li>{@link Plot#init(Context)}</li>
     *     <li>{@link Plot#init(Activity)}</li>
     *     <li>{@link Plot#init(Context, PlotConfiguration)}</li>
     *     <li>{@link Plot#enable()}</li>
     * </ul>
     */
    public static void testLocation(Location location) {
        // Validation only runs once Plot is initialized; before that the call returns without
        // checking the location. All problems are collected into one message. NaN fails every
        // range comparison, so a NaN coordinate reports only its NaN error. For example, lat 95
        // with lng NaN gives "Longitude mustn't be NaN. Latitude must be between -90 and 90. ".
        if(isInitialized()) {
            Preconditions.checkNotNull(location, "location");
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            StringBuilder errorBuilder = new StringBuilder();
            if(Double.isNaN(lat))
                errorBuilder.append("Latitude mustn't be NaN. ");
            if(Double.isNaN(lng))
                errorBuilder.append("Longitude mustn't be NaN. ");
            if(lat < -90 || lat > 90)
                errorBuilder.append("Latitude must be between -90 and 90. ");
            if(lng < -180 || lng > 180)
                errorBuilder.append("Longitude must be between -180 and 180. ");
            if(errorBuilder.length() > 0)
                throw new IllegalArgumentException(errorBuilder.toString());
            // The validated location is wrapped in MockedLocation before it is handed to core.
            MockedLocation ml = new MockedLocation(location);
            core.sendTestLocation(ml);
        }
    }

    /**
     * See {@link #testLocation(Location)} for more information
     */
    public static void testLocation(double lat, double lng) {
        // Builds a synthetic fix with provider name "Plot Test", accuracy 0 and the current time;
        // validation happens in testLocation(Location).
        Location location = new Location("Plot Test");
        location.setAccuracy(0);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        testLocation(location);
    }

    /**
     * Plot is used only through its static methods.
     */
    private Plot() { }

}
