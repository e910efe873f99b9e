/*
 * Drives deep links, either through CFUtils.startDeeplinkActivity or through the Swrve push and
 * button listeners read by reflection, and checks which screens the app starts. awaitStarted idles
 * the main looper and drains the application's queue of started intents, recording each component
 * class in STARTED, until the wanted class appears. A started intent is only recorded, not run, so
 * openDeeplink builds the DeeplinkActivity from it. Each test must therefore await
 * DeeplinkActivity, open it, and then await the screen it routes to. setUp resets STARTED, the
 * backend and the session, and tearDown hands the backend back.
 */
package com.aldanor.jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.venue.Venue;
import com.aldanor.deeplink.DeeplinkActivity;
import com.aldanor.detail_screens.dishprofile.DishProfileActivity;
import com.aldanor.detail_screens.venueprofile.VenueProfileActivity;
import com.aldanor.launch.AppHost;
import com.aldanor.mainactivitycommon.MainActivitySecondaryPage;
import com.swrve.sdk.SwrveCustomButtonListener;
import com.swrve.sdk.SwrvePushNotificationListener;
import com.swrve.sdk.SwrveSDK;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deep links, and Swrve push / in-app buttons, as the app routes them to DeeplinkActivity. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    /**
     * Started fresh in setUp and passed to AppHost.finish in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // STARTED is static, so without clearing, contains checks would see classes started by
        // earlier tests.
        STARTED.clear();
        server = AppHost.startBackend();
        AppHost.installProviders();
        // Every route starts signed out, whatever an earlier test in the process left behind.
        AppHost.signOut();
    }

    @After
    public void tearDown() {
        AppHost.finish(server);
    }

    /** The classes of the activities started so far, in the order they were seen. */
    static final List<String> STARTED = new ArrayList<>();

    /** Idles the main looper until the app starts an activity of the given class; answers its intent. */
    static Intent awaitStarted(Class<? extends Activity> type, long millis) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            // Running posted main-thread work is what lets the app start its next screen.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            // The whole queue is drained in one pass, and intents ahead of the wanted one are
            // consumed. A later await for them can therefore miss, and only STARTED still shows
            // them.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                // Intents without an explicit component are neither recorded nor matched.
                if (next.getComponent() != null) {
                    STARTED.add(next.getComponent().getClassName());
                }
                if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                    return next;
                }
            }
            // The pause gives background threads time to deliver server responses; a 2000 ms wait
            // allows about 40 rounds.
            Thread.sleep(50);
        }
        // null on timeout, which the push-without-deeplink case asserts.
        return null;
    }

    /** Runs the DeeplinkActivity that the given started intent opens. */
    static Activity openDeeplink(Intent started) {
        // setup() runs create through resume, which is where DeeplinkActivity reads and routes its
        // intent.
        return Robolectric.buildActivity(DeeplinkActivity.class, started).setup().get();
    }

    @Test
    public void dishLinkOpensDishScreenOverMain() throws Exception {
        CFUtils.startDeeplinkActivity(RuntimeEnvironment.getApplication(), "https://example.com/dishes/301", null);
        openDeeplink(awaitStarted(DeeplinkActivity.class, 2000));

        Intent dishIntent = awaitStarted(DishProfileActivity.class, 10000);
        assertNotNull("dish screen started", dishIntent);
        // The result is ignored because the previous await may already have consumed MainActivity;
        // the assertion below checks STARTED instead.
        awaitStarted(MainActivity.class, 500);
        assertTrue("main activity under the dish", STARTED.contains(MainActivity.class.getName()));
        Dish dish = Parcels.unwrap(dishIntent.getParcelableExtra(
                "com.aldanor.detail_screens.chefprofile.dishprofile.extras.DISH"));
        assertEquals("Cacio e Pepe", dish.getName());
    }

    @Test
    public void linkWithoutIdOpensTabAndActionFlagIsPassedOn() throws Exception {
        // With no id after the path, the link routes to the main screen on the DISHES secondary
        // page.
        CFUtils.startDeeplinkActivity(RuntimeEnvironment.getApplication(), "https://example.com/dishes", null);
        openDeeplink(awaitStarted(DeeplinkActivity.class, 2000));
        Intent main = awaitStarted(MainActivity.class, 5000);
        assertEquals(MainActivitySecondaryPage.DISHES,
                Parcels.unwrap(main.getParcelableExtra("com.aldanor.extras.SECONDARY_PAGE")));

        // The bookmark=yes query comes out as a boolean extra on the venue screen's intent.
        CFUtils.startDeeplinkActivity(RuntimeEnvironment.getApplication(), "https://example.com/venues/202?bookmark=yes", null);
        openDeeplink(awaitStarted(DeeplinkActivity.class, 2000));
        Intent venue = awaitStarted(VenueProfileActivity.class, 10000);
        assertTrue(venue.getBooleanExtra("SingleFragmentActivityStartSaveEvent", false));
    }

    @Test
    public void swrvePushAndButtonOpenTheirDeeplinks() throws Exception {
        // Reads the push listener that the app registered on SwrveSDK.
        SwrvePushNotificationListener push = staticField("sPushNotificationListener");
        push.onPushNotification(new JSONObject().put("deeplink", "https://example.com/venues/201"));
        // Only the push path marks the started intent with the PUSH_NOTIFICATION analytic event.
        Intent started = awaitStarted(DeeplinkActivity.class, 2000);
        assertEquals(AnalyticActionEventType.PUSH_NOTIFICATION,
                started.getSerializableExtra(DeeplinkActivity.ANALYTIC_EVENT_KEY));
        openDeeplink(started);
        Intent venueIntent = awaitStarted(VenueProfileActivity.class, 10000);
        assertNotNull("venue screen started", venueIntent);
        Venue venue = Parcels.unwrap(venueIntent.getParcelableExtra("com.aldanor.detail_screens.venueprofile.extras.VENUE"));
        assertEquals("Trattoria Rosa", venue.getName());

        // a push without a deeplink opens nothing; a button's action string is opened as a link
        push.onPushNotification(new JSONObject().put("message", "hi"));
        // A short 300 ms window is enough here, since null is the expected result.
        assertNull(awaitStarted(DeeplinkActivity.class, 300));
        SwrveCustomButtonListener button = staticField("sCustomButtonListener");
        button.onAction("https://example.com/dishes/302");
        started = awaitStarted(DeeplinkActivity.class, 2000);
        // The button's action string is passed on unchanged as the intent's data.
        assertEquals("https://example.com/dishes/302", started.getDataString());
    }

    /**
     * The cast is unchecked, so a wrong target type only fails at the caller's use.
     */
    @SuppressWarnings("unchecked")
    private static <T> T staticField(String name) throws Exception {
        // the Swrve stand-in keeps the listeners AldanorApp registered; the SDK would call them
        Field field = SwrveSDK.class.getDeclaredField(name);
        // The fields are private and static, so access is forced and get() takes no instance.
        field.setAccessible(true);
        return (T) field.get(null);
    }
}
