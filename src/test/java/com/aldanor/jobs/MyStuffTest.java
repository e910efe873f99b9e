package com.aldanor.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.aldanor.AldaNor.R;
import com.aldanor.CoreData;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.data.savedList.SavedList;
import com.aldanor.detail_screens.savedlistprofile.SavedListActivity;
import com.aldanor.detail_screens.userprofile.meprofile.MeProfileFragment;
import com.aldanor.home.mystuff.UnloggedUserMyStuffFragment;
import com.aldanor.home.mystuff.pages.ForYouMyStuffPageFragment;
import com.aldanor.launch.AppHost;
import com.aldanor.signinup.WelcomeSignUpActivity;
import com.aldanor.signinup.signin.SignInActivity;

import backendstub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.aldanor.jobs.HomeTabsTest.await;
import static com.aldanor.jobs.HomeTabsTest.awaitText;
import static com.aldanor.jobs.HomeTabsTest.find;
import static com.aldanor.jobs.HomeTabsTest.home;
import static com.aldanor.jobs.HomeTabsTest.selectPage;
import static com.aldanor.jobs.HomeTabsTest.selectTab;
import static com.aldanor.jobs.HomeTabsTest.texts;
import static com.aldanor.jobs.SearchTest.textView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job J20: the MY_STUFF tab, signed out and signed in. */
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
        signOut();
        if (mServer != null) {
            mServer.stop();
        }
    }

    /** Signs in through the app's e-mail sign-in screen. */
    static void signIn(String email, String password) throws Exception {
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        ((EditText) signIn.findViewById(R.id.email)).setText(email);
        ((EditText) signIn.findViewById(R.id.password)).setText(password);
        signIn.findViewById(R.id.cf_signin_log_in).performClick();
        AppHost.follow(signIn, () -> CoreData.getInstance().getUser() != null, 20000);
        assertTrue("signed in", CoreData.getInstance().isUserLogged());
    }

    /** The session lives in app singletons that outlast a test; it ends as the app's log-out ends it. */
    static void signOut() {
        if (CoreData.getInstance().isUserLogged()) {
            CoreData.getInstance().userLogOut(Robolectric.buildActivity(Activity.class).get());
        }
    }

    /** Taps the clickable row that holds the view. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    @Test
    public void signedOutSplashOpensSignUp() throws Exception {
        MainActivity main = home();
        selectTab(main, R.id.my_stuff);
        await("splash", () -> find(main, UnloggedUserMyStuffFragment.class) != null);
        String splash = texts(find(main, UnloggedUserMyStuffFragment.class));
        assertTrue(splash, splash.contains("Got it"));
        find(main, UnloggedUserMyStuffFragment.class).getView().findViewById(R.id.got_it_button).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WelcomeSignUpActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signedInUserSeesRecommendationsAndOpensOwnList() throws Exception {
        signIn("sam@eater.example", "sam-pass");
        MainActivity main = home();
        selectTab(main, R.id.my_stuff);
        awaitText(main, ForYouMyStuffPageFragment.class, "Rosa's Sunday Sauce");
        selectPage(main, "All lists");
        await("own lists", () -> textView(find(main, MeProfileFragment.class).getView(), "Date night") != null);
        tap(textView(find(main, MeProfileFragment.class).getView(), "Date night"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SavedListActivity.class.getName(), next.getComponent().getClassName());
        SavedList list = Parcels.unwrap(next.getParcelableExtra("com.aldanor.detail_screens.savedlistprofile.SavedListActivity.listid.EXTRAS"));
        assertEquals("Date night", list.getName());
    }
}
