/*
 * Covers the settings menu actions and the chef's first-login onboarding. setUp starts the stub
 * backend and empties DeepLinkTest.STARTED, which awaitStarted searches for an intent of the given
 * activity class. The tests open menu items on My Stuff through ChefSession.pickMenuItem and check
 * either the started intent or the latest dialog. When a started screen's content matters, the
 * test builds that activity itself from the captured intent.
 */
package com.aldanor.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.aldanor.AldaNor.R;
import com.aldanor.AldanorApp;
import com.aldanor.CoreData;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.launch.AppHost;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.onboarding.chefloggedin.FirstOnboardingChefLoggedInActivity;
import com.aldanor.webview.WebViewActivity;
import com.aldanor.webview.aboutus.AboutAsActivity;
import com.aldanor.webview.termsofservice.TermsOfServiceActivity;

import backendstub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (terms, about, feedback, build switch) and the chef's first-login onboarding. */
@RunWith(RobolectricTestRunner.class)
public class AppInfoTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startBackend();
        // STARTED is static and shared with other test classes; clearing it keeps intents from
        // earlier tests from satisfying awaitStarted here.
        DeepLinkTest.STARTED.clear();
    }

    @After
    public void tearDown() {
        AppHost.finish(server);
    }

    @Test
    public void termsAboutAndFeedbackFromMyStuffMenu() throws Exception {
        AppHost.installProviders();
        // Signed out, this test covers the menu of the logged-out My Stuff screen.
        AppHost.signOut();
        Activity main = ChefSession.main(MainActivityPage.MY_STUFF);
        DeepLinkTest.awaitStarted(Activity.class, 2000);
        ChefSession.pickMenuItem(main, R.id.action_terms_of_service);
        Intent terms = DeepLinkTest.awaitStarted(TermsOfServiceActivity.class, 2000);
        assertNotNull(terms);
        // The captured intent is not run on its own, so the test builds the terms screen from it
        // to check its title and the URL its WebView loaded.
        Activity page = Robolectric.buildActivity(TermsOfServiceActivity.class, terms).setup().get();
        assertTrue(AppHost.texts(page.getWindow().getDecorView()).contains("Terms of service"));
        assertEquals("https://example.com/terms", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        ChefSession.pickMenuItem(main, R.id.action_about);
        Intent about = DeepLinkTest.awaitStarted(AboutAsActivity.class, 2000);
        assertNotNull(about);
        assertEquals("https://example.com/about", about.getStringExtra(WebViewActivity.EXTRAS_URL));

        // feedback goes to the device's e-mail app, with the app's version in the subject
        ComponentName mailApp = new ComponentName("com.example.mail", "com.example.mail.Compose");
        // A mail app is registered with a SENDTO mailto filter so the feedback intent resolves in
        // Robolectric's package manager.
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(mailApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(mailApp, mailto);
        ChefSession.pickMenuItem(main, R.id.action_send_feedback);
        // The mail intent is read from the activity's shadow rather than from STARTED.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("feedback@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        String subject = mail.getStringExtra(Intent.EXTRA_SUBJECT);
        // The subject must start with "Feedback: " and carry the app version, and the subject
        // itself is the failure message.
        assertTrue(subject, subject.startsWith("Feedback: ") && subject.contains("app 4.4.3-2"));
    }

    @Test
    public void chefHelpShowsBuildAndSwitchesBackend() throws Exception {
        ChefSession.signIn();
        Activity main = ChefSession.main(MainActivityPage.MY_STUFF);
        DeepLinkTest.awaitStarted(Activity.class, 2000);
        // The current API URL is saved so it can be restored at the end.
        String production = AldanorApp.getApiURL();
        ChefSession.pickMenuItem(main, R.id.action_help);
        // Idling the main looper runs the posted work that shows the dialog before getLatestDialog
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog about = ShadowDialog.getLatestDialog();
        String texts = AppHost.texts(about.getWindow().getDecorView());
        assertTrue(texts, texts.contains("Build number: 1") && texts.contains("Switch to staging"));
        about.findViewById(R.id.buttonTryAgain).performClick();
        // The staging flag is stored as the string "true", and the API URL follows it.
        assertEquals("true", CoreData.getInstance().getIsStaging());
        assertEquals("http://api-staging.example", AldanorApp.getApiURL());
        // and back, so the rest of the run keeps the local backend
        ChefSession.pickMenuItem(main, R.id.action_help);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonTryAgain).performClick();
        assertEquals("false", CoreData.getInstance().getIsStaging());
        AldanorApp.setApiURL(production);
    }

    @Test
    public void chefFirstLoginOnboarding() throws Exception {
        // the main screen opens the chef onboarding once the signed-in chef's data is there: at
        // the end of the sign-in chain, or at the next start of the main screen if it came later
        Activity shown = ChefSession.signIn();
        // signIn returns the last shown activity. If that is not the onboarding, opening the main
        // screen again must start it.
        if (!(shown instanceof FirstOnboardingChefLoggedInActivity)) {
            ChefSession.main(MainActivityPage.TRENDING);
            Intent onboarding = DeepLinkTest.awaitStarted(FirstOnboardingChefLoggedInActivity.class, 3000);
            // The stored preferences are printed so a failure shows the first-login flags.
            assertNotNull("chef onboarding after " + shown + ", stored first-login flags "
                    + SharedPreferencesManager.getSharedPreferences().getAll(), onboarding);
            shown = Robolectric.buildActivity(FirstOnboardingChefLoggedInActivity.class, onboarding).setup().get();
        }
        ViewPager slides = shown.findViewById(R.id.pager);
        // Three slides, so index 2 is the last, the one that carries "Got it".
        assertEquals(3, slides.getAdapter().getCount());
        slides.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppHost.texts(slides).contains("Got it"));
        shown.findViewById(R.id.got_it_button).performClick();
        assertTrue("the last slide's button ends the onboarding", shown.isFinishing());

        ChefSession.main(MainActivityPage.TRENDING);
        // null is expected, because once finished the onboarding must not start again at the next
        // main-screen start.
        assertNull(DeepLinkTest.awaitStarted(FirstOnboardingChefLoggedInActivity.class, 1000));
    }
}
