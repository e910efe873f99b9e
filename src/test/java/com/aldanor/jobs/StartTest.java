/*
 * Covers app start: from the launcher, restoring a saved session, and choosing the city by
 * location or from the toolbar. setUp starts the stub backend and takes an AppTrail, which records
 * opened activities. feedShown and the launch conditions query that trail to tell which screens
 * appeared. The helpers write preferences and grant permissions before an activity is built,
 * because the start reads them as it runs. The long timeouts cover starts that pass through
 * several screens and server requests.
 */
package com.aldanor.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.widget.EditText;

import com.aldanor.CoreData;
import com.aldanor.R;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.home.mystuff.MyStuffFragment;
import com.aldanor.launch.AppHost;
import com.aldanor.launch.AppTrail;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.signinup.first_start_welcome.FirstStartWelcomeSignInActivity;
import com.aldanor.signinup.signin.SignInActivity;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import backendstub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start from the launcher, the session and the city. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer server;
    /**
     * Record of activities opened during the test, taken in setUp before anything launches.
     */
    private AppTrail trail;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startBackend();
        trail = AppHost.trail();
    }

    @After
    public void tearDown() {
        AppHost.finish(server);
    }

    /** A first start reaches MainActivity with the served feed, and the onboarding opens over it. */
    @Test
    public void firstStartShowsFeedAndOnboarding() throws Exception {
        // Launch runs until the feed is visible in the first main activity and the onboarding
        // screen has been opened; top is the activity in front at that point.
        Activity top = AppHost.launch(() -> feedShown() && trail.first(FirstStartWelcomeSignInActivity.class) != null, 40000);
        assertTrue(feedShown());
        assertTrue(top instanceof FirstStartWelcomeSignInActivity);
        String onboarding = AppHost.texts(top.getWindow().getDecorView());
        assertTrue(onboarding, onboarding.contains("Continue") && onboarding.contains("Log in with Facebook"));
        // The default of true means a flag that was never written fails this check; only a stored
        // false passes.
        assertFalse(SharedPreferencesManager.getSharedPreferences().getBoolean(
                SharedPreferencesManager.PreferencesKeys.FIRST_START_APP.getLabel(), true));
    }

    /** A later start (flag stored false, location allowed before) reaches MainActivity with the feed. */
    @Test
    public void laterStartShowsFeed() throws Exception {
        // Both preconditions are written before launch because the start reads them once.
        notFirstStart();
        allowLocation();
        Activity top = AppHost.launch(this::feedShown, 40000);
        assertTrue(top instanceof MainActivity);
        assertTrue(feedShown());
        // With the flag stored false, onboarding never opens during the whole run.
        assertNull(trail.first(FirstStartWelcomeSignInActivity.class));
    }

    /** A session stored by sign-in is restored by the next start: the user comes back from the server. */
    @Test
    public void sessionRestoredOnNextStart() throws Exception {
        AppHost.installProviders();
        notFirstStart();
        Activity signIn = Robolectric.buildActivity(SignInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class)).setup().get();
        ((EditText) signIn.findViewById(R.id.email)).setText("sam@eater.example");
        ((EditText) signIn.findViewById(R.id.password)).setText("sam-pass");
        // The condition is already true, so this gives the screen at most 100 ms to handle the
        // entered text before the log-in tap.
        AppHost.follow(signIn, () -> true, 100);
        signIn.findViewById(R.id.cf_signin_log_in).performClick();
        // Sign-in is done when the newest recorded activity is the main activity.
        AppHost.follow(signIn, () -> trail.last() instanceof MainActivity, 20000);
        // The token must now be persisted in preferences, the only source the restore below can
        // use.
        String token = SharedPreferencesManager.getToken();
        assertTrue(token != null);
        trail.retireAll();

        // A new process: nothing in memory, the session only in the preferences.
        CoreData.getInstance().setToken(null);
        CoreData.getInstance().setUser(null);
        // Built directly, not through launch, so the start has only the stored preferences to work
        // from.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The user can only appear by being fetched from the server with the stored token.
        AppHost.follow(main, () -> CoreData.getInstance().getUser() != null, 20000);
        assertEquals("Sam", CoreData.getInstance().getUser().getFirst_name());
        // The in-memory token must equal the persisted one, showing it was read back rather than
        // newly issued.
        assertEquals(token, CoreData.getInstance().getUserToken());
        ((MainActivity) main).navigateTo(MainActivityPage.MY_STUFF);
        // The check only looks for a visible My Stuff fragment after navigating there.
        AppHost.follow(main, () -> myStuffSignedIn(main), 10000);
        assertTrue(myStuffSignedIn(main));
        assertNull(main.findViewById(R.id.got_it_button));
    }

    /** With location allowed and the default city set, the start finds the city from the location and stores it. */
    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void cityDetectedFromLocation() throws Exception {
        AppHost.installProviders();
        notFirstStart();
        allowLocation();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait ends once any city name has been stored in preferences.
        AppHost.follow(main, () -> cityName() != null, 30000);
        assertEquals("San Francisco", cityName());
        assertFalse(CoreCityProvider.getInstance().getCity().isDefaultCity());
        // The shadow geocoder's admin area is expected to come back as the city's area.
        assertEquals("California", CoreCityProvider.getInstance().getCity().getGoogleArea());
        // The shadow echoes the coordinates it was asked about, so this latitude, within 0.001,
        // checks which location the app looked up.
        assertEquals(37.774929, CoreCityProvider.getInstance().getCity().getLatitude(), 0.001);
        // A handler that threw would only leave a log line, so the logs are checked explicitly.
        assertNoFailedEvent();
    }

    /** A tap on the toolbar's city opens the served city list; picking one sets it in the toolbar and stores it. */
    @Test
    public void changeCityFromToolbar() throws Exception {
        AppHost.installProviders();
        notFirstStart();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.follow(main, this::feedShown, 30000);
        // The title's text feeds a city search 300 ms after its last change; a finger comes later.
        AppHost.follow(main, () -> false, 1000);
        // The tap opens the city picker, which then loads its list from the server.
        main.findViewById(R.id.toolbar_title).performClick();
        // The list comes in after the picker opens; the screen's clock moves on as a device's does.
        AppHost.follow(main, () -> {
            // Each poll moves the main looper's clock on by 100 ms, so delayed work such as the
            // 300 ms search runs after about three polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppHost.find(main.getWindow().getDecorView(), "New York, NY") != null;
        }, 20000);
        // Picking a city is a tap on its visible text in the list.
        AppHost.tap(main.getWindow().getDecorView(), "New York, NY");
        // Preferences are updated asynchronously after the pick, so the stored name is polled
        // before the assertions.
        AppHost.follow(main, () -> "New York".equals(cityName()), 20000);
        assertEquals("New York", cityName());
        assertEquals("New York", CoreCityProvider.getInstance().getCity().getName());
        // The toolbar title is checked separately from the stored name, since its text is updated
        // on its own.
        AppHost.follow(main, () -> AppHost.texts(main.findViewById(R.id.toolbar_title)).contains("New York"), 5000);
        assertTrue(AppHost.texts(main.findViewById(R.id.toolbar_title)).contains("New York"));
        assertNoFailedEvent();
    }

    /** The device's geocoder: the place at the seed's location. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reporting present lets code that checks Geocoder.isPresent go on to call
            // getFromLocation in the test JVM.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Exactly one address is returned whatever maxResults is, echoing the requested
            // coordinates.
            Address address = new Address(Locale.US);
            address.setLocality("San Francisco");
            address.setAdminArea("California");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            return Collections.singletonList(address);
        }
    }

    /** An event whose handler threw (the event bus logs it and goes on, as the app would). */
    private static void assertNoFailedEvent() {
        // Scans every log line of the test, so a failure in any event handler during the run fails
        // it.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg + " " + item.throwable, item.msg.startsWith("Could not dispatch event"));
        }
    }

    /**
     * Returns true if any fragment of the main activity is a visible My Stuff fragment; it does
     * not check the signed-in state itself.
     */
    private static boolean myStuffSignedIn(Activity main) {
        for (android.support.v4.app.Fragment fragment : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyStuffFragment && fragment.isVisible()) {
                return true;
            }
        }
        return false;
    }

    private static void notFirstStart() {
        // commit writes synchronously, so the flag is stored before the next activity is built.
        SharedPreferencesManager.getEditor().putBoolean(
                SharedPreferencesManager.PreferencesKeys.FIRST_START_APP.getLabel(), false).commit();
    }

    private static void allowLocation() {
        // Grants both location permissions to the application, as if the user had allowed them
        // earlier.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Returns null until a city name has been stored, which is what the waits poll on.
     */
    private static String cityName() {
        return SharedPreferencesManager.getSharedPreferences().getString(
                SharedPreferencesManager.PreferencesKeys.CITY_NAME.getLabel(), null);
    }

    private boolean feedShown() {
        // Only the first recorded main activity is checked; returns false until one exists.
        MainActivity main = trail.first(MainActivity.class);
        if (main == null) {
            return false;
        }
        String texts = AppHost.texts(main.getWindow().getDecorView());
        // Both titles must appear, one from each served section, before the feed counts as shown.
        return texts.contains("Cacio e Pepe") && texts.contains("Brunch Across Town");
    }
}
