/*
 * Drives the account screens end to end against a stub backend. Before each test, setUp starts the
 * backend, installs providers, stores FIRST_START_APP as false and takes the AppTrail that the
 * helpers compare against. The tests reach screens by building activities or clicking through
 * them, type into fields with type, and press buttons with click. They wait through AppHost.follow
 * on conditions about the trail, a shown dialog or CoreData's login state. Results are checked in
 * CoreData and SharedPreferencesManager, and tearDown hands the server back to AppHost.finish.
 */
package com.aldanor.jobs;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.aldanor.CoreData;
import com.aldanor.R;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.launch.AppHost;
import com.aldanor.launch.AppTrail;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.signinup.PreviousLoginFBDialog;
import com.aldanor.signinup.WelcomeSignUpActivity;
import com.aldanor.signinup.resetpassword.ResetPasswordActivity;
import com.aldanor.signinup.resetpassword.ResetPasswordErrorDialog;
import com.aldanor.signinup.resetpassword.ResetPasswordSuccessDialog;
import com.aldanor.signinup.signin.SignInActivity;
import com.aldanor.signinup.signin.SignInErrorDialog;
import com.aldanor.signinup.signup.SignUpEmailActivity;

import backendstub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** E-mail check, sign up, sign in, Facebook, reset password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * This is the intent extra through which the sign-in and sign-up screens receive the e-mail;
     * the tests both put it into intents and read it back from one.
     */
    private static final String EXTRA_EMAIL = "com.aldanor.signinup.basesigninupactivity.extras.External_email";

    /**
     * The server is kept only so tearDown can pass it to AppHost.finish.
     */
    private BackendServer server;
    private AppTrail trail;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startBackend();
        AppHost.installProviders();
        // Not the first start: the onboarding has been seen, as the app stores it.
        SharedPreferencesManager.getEditor().putBoolean(
                SharedPreferencesManager.PreferencesKeys.FIRST_START_APP.getLabel(), false).commit();
        trail = AppHost.trail();
    }

    @After
    public void tearDown() {
        AppHost.finish(server);
    }

    /** My Stuff's button opens the e-mail check; an unknown e-mail goes on to sign up, a known one to sign in. */
    @Test
    public void emailCheckRoutesToSignUpOrSignIn() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((MainActivity) main).navigateTo(MainActivityPage.MY_STUFF);
        // The wait starts from main and returns the activity that the next follow starts from. The
        // got_it_button is what My Stuff shows when the user is logged out.
        Activity current = AppHost.follow(main, () -> main.findViewById(R.id.got_it_button) != null, 20000);
        main.findViewById(R.id.got_it_button).performClick();
        Activity welcome = AppHost.follow(current, () -> trail.last() instanceof WelcomeSignUpActivity, 10000);

        // An e-mail the stub does not know leads to sign-up, and the same e-mail must arrive there
        // as the extra.
        Activity next = checkEmail(welcome, "new@eater.example");
        assertTrue(next instanceof SignUpEmailActivity);
        assertEquals("new@eater.example", next.getIntent().getStringExtra(EXTRA_EMAIL));

        // The second check starts a new welcome screen directly rather than navigating back.
        welcome = start(WelcomeSignUpActivity.class, new Intent());
        next = checkEmail(welcome, "sam@eater.example");
        assertTrue(next instanceof SignInActivity);
        // The sign-in screen shows the known e-mail in its field, so the value is read from the
        // view rather than from the intent.
        assertEquals("sam@eater.example", text(next, R.id.email));
    }

    /** The sign-up screen creates the account; the user is signed in and My Stuff opens. */
    @Test
    public void signUpCreatesAccount() throws Exception {
        Activity signUp = start(SignUpEmailActivity.class, new Intent().putExtra(EXTRA_EMAIL, "new@eater.example"));
        type(signUp, R.id.firstName, "Nia");
        type(signUp, R.id.lastName, "Park");
        type(signUp, R.id.password, "nia-pass");
        click(signUp, R.id.signUpButton);
        Activity main = AppHost.follow(signUp, () -> trail.last() instanceof MainActivity, 20000);
        assertTrue(main instanceof MainActivity);
        assertTrue(CoreData.getInstance().isUserLogged());
        // The stored e-mail is the one passed by extra; the sign-up form never typed it.
        assertEquals("new@eater.example", SharedPreferencesManager.getEmail());
        assertEquals("Nia", CoreData.getInstance().getUser().getFirst_name());
    }

    /** The sign-in screen signs the user in; a wrong password shows the error dialog. */
    @Test
    public void signInWithPassword() throws Exception {
        Activity signIn = start(SignInActivity.class, new Intent().putExtra(EXTRA_EMAIL, "sam@eater.example"));
        type(signIn, R.id.password, "wrong");
        click(signIn, R.id.cf_signin_log_in);
        // The wait polls for the error dialog on the sign-in screen itself. The assertion repeats
        // the condition, so a wait that ends without the dialog still fails here.
        AppHost.follow(signIn, () -> AppTrail.shown(signIn, SignInErrorDialog.class), 10000);
        assertTrue(AppTrail.shown(signIn, SignInErrorDialog.class));
        // A rejected password must leave no session behind.
        assertFalse(CoreData.getInstance().isUserLogged());

        // The same sign-in screen is reused after the error; the helper types over both fields.
        Activity main = signIn(signIn, "sam@eater.example", "sam-pass");
        assertTrue(main instanceof MainActivity);
        assertEquals("Sam", CoreData.getInstance().getUser().getFirst_name());
    }

    /** The Facebook button, and the e-mail check's "signs in with Facebook" dialog, hand over to Facebook's login. */
    @Test
    public void facebookLoginStarts() throws Exception {
        Activity signIn = start(SignInActivity.class, new Intent());
        click(signIn, R.id.cf_signin_log_in_with_fb);
        // Facebook's login activity is not run. The intent that the screen tried to start is taken
        // from the shadow, and assertFacebookLogin checks only its package prefix.
        assertFacebookLogin(shadowOf(signIn).getNextStartedActivity());

        Activity welcome = start(WelcomeSignUpActivity.class, new Intent());
        type(welcome, R.id.email, "ana@fb.example");
        click(welcome, R.id.login_continue_btn);
        // This e-mail is one the stub treats as a Facebook account, so continuing shows
        // PreviousLoginFBDialog instead of opening another screen.
        AppHost.follow(welcome, () -> AppTrail.shown(welcome, PreviousLoginFBDialog.class), 10000);
        assertTrue(AppTrail.shown(welcome, PreviousLoginFBDialog.class));
        // The dialog is found among the activity's fragments; its close button belongs to the
        // dialog's own view hierarchy, not to the activity's.
        for (android.app.Fragment dialog : welcome.getFragmentManager().getFragments()) {
            if (dialog instanceof PreviousLoginFBDialog) {
                ((DialogFragment) dialog).getDialog().findViewById(R.id.alert_previouslogin_close).performClick();
            }
        }
        // Closing the dialog still hands over to Facebook, and no session exists afterwards.
        assertFacebookLogin(shadowOf(welcome).getNextStartedActivity());
        assertFalse(CoreData.getInstance().isUserLogged());
    }

    private static void assertFacebookLogin(Intent next) {
        assertNotNull(next);
        // The class name is the failure message, so a wrong target shows what was started instead.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().startsWith("com.facebook."));
    }

    /** "Forgot password" passes the e-mail on; the server's 204 shows the success dialog, an unknown e-mail the error. */
    @Test
    public void resetPassword() throws Exception {
        Activity signIn = start(SignInActivity.class, new Intent().putExtra(EXTRA_EMAIL, "sam@eater.example"));
        click(signIn, R.id.cf_forgot_password);
        // The reset screen must arrive with the e-mail from sign-in already filled in.
        Activity reset = AppHost.follow(signIn, () -> trail.last() instanceof ResetPasswordActivity, 10000);
        assertEquals("sam@eater.example", text(reset, R.id.email));
        click(reset, R.id.reset_password);
        AppHost.follow(reset, () -> AppTrail.shown(reset, ResetPasswordSuccessDialog.class), 10000);
        assertTrue(AppTrail.shown(reset, ResetPasswordSuccessDialog.class));

        // The second attempt reuses the same reset screen with an e-mail the stub does not know.
        type(reset, R.id.email, "nobody@eater.example");
        click(reset, R.id.reset_password);
        AppHost.follow(reset, () -> AppTrail.shown(reset, ResetPasswordErrorDialog.class), 10000);
        assertTrue(AppTrail.shown(reset, ResetPasswordErrorDialog.class));
    }

    /** The menu's log out clears the session and My Stuff shows the logged-out screen. */
    @Test
    public void logOut() throws Exception {
        Activity main = signIn(start(SignInActivity.class, new Intent()), "sam@eater.example", "sam-pass");
        shadowOf(main).clickMenuItem(R.id.action_log_out);
        // The wait needs a MainActivity other than main that also shows the logged-out button.
        // This shows that logging out replaced the main screen rather than updating it in place.
        Activity after = AppHost.follow(main, () -> trail.last() != main && trail.last() instanceof MainActivity
                && trail.last().findViewById(R.id.got_it_button) != null, 20000);
        assertTrue(after != main);
        assertFalse(CoreData.getInstance().isUserLogged());
        // Logging out must clear the stored token as well as the in-memory session.
        assertNull(SharedPreferencesManager.getToken());
        assertNotNull(after.findViewById(R.id.got_it_button));
    }

    /** Log out for a chef: the chef's My Stuff menu holds Log out. */
    @Test
    public void chefLogsOutFromMyStuff() throws Exception {
        ChefSession.signIn();
        Activity main = ChefSession.main(MainActivityPage.MY_STUFF);
        // The condition is constant false, so this only lets the given limit pass while My Stuff
        // loads, before the menu is used.
        AppHost.follow(main, () -> false, 1500);
        ChefSession.pickMenuItem(main, R.id.action_log_out);
        AppHost.follow(main, () -> !CoreData.getInstance().isUserLogged(), 20000);
        assertFalse(CoreData.getInstance().isUserLogged());
        assertNull(SharedPreferencesManager.getToken());
    }

    private Activity signIn(Activity signIn, String email, String password) throws Exception {
        type(signIn, R.id.email, email);
        type(signIn, R.id.password, password);
        click(signIn, R.id.cf_signin_log_in);
        // Both conditions must hold, so a MainActivity on its own does not end the wait before the
        // session exists.
        return AppHost.follow(signIn, () -> trail.last() instanceof MainActivity && CoreData.getInstance().isUserLogged(), 20000);
    }

    private Activity checkEmail(Activity welcome, String email) throws Exception {
        // The count is taken before the click, so any newly created activity ends the wait
        // whatever its class; callers then assert which screen it is.
        int before = trail.created.size();
        type(welcome, R.id.email, email);
        click(welcome, R.id.login_continue_btn);
        return AppHost.follow(welcome, () -> trail.created.size() > before, 10000);
    }

    private Activity start(Class<? extends Activity> type, Intent intent) throws Exception {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        // The built activity goes through follow with a condition that is already true, and
        // callers use follow's result as the screen.
        return AppHost.follow(Robolectric.buildActivity(type, intent).setup().get(), () -> true, 1000);
    }

    /** Types into a field as a user does, clearing what it held first. */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText("");
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(Activity activity, int id) throws Exception {
        // Before each click, a short follow runs and finished activities are retired from the
        // trail, so the following waits on trail.last() and trail.created start from the current
        // screens.
        AppHost.follow(activity, () -> true, 100);
        trail.retireFinished();
        View view = activity.findViewById(id);
        // The enabled check names the view in its message, so a disabled button fails here rather
        // than later through a missing screen.
        assertTrue("enabled " + view, view.isEnabled());
        view.performClick();
    }

    private static String text(Activity activity, int id) {
        // Returns what the field currently holds, for checking prefilled e-mails.
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

}
