package com.aldanor.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.support.v4.app.FragmentActivity;

import com.aldanor.AldaNor.R;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.backend.RestAPI;
import com.aldanor.data.MainDataForDetailActivity;
import com.aldanor.detail_screens.chefprofile.mechefprofile.MeChefProfileFragment;
import com.aldanor.detail_screens.savedlistprofile.SavedListActivity;
import com.aldanor.launch.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backendstub.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The detail screens, each opened with the Intent the app builds for a card's item
 * (BaseFragment.invoke), run against the backend replacement. A tall screen lets the lists lay out
 * their rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class DetailScreensTest {

    private static final double LAT = 37.76;
    private static final double LNG = -122.42;

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startBackend();
        AppHost.installProviders();
    }

    @After
    public void tearDown() {
        AppHost.finish(server);
    }

    private static RestAPI api() {
        return DataFromServerProvider.getInstance().getRestAPI();
    }

    /** Opens the item's detail screen with the Intent a card click builds; follows it until the texts show. */
    private static Activity open(MainDataForDetailActivity item, String... expected) throws Exception {
        assertNotNull("card item from the server", item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), item.getActivityClass());
        intent.putExtra(item.getActivityMainDataExtrasTag(), Parcels.wrap(item));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Class<?> type = item.getActivityClass();
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        return await(activity, expected);
    }

    /** Follows the screen (and any screen it starts) until it shows every expected text; asserts that it does. */
    private static Activity await(Activity activity, String... expected) throws Exception {
        Activity[] current = {activity};
        current[0] = AppHost.follow(activity, () -> missing(current[0], expected) == null, 20000);
        String missing = missing(current[0], expected);
        assertTrue("missing \"" + missing + "\" on " + current[0].getClass().getSimpleName() + ":\n" + AppHost.texts(current[0]),
                missing == null);
        return current[0];
    }

    private static String missing(Activity activity, String... expected) {
        String texts = AppHost.texts(activity);
        for (String text : expected) {
            if (!texts.contains(text)) {
                return text;
            }
        }
        return null;
    }

    /** Chef card -> chef screen with the tabs and the venues, reviews the chain fetches. */
    @Test
    public void chefDetail() throws Exception {
        open(api().getChefById("103", LAT, LNG).execute().body(),
                "Chef Lucia Reyes", "ABOUT", "WHERE I EAT", "FROM MY MENU", "La Reyes Mission", "La Reyes Hayes");
    }

    /** The signed-in chef's own card -> own profile with FOR YOU and LISTS. */
    @Test
    public void ownChefProfile() throws Exception {
        AppHost.follow(ChefSession.signIn(), () -> false, 5000);
        Activity screen = open(api().getChefById("101", LAT, LNG).execute().body(),
                "Chef Rosa Marin", "FOR YOU", "FEATURED", "WHERE I EAT", "BEHIND THE SCENES", "FROM MY MENU", "LISTS");
        assertTrue(((FragmentActivity) screen).getSupportFragmentManager().getFragments()
                .stream().anyMatch(f -> f instanceof MeChefProfileFragment));
    }

    /** Dish card -> dish screen with its venue and reviews. */
    @Test
    public void dishDetail() throws Exception {
        open(api().getDishById("301", LAT, LNG).execute().body(),
                "Cacio e Pepe", "Trattoria Rosa", "reviews (1)", "Cacio e pepe done right.");
    }

    /** Venue card -> venue screen with address, hours state, chefs and dishes. */
    @Test
    public void venueDetail() throws Exception {
        open(api().getVenueById("201", LAT, LNG).execute().body(),
                "Trattoria Rosa", "3120 16th St", "(415) 555-0101", "Chef Rosa Marin", "Cacio e Pepe", "Margherita Pizza");
    }

    /** Guide card -> guide header and its dish grid. */
    @Test
    public void guideDetail() throws Exception {
        open(api().getGuideById("701").execute().body(),
                "Mission Essentials", "Tacos al Pastor", "Cacio e Pepe", "Margherita Pizza");
    }

    /** Post card -> post text, its subject dish and its chef. */
    @Test
    public void postDetail() throws Exception {
        open(api().getPostById("401").execute().body(),
                "Tacos al Pastor", "The pastor at La Reyes is the best in the Mission.", "Chef Rosa Marin");
    }

    /** Story card -> story with its associated chef. */
    @Test
    public void storyDetail() throws Exception {
        open(api().getStoryById("501").execute().body(),
                "Rosa's Sunday Sauce", "How Rosa Marin keeps her grandmother's sauce alive.", "Chef Rosa Marin");
    }

    /** Video card -> video data and its series strip (no playback here). */
    @Test
    public void videoDetail() throws Exception {
        open(api().getBrightcoveVideoById("601").execute().body(),
                "Making Cacio e Pepe", "Rosa shows the three-ingredient pasta.", "Pasta School", "Pizza Dough 101");
    }

    /** User card -> the user's lists; a list row -> the saved list with its items. */
    @Test
    public void userProfileAndSavedList() throws Exception {
        Activity profile = open(api().getUserById("12").execute().body(), "Sam Lee", "DATE NIGHT");
        AppHost.tap(profile.getWindow().getDecorView(), "DATE NIGHT");
        Activity list = await(profile, "Date night", "Cacio e Pepe", "Umi", "Rosa's Sunday Sauce");
        assertTrue(list instanceof SavedListActivity);
    }

    /** The owner renames the list from its menu, then deletes it; the server holds each change. */
    @Test
    public void renameAndDeleteOwnSavedList() throws Exception {
        AppHost.follow(ChefSession.signIn("sam@eater.example", "sam-pass", false), () -> false, 5000);
        Activity profile = open(api().getUserById("12").execute().body(), "DATE NIGHT");
        AppHost.tap(profile.getWindow().getDecorView(), "DATE NIGHT");
        Activity list = await(profile, "Umi");

        ChefSession.pickMenuItem(list, R.id.action_edit_list);
        Dialog rename = awaitDialog(list);
        ((EditText) rename.findViewById(R.id.editText)).setText("Anniversary");
        rename.findViewById(R.id.actionButton).performClick();
        AppHost.follow(list, () -> !rename.isShowing(), 10000);
        assertEquals("Anniversary", api().getUserSavedList("12", "981", 1, 20).blockingGet().getName());

        ChefSession.pickMenuItem(list, R.id.action_deletelist);
        AppHost.tap(awaitDialog(list).getWindow().getDecorView(), "Delete");
        AppHost.follow(list, list::isFinishing, 10000);
        assertTrue("list screen closed", list.isFinishing());
        assertTrue(api().getUserSavedLists("12", 1, 20).blockingGet().stream().noneMatch(l -> "981".equals(l.getId())));
    }

    private static Dialog awaitDialog(Activity activity) throws Exception {
        Dialog shown = ShadowDialog.getLatestDialog();
        AppHost.follow(activity, () -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().isShowing(), 5000);
        assertTrue("dialog open", ShadowDialog.getLatestDialog() != shown);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Brand card (chef) -> brand screen; register interest subscribes on the server, a second tap
     * unsubscribes and a third subscribes again.
     */
    @Test
    public void brandDetailRegisterInterest() throws Exception {
        AppHost.follow(ChefSession.signIn(), () -> false, 5000);
        assertFalse(api().getBrandById("801", LAT, LNG).execute().body().isSubscribed());
        Activity brand = open(api().getBrandById("801", LAT, LNG).execute().body(),
                "Olive Oil Tasting Panel", "Taste and review three new oils for our spring range.");
        AppHost.tap(brand.getWindow().getDecorView(), "Register interest");
        AppHost.follow(brand, DetailScreensTest::subscribed, 10000);
        assertTrue(subscribed());
        AppHost.follow(brand, () -> false, 2000);
        AppHost.tap(brand.getWindow().getDecorView(), "Register interest");
        AppHost.follow(brand, () -> !subscribed(), 10000);
        AppHost.follow(brand, () -> false, 2000);
        AppHost.tap(brand.getWindow().getDecorView(), "Register interest");
        AppHost.follow(brand, DetailScreensTest::subscribed, 10000);
        assertTrue("subscribed again after unsubscribing", subscribed());
    }

    private static boolean subscribed() {
        try {
            return api().getBrandById("801", LAT, LNG).execute().body().isSubscribed();
        } catch (Exception e) {
            return false;
        }
    }

    /** An expired brand (apply-by passed) takes no registration. */
    @Test
    public void expiredBrandTakesNoRegistration() throws Exception {
        AppHost.follow(ChefSession.signIn(), () -> false, 5000);
        Activity brand = open(api().getBrandById("803", LAT, LNG).execute().body(), "Summer Menu Collaboration");
        AppHost.tap(brand.getWindow().getDecorView(), "Register interest");
        AppHost.follow(brand, () -> false, 2000);
        assertFalse(api().getBrandById("803", LAT, LNG).execute().body().isSubscribed());
    }
}
