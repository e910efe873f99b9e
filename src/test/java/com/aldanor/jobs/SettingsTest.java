/*
 * Exercises the account screens reached from the signed-in My Stuff page's options menu. Each test
 * changes something through the UI and then proves the change reached the server, either by
 * opening the screen again from a fresh signed-in main activity or by reading the stub backend
 * through the app's REST API. setUp starts the backend and then signs in, so every test begins on
 * My Stuff; tearDown finishes the server. AppHost.follow with the condition () -> false works as a
 * timed run of the screen. The activity it returns is checked as the screen now in front.
 */
package com.aldanor.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.aldanor.AldaNor.R;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.user.NotificationPreferences;
import com.aldanor.editprofile.EditProfileActivity;
import com.aldanor.interest.UserInterestActivity;
import com.aldanor.invitefriends.InviteFriendsActivity;
import com.aldanor.launch.AppHost;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.promotions.PromotionsActivity;
import com.aldanor.usersettings.UserSettingsActivity;

import backendstub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Profile, stats, activity, settings, interests, invites and promotions for a signed-in chef. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Stub backend for this test, finished in tearDown.
     */
    private BackendServer server;
    /**
     * Signed-in My Stuff activity built in setUp, from which every test opens its screen.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startBackend();
        main = signedInMain();
    }

    /** My Stuff of the demo consumer, whose options menu holds the account items. */
    private static Activity signedInMain() throws Exception {
        ChefSession.signIn("sam@eater.example", "sam-pass", false);
        Activity main = ChefSession.main(MainActivityPage.MY_STUFF);
        // A condition that is never true lets sign-in and the page load run for the full 1500 ms
        // before callers open menu items.
        AppHost.follow(main, () -> false, 1500);
        return main;
    }

    @After
    public void tearDown() {
        AppHost.finish(server);
    }


    /**
     * Returns the latest dialog's texts only while it is showing, otherwise an empty string.
     * Callers can therefore call contains without null checks, and a dismissed or missing dialog
     * never matches a non-empty text.
     */
    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : AppHost.texts(d.getWindow().getDecorView());
    }

    /**
     * Waits up to 10 seconds for the text to appear either on the activity or in a showing dialog,
     * then returns the same activity so the call can wrap ChefSession.open.
     */
    private static Activity until(Activity a, String text) throws Exception {
        AppHost.follow(a, () -> AppHost.texts(a).contains(text) || dialog().contains(text), 10000);
        return a;
    }

    @Test
    public void editProfileStoredOnServer() throws Exception {
        Activity edit = ChefSession.open(main, R.id.action_edit_profile, EditProfileActivity.class);
        ((EditText) edit.findViewById(R.id.last_name)).setText("Rivera");
        edit.findViewById(R.id.save_button).performClick();
        // Saving is expected to close the editor, so the activity in front after 3 seconds must be
        // the main activity.
        Activity back = AppHost.follow(edit, () -> false, 3000);
        assertEquals(com.aldanor.bottomnavigationbar.MainActivity.class, back.getClass());

        // A fresh signed-in main activity makes the editor load the profile from the server again,
        // not from the first editor's fields.
        Activity again = ChefSession.open(signedInMain(), R.id.action_edit_profile, EditProfileActivity.class);
        assertEquals("Rivera", ((EditText) again.findViewById(R.id.last_name)).getText().toString());
    }

    @Test
    public void notificationSettingsStoredOnServer() throws Exception {
        Activity settings = ChefSession.open(main, R.id.action_notifications, UserSettingsActivity.class);
        View location = settings.findViewById(R.id.location_notifications);
        // Precondition from the stub data: location notifications start as weekly.
        assertTrue(((CompoundButton) location.findViewById(R.id.weekly)).isChecked());
        location.findViewById(R.id.daily).performClick();
        // The pause lets the change request complete before the second setting is changed.
        AppHost.follow(settings, () -> false, 2000);
        // Changing the other setting keeps the first choice.
        settings.findViewById(R.id.new_content_notifications).findViewById(R.id.never).performClick();
        AppHost.follow(settings, () -> false, 2000);

        // blockingGet waits for the me request, so the stored record is read straight from the
        // server.
        NotificationPreferences stored = DataFromServerProvider.getInstance().getRestAPI()
                .getMeData().blockingGet().getNotification_preferences();
        assertEquals(NotificationPreferences.NotificationsTypes.daily, stored.getLocation());
        // The "never" button is stored on the server as the none type.
        assertEquals(NotificationPreferences.NotificationsTypes.none, stored.getNew_content());
        // The reopened screen must show both stored choices checked.
        Activity again = ChefSession.open(signedInMain(), R.id.action_notifications, UserSettingsActivity.class);
        assertTrue(((CompoundButton) again.findViewById(R.id.location_notifications).findViewById(R.id.daily)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.new_content_notifications).findViewById(R.id.never)).isChecked());
    }

    @Test
    public void socialSettingsOffline() throws Exception {
        Activity social = ChefSession.open(main, R.id.action_social, UserSettingsActivity.class);
        CompoundButton facebook = social.findViewById(R.id.facebook_switch);
        CompoundButton twitter = social.findViewById(R.id.twitter_switch);
        // Both switches start off for this account, so each click below is an attempt to turn one
        // on.
        assertFalse(facebook.isChecked());
        assertFalse(twitter.isChecked());
        // Twitter sign-in can't be had here: the app turns the switch back off.
        twitter.performClick();
        AppHost.follow(social, () -> false, 1000);
        assertFalse(twitter.isChecked());
        // Facebook asks for publish permission on its own login screen.
        facebook.performClick();
        Activity login = AppHost.follow(social, () -> false, 1000);
        assertEquals("com.facebook.FacebookActivity", login.getClass().getName());
    }

    @Test
    public void promotionCodeAppliedOnce() throws Exception {
        Activity promo = ChefSession.open(main, R.id.action_promotions, PromotionsActivity.class);
        EditText code = promo.findViewById(R.id.promocode_fragment_promotions);
        // The code is typed with surrounding spaces and is still expected to be accepted.
        code.setText(" WELCOME10 ");
        promo.findViewById(R.id.apply_promocode).performClick();
        // The expected title comes from the app's own string resource, so the check follows any
        // change to that text.
        String applied = promo.getString(R.string.promotions_applyed_title);
        AppHost.follow(promo, () -> dialog().contains(applied), 5000);
        assertTrue(dialog(), dialog().contains(applied));
        // The server keeps the code as used: a second try is refused.
        promo.findViewById(R.id.apply_promocode).performClick();
        // The same field content is sent again; the refusal shows up as a dialog text.
        AppHost.follow(promo, () -> dialog().contains("Invalid code"), 5000);
        assertTrue(dialog(), dialog().contains("Invalid code"));
    }

    @Test
    public void inviteFriendsAsksFacebookLogin() throws Exception {
        // My Stuff's left button, signed in: the invite screen, which signs in to Facebook first.
        main.findViewById(R.id.search_button).performClick();
        // The click only records the started intent in Robolectric; the test then builds the
        // invite screen from that intent itself.
        Intent invite = shadowOf(main).getNextStartedActivity();
        assertEquals(InviteFriendsActivity.class.getName(), invite.getComponent().getClassName());
        // Within a second, the invite screen is expected to have moved on to the Facebook login
        // activity.
        Activity login = AppHost.follow(Robolectric.buildActivity(InviteFriendsActivity.class, invite).setup().get(),
                () -> false, 1000);
        assertEquals("com.facebook.FacebookActivity", login.getClass().getName());
    }

    @Test
    public void interestsStoredOnServer() throws Exception {
        // until waits for the interests list to load its "tacos" entry before any checkbox is
        // looked up.
        Activity interests = until(ChefSession.open(main, R.id.action_interest, UserInterestActivity.class), "tacos");
        CheckBox tacos = (CheckBox) AppHost.find(interests.getWindow().getDecorView(), "tacos");
        // The starting state is recorded so the test holds whatever the stub serves, flipping it
        // either way.
        boolean before = tacos.isChecked();
        tacos.performClick();
        // Leaving with back is the step the test relies on to send the changed interests.
        interests.onBackPressed();
        AppHost.follow(interests, () -> false, 2000);

        // Built directly without an intent, so the list has to be loaded again from the server.
        Activity again = until(Robolectric.buildActivity(UserInterestActivity.class).setup().get(), "tacos");
        assertEquals(!before, ((CheckBox) AppHost.find(again.getWindow().getDecorView(), "tacos")).isChecked());
    }
}
