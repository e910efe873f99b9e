/*
 * Checks the My Stuff tab of MainActivity against the stub backend: signed out it shows a splash
 * whose button starts WelcomeSignUpActivity, and signed in it shows recommendations and opens one
 * of the user's saved lists. Each test starts its own backend in setUp and stops it in tearDown.
 */
package com.aldanor.jobs;

import android.content.Intent;

import com.aldanor.AldaNor.R;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.detail_screens.savedlistprofile.SavedListActivity;
import com.aldanor.detail_screens.userprofile.meprofile.MeProfileFragment;
import com.aldanor.home.mystuff.UnloggedUserMyStuffFragment;
import com.aldanor.home.mystuff.pages.ForYouMyStuffPageFragment;
import com.aldanor.launch.AppHost;
import com.aldanor.signinup.WelcomeSignUpActivity;

import backendstub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

import static com.aldanor.jobs.HomeTabsTest.await;
import static com.aldanor.jobs.HomeTabsTest.awaitText;
import static com.aldanor.jobs.HomeTabsTest.find;
import static com.aldanor.jobs.HomeTabsTest.home;
import static com.aldanor.jobs.HomeTabsTest.selectPage;
import static com.aldanor.jobs.HomeTabsTest.selectTab;
import static com.aldanor.jobs.HomeTabsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The MY_STUFF tab, signed out and signed in. */
@RunWith(RobolectricTestRunner.class)
public class MyStuffTest {

    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppHost.startBackend();
        AppHost.installProviders();
    }

    @After
    public void tearDown() {
        AppHost.finish(mServer);
    }

    @Test
    public void signedOutSplashOpensSignUp() throws Exception {
        MainActivity main = home();
        selectTab(main, R.id.my_stuff);
        // The splash fragment shows up only after the tab switch is processed, so its presence is
        // polled before its text is read.
        await("splash", () -> find(main, UnloggedUserMyStuffFragment.class) != null);
        String splash = texts(find(main, UnloggedUserMyStuffFragment.class));
        assertTrue(splash, splash.contains("Got it"));
        find(main, UnloggedUserMyStuffFragment.class).getView().findViewById(R.id.got_it_button).performClick();
        // Robolectric records activity starts instead of launching them; this takes the next
        // recorded intent, proving the click started sign-up.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WelcomeSignUpActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserSeesRecommendationsAndOpensOwnList() throws Exception {
        // Signs in before home() builds the activity, so the tab opens already signed in.
        ChefSession.signIn("sam@eater.example", "sam-pass", false);
        MainActivity main = home();
        selectTab(main, R.id.my_stuff);
        // Waits until the For You page shows text from the stub backend's data for this user.
        awaitText(main, ForYouMyStuffPageFragment.class, "Rosa's Sunday Sauce");
        selectPage(main, "All lists");
        // The user's lists load after the page switch, so the test polls until a "Date night" view
        // exists in the profile fragment.
        await("own lists", () -> AppHost.find(find(main, MeProfileFragment.class).getView(), "Date night") != null);
        AppHost.tap(find(main, MeProfileFragment.class).getView(), "Date night");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SavedListActivity.class.getName(), next.getComponent().getClassName());
        // The list arrives as a Parceler wrapper under SavedListActivity's full extra key;
        // unwrapping gives back the SavedList the tapped row showed.
        SavedList list = Parcels.unwrap(next.getParcelableExtra("com.aldanor.detail_screens.savedlistprofile.SavedListActivity.listid.EXTRAS"));
        assertEquals("Date night", list.getName());
    }
}
