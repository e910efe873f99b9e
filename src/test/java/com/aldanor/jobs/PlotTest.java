/*
 * Runs the app's geofenced-notification setup end to end under Robolectric. setUp starts a stub
 * backend, clears process-wide statics through newProcess, signs out and grants location access;
 * each test then starts MainActivity, writes trigger definitions straight into the SDK's "_plot"
 * database, feeds GPS fixes through the shadowed LocationManager and checks posted notifications,
 * the SDK's records and the activities started. Work on background threads is awaited by polling
 * through waitFor, main-looper work by idling the shadow Looper, and wall-clock waits by sleeping.
 */
package com.aldanor.jobs;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.webkit.WebView;

import com.aldanor.SharedPreferencesManager;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.data.user.NotificationPreferences;
import com.aldanor.data.venue.Venue;
import com.aldanor.deeplink.DeeplinkActivity;
import com.aldanor.detail_screens.venueprofile.VenueProfileActivity;
import com.aldanor.launch.AppHost;
import com.aldanor.notifications.cfplot.CFPlotCoreData;
import com.aldanor.notifications.cfplot.CFPlotManager;
import com.calravik.retail.android.FilterableNotification;
import com.calravik.retail.android.Geotrigger;
import com.calravik.retail.android.GeotriggerHandlerBroadcastReceiver;
import com.calravik.retail.android.LandingPageActivity;
import com.calravik.retail.android.NotificationFilterBroadcastReceiver;
import com.calravik.retail.android.OpenUriReceiver;
import com.calravik.retail.android.Plot;
import com.calravik.retail.android.SentGeotrigger;
import com.calravik.retail.android.SentNotification;
import com.calravik.retail.android.internal.model.GeoLocation;
import com.calravik.retail.android.internal.model.TriggerDefinition;
import com.calravik.retail.android.internal.service.database.DatabaseNotificationStore;
import com.calravik.retail.android.internal.service.database.PlotDatabase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPInputStream;

import backendstub.BackendServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Geofenced notifications: the notification SDK as the app joins it (Plot.init from
 * BaseActivity.onResume through CFPlotManager, config from assets/plotconfig.json, the app's
 * CFPlotFilter and CFPlotReceiver from the manifest), on trigger definitions stored in the SDK's
 * database (its server can't be reached here).
 */
@RunWith(RobolectricTestRunner.class)
public class PlotTest {

    /**
     * The venue every trigger sits at. Offsets used below: +0.0005 latitude is about 56 m north,
     * +0.0009 about 100 m, +0.05 about 5.6 km; +0.0005 longitude here is about 44 m east, as a
     * degree of longitude shrinks with the cosine of latitude.
     */
    private static final double LAT = 37.7793;
    private static final double LNG = -122.4193;

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // newProcess runs before installProviders, signOut and the permission grants, so every
        // later step of setUp sees cleared statics.
        server = AppHost.startBackend();
        app = RuntimeEnvironment.getApplication();
        newProcess();
        AppHost.installProviders();
        AppHost.signOut();
        // Location is granted and GPS switched on, the provider arriveAt sends its fixes through.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // STARTED is static and outlives a test, so it is emptied to keep entries from an earlier
        // test from carrying over.
        DeepLinkTest.STARTED.clear();
    }

    @After
    public void tearDown() {
        AppHost.finish(server);
    }

    /**
     * Robolectric runs every test in one JVM; each test gets a new Application, so the process-wide
     * state that the SDK and the app's Plot glue keep in statics is cleared as a new process has it.
     */
    private static void newProcess() throws Exception {
        // Fields go by their exact private names; a renamed field makes getDeclaredField throw
        // NoSuchFieldException and fails every test in setUp.
        setStatic(Plot.class, "core", null);
        setStatic(Plot.class, "configured", false);
        Class<?> engine = Class.forName("com.calravik.retail.android.PlotEngine");
        setStatic(engine, "sInstance", null);
        setStatic(engine, "sLegacyInstance", null);
        setStatic(CFPlotManager.class, "mIsChef", null);
        setStatic(CFPlotCoreData.class, "mCFPlotData", null);
    }

    /**
     * getDeclaredField sees only fields declared on that class itself, not inherited ones;
     * setAccessible opens private fields, and the null receiver works because the fields are
     * static.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static void waitFor(String what, BooleanSupplier done) throws Exception {
        // Polls through AppHost.await with 15000 as its limit.
        AppHost.await(what, done, 15000);
    }

    /** The app's start: MainActivity resumes with the location permission, BaseActivity starts Plot. */
    private void startApp() throws Exception {
        // setup() drives create, start, resume and visible in one call; enabling finishes later,
        // so Plot.isEnabled is polled.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor("Plot enabled on first run (plotconfig.json)", Plot::isEnabled);
    }

    /** Trigger definitions as a sync stores them in the SDK's database. */
    private void storeTriggers(TriggerDefinition... definitions) {
        // Opens the same "_plot" database the SDK uses and writes through the SDK's own store,
        // with no network sync.
        new DatabaseNotificationStore(new PlotDatabase(app, "_plot")).replaceAll(Arrays.asList(definitions));
    }

    private static TriggerDefinition venueTrigger(String id, String message) throws Exception {
        // Payload the app reads: a deep link to venue 201 and a cooldown category "venue" of 3600
        // seconds, the kind of category filterTestHelperRunsAppFilter shows dropping a second
        // notification of.
        String data = new JSONObject().put("deeplink", "https://example.com/venues/201").put("venueId", "201")
                .put("coolDownCategory", "venue").put("coolDownCategorySeconds", 3600).toString();
        // The trigger sits exactly at LAT, LNG, with 150 right after its location;
        // landingPageNotificationOpensInWebView sets the second of the three flags to true and
        // gets a landingPage handler.
        return new TriggerDefinition(id, message, data, new GeoLocation(LAT, LNG), 150, 0, false, false, false);
    }

    /** A location fix from the device's GPS, as Android delivers it to the SDK's request. */
    private void arriveAt(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // A 5 m accuracy, and both clocks a fix carries stamped with now, wall time and elapsed
        // realtime, so the fix is current on both; simulateLocation hands it to listeners on the
        // shadow LocationManager.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).simulateLocation(location);
    }

    private List<Notification> posted() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    private Map<String, String> segmentation() {
        Map<String, String> properties = new HashMap<>();
        // Reads the SDK's "user" table of key and value strings; a repeated key keeps the last row
        // read, and an empty table gives an empty map.
        try (Cursor cursor = new PlotDatabase(app, "_plot").getReadableDatabase()
                .query("user", new String[]{"key", "value"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                properties.put(cursor.getString(0), cursor.getString(1));
            }
        }
        return properties;
    }

    @Test
    public void initFromAppReadsAssetConfig() throws Exception {
        // newProcess in setUp leaves Plot off until the app starts it.
        assertFalse(Plot.isEnabled());
        startApp();
        // the config's public token reached the SDK's settings
        waitFor("token stored", () -> {
            // The token lands in the "key_values" table; until that row exists moveToFirst is
            // false and the poll keeps going.
            try (Cursor cursor = new PlotDatabase(app, "_plot").getReadableDatabase().query("key_values",
                    new String[]{"value"}, "key = ?", new String[]{"public_token"}, null, null, null)) {
                return cursor.moveToFirst() && "aldanor-plot-token".equals(cursor.getString(0));
            }
        });
    }

    @Test
    public void enableDisable() throws Exception {
        startApp();
        storeTriggers(venueTrigger("venue-201", "Trattoria Rosa is around the corner"));
        Plot.disable();
        assertFalse(Plot.isEnabled());
        // a later start of the app keeps the choice: no location is watched
        newProcess();
        Robolectric.buildActivity(MainActivity.class).setup();
        // One loaded notification, the trigger stored above, shows Plot has started again even
        // though it stays disabled.
        waitFor("Plot started again", () -> Plot.getLoadedNotifications().size() == 1);
        assertFalse(Plot.isEnabled());
        arriveAt(LAT, LNG);
        // The real-time sleep lets background work on the fix finish and idle() runs what it
        // posted to the main looper, so an empty list means nothing was posted rather than posted
        // late.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posted().isEmpty());

        // After enabling, the same fix at the venue now posts a notification.
        Plot.enable();
        waitFor("enabled", Plot::isEnabled);
        arriveAt(LAT, LNG);
        waitFor("notification once enabled", () -> !posted().isEmpty());
    }

    @Test
    public void segmentationPropertiesFromApp() throws Exception {
        startApp();
        waitFor("segmentation", () -> segmentation().containsKey("b_CFUserIsChef"));
        // The app sends both segments as the strings "true" or "false".
        assertEquals("false", segmentation().get("b_CFQADevice"));
        assertEquals("false", segmentation().get("b_CFUserIsChef"));
        // a chef signing in changes the chef segment
        ChefSession.signIn();
        waitFor("chef segment", () -> "true".equals(segmentation().get("b_CFUserIsChef")));
    }

    @Test
    public void locationInRangeNotifiesAndOpensDeeplink() throws Exception {
        startApp();
        storeTriggers(venueTrigger("venue-201", "Trattoria Rosa is around the corner"));
        // About 56 m north of the trigger.
        arriveAt(LAT + 0.0005, LNG);
        waitFor("notification posted", () -> !posted().isEmpty());
        Notification notification = posted().get(0);
        assertEquals("Trattoria Rosa is around the corner",
                String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));

        // Sending the content intent runs the app's receiver, which starts DeeplinkActivity with
        // the trigger's deep link and the GEO_NOTIFICATION event.
        notification.contentIntent.send();
        Intent started = DeepLinkTest.awaitStarted(DeeplinkActivity.class, 5000);
        assertNotNull("CFPlotReceiver opened the deep link", started);
        assertEquals("https://example.com/venues/201", started.getDataString());
        assertEquals(AnalyticActionEventType.GEO_NOTIFICATION,
                started.getSerializableExtra(DeeplinkActivity.ANALYTIC_EVENT_KEY));
        // Running DeeplinkActivity on that intent resolves venue 201 through the stub backend and
        // starts VenueProfileActivity with the venue as a Parceler extra.
        DeepLinkTest.openDeeplink(started);
        Intent venue = DeepLinkTest.awaitStarted(VenueProfileActivity.class, 10000);
        assertNotNull(venue);
        assertEquals("Trattoria Rosa", ((Venue) Parcels.unwrap(venue.getParcelableExtra(
                "com.aldanor.detail_screens.venueprofile.extras.VENUE"))).getName());
    }

    /** Geofenced notifications as a walk: a fix away from the venue, later one in range, and the trigger's notification once. */
    @Test
    public void comingIntoRangeAfterAFixOutsideNotifiesOnce() throws Exception {
        startApp();
        storeTriggers(venueTrigger("venue-201", "Trattoria Rosa is around the corner"));
        // About 5.6 km north, far from the trigger.
        arriveAt(LAT + 0.05, LNG);
        // Minutes pass on the walk, as on a device on both of its clocks: the host's location
        // request (5-minute interval) follows Robolectric's clock, and the SDK's clock, the JVM's
        // wall clock here, must pass its 15 s cooldown between two fixes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        Thread.sleep(15000);
        assertTrue(posted().isEmpty());
        // About 100 m north, near the trigger.
        arriveAt(LAT + 0.0009, LNG);
        waitFor("notification posted", () -> !posted().isEmpty());
        // Five more seconds of looper time let any second posting show up, so the size check
        // proves the trigger fired once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, posted().size());
        assertEquals("Trattoria Rosa is around the corner",
                String.valueOf(posted().get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    @Test
    public void sentNotificationsAndGeotriggersQueries() throws Exception {
        startApp();
        storeTriggers(venueTrigger("venue-201", "Trattoria Rosa is around the corner"));
        // The stored trigger counts as loaded at once, before any fix.
        assertEquals(1, Plot.getLoadedNotifications().size());
        // Feeds a location to the SDK without the LocationManager; 0.0005 east is about 44 m.
        Plot.testLocation(LAT, LNG + 0.0005);
        waitFor("sent", () -> Plot.getSentNotifications().size() == 1);
        SentNotification sent = Plot.getSentNotifications().iterator().next();
        assertEquals("venue-201", sent.getId());
        // A negative date, as nothing opened the notification.
        assertTrue(sent.getDateOpened() < 0);
        // the app has no geotrigger handler: the geotrigger is kept as sent and not handled
        waitFor("geotrigger", () -> Plot.getSentGeotriggers().size() == 1);
        SentGeotrigger geotrigger = Plot.getSentGeotriggers().iterator().next();
        assertTrue(geotrigger.getDateHandled() < 0);

        Plot.clearSentNotifications();
        Plot.clearSentGeotriggers();
        // Clearing completes later, so both lists are polled.
        waitFor("cleared", () -> Plot.getSentNotifications().isEmpty() && Plot.getSentGeotriggers().isEmpty());
    }

    @Test
    public void filterTestHelperRunsAppFilter() throws Exception {
        startApp();
        // Both share the "venue" category and 3600 seconds, differing only in ids, text and deep
        // link.
        FilterableNotification first = new FilterableNotification("a", "m1", "Pasta nearby",
                "{\"coolDownCategory\":\"venue\",\"coolDownCategorySeconds\":3600,\"deeplink\":\"x\"}", LAT, LNG, "enter", 0);
        FilterableNotification sameCategory = new FilterableNotification("b", "m2", "Pizza nearby",
                "{\"coolDownCategory\":\"venue\",\"coolDownCategorySeconds\":3600,\"deeplink\":\"y\"}", LAT, LNG, "enter", 0);
        Intent test = NotificationFilterBroadcastReceiver.createTestFilterIntent(app, Arrays.asList(first, sameCategory));
        app.sendBroadcast(test);
        // The broadcast reaches the manifest's filter receiver on the main looper, so idle() runs
        // it before the result is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<FilterableNotification> kept = NotificationFilterBroadcastReceiver.getTestedNotificationsForIntent(test);
        assertEquals("the second of one cooldown category is dropped", Arrays.asList(first), kept);

        // location notifications switched off in the app's settings: nothing passes
        SharedPreferencesManager.setNotificationLocationPreferences(NotificationPreferences.NotificationsTypes.none);
        // Even a lone notification, with no cooldown rival, is now dropped.
        test = NotificationFilterBroadcastReceiver.createTestFilterIntent(app, Arrays.asList(first));
        app.sendBroadcast(test);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NotificationFilterBroadcastReceiver.getTestedNotificationsForIntent(test).isEmpty());
    }

    /** The app has no geotrigger handler of its own; the helper is run against a minimal one. */
    public static class KeepFirstHandler extends GeotriggerHandlerBroadcastReceiver {
        /**
         * Keeps the first geotrigger only; subList gives a view of the input list and throws
         * IndexOutOfBoundsException on an empty one.
         */
        @Override
        public List<Geotrigger> handleGeotriggers(List<Geotrigger> geotriggers) {
            return geotriggers.subList(0, 1);
        }
    }

    @Test
    public void handlerTestHelper() throws Exception {
        startApp();
        Geotrigger one = new Geotrigger("g1", "m1", "Umi", "{}", LAT, LNG, "enter", 0);
        Geotrigger two = new Geotrigger("g2", "m2", "Hill House", "{}", LAT, LNG, "exit", 0);
        Intent test = GeotriggerHandlerBroadcastReceiver.createTestHandlerIntent(app, Arrays.asList(one, two));
        // Registered at run time for the test intent's action, so the helper's broadcast reaches
        // this handler.
        app.registerReceiver(new KeepFirstHandler(), new IntentFilter(test.getAction()));
        app.sendBroadcast(test);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(one), GeotriggerHandlerBroadcastReceiver.getTestedGeotriggersForIntent(test));
        // a test run records nothing as sent
        assertTrue(Plot.getSentGeotriggers().isEmpty());
    }

    @Test
    public void landingPageNotificationOpensInWebView() throws Exception {
        startApp();
        // Served by the stub backend on the local port.
        String page = "http://127.0.0.1:" + AppHost.PORT + "/landing/rosa";
        storeTriggers(new TriggerDefinition("landing-1", "Tonight at Rosa", page, new GeoLocation(LAT, LNG),
                150, 0, false, true, false));
        arriveAt(LAT, LNG);
        waitFor("notification posted", () -> !posted().isEmpty());
        // getSavedIntent reads the intent inside the PendingIntent without sending it, exposing
        // the "notification" extra the SDK attached.
        Intent open = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        FilterableNotification notification = open.getParcelableExtra("notification");
        assertEquals("landingPage", notification.getHandlerType());

        // the SDK's own open receiver shows a landing page in its activity
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, OpenUriReceiver.class))
                .putExtra("notification", notification));
        Intent started = DeepLinkTest.awaitStarted(LandingPageActivity.class, 5000);
        assertNotNull(started);
        assertEquals(page, started.getDataString());
        // Builds the activity from the started intent so it loads its data URI, then searches the
        // view tree for the WebView.
        LandingPageActivity activity = Robolectric.buildActivity(LandingPageActivity.class, started).setup().get();
        assertEquals(page, shadowOf(findWebView(activity.getWindow().getDecorView())).getLastLoadedUrl());
    }

    /**
     * Depth-first search in child order that returns the first WebView met, checking the view
     * itself first; null when the tree has none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bootResumesPlot() throws Exception {
        startApp();
        storeTriggers(venueTrigger("venue-201", "Trattoria Rosa is around the corner"));
        // the device restarts: a new process, no activity, only the boot broadcast
        newProcess();
        // The reset turned Plot off, so the boot broadcast alone must turn it back on.
        assertFalse(Plot.isEnabled());
        // Sent without a component, so it reaches receivers the manifest registers for
        // BOOT_COMPLETED.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitFor("resumed after boot", Plot::isEnabled);
        arriveAt(LAT, LNG);
        waitFor("notification after boot", () -> !posted().isEmpty());
    }

    @Test
    public void debugLog() throws Exception {
        startApp();
        // The debug-log provider is addressed under the app package's authority; the file name
        // matches the gzip in the cache directory read at the end.
        Uri log = Uri.parse("content://" + app.getPackageName() + ".plot.debuglogprovider/gzip/plotdebug.log.gz");
        assertEquals("application/x-gzip-compressed", app.getContentResolver().getType(log));
        // the app's config leaves debug off: the log is neither mailed nor served
        Plot.mailDebugLog();
        shadowOf(Looper.getMainLooper()).idle();
        // mailDebugLog answers with a toast while debug is off.
        assertEquals("This feature is only available when debug is enabled.", ShadowToast.getTextOfLatestToast());
        try {
            // With debug off the provider refuses to open the file, which surfaces as
            // FileNotFoundException.
            app.getContentResolver().openInputStream(log).close();
            fail("debug log served with debug off");
        } catch (FileNotFoundException expected) {
        }

        // a debuggable build may mail it: the gzipped log is offered through the provider's URI
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Plot.mailDebugLog();
        // A one-slot array, as the lambda can't assign a local variable.
        Intent[] chooser = new Intent[1];
        waitFor("mail chooser", () -> {
            // Drains every recorded start on each poll and keeps the last chooser among them, so
            // starts recorded before it don't hide it.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                    chooser[0] = next;
                }
            }
            return chooser[0] != null;
        });
        // The chooser wraps the send intent in EXTRA_INTENT, whose EXTRA_STREAM must be the
        // provider URI.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(log, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // GZIPInputStream throws on a file that isn't gzip, so reading it proves the format, and
        // the decoded text must be non-empty.
        try (InputStream in = new GZIPInputStream(new FileInputStream(new File(app.getCacheDir(), "plotdebug.log.gz")))) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").length() > 0);
        }
    }
}
