package com.aldanor.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;

import com.aldanor.AldaNor.R;
import com.aldanor.CoreData;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.launch.AppHost;
import com.aldanor.signinup.signin.SignInActivity;

import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Signs the demo chef in through the app's e-mail sign-in screen; shared by the t4 job tests. */
final class ChefSession {

    static final String EMAIL = "rosa@chef.example";
    static final String PASSWORD = "rosa-pass";

    private ChefSession() {
    }

    /** Signs in as the chef through the sign-in screen and answers the screen the app moved on to. */
    static Activity signIn() throws Exception {
        return signIn(EMAIL, PASSWORD, true);
    }

    /** Signs in through the sign-in screen and answers the screen the app moved on to. */
    static Activity signIn(String email, String password, boolean chef) throws Exception {
        AppHost.installProviders();
        Activity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The session store is process-wide and outlives a test: start from a logged-out state.
        CoreData.getInstance().userLogOut(signIn);
        ((EditText) signIn.findViewById(R.id.email)).setText(email);
        ((EditText) signIn.findViewById(R.id.password)).setText(password);
        signIn.findViewById(R.id.cf_signin_log_in).performClick();
        Activity main = AppHost.follow(signIn, () -> CoreData.getInstance().getUser() != null
                && (chef ? CoreData.getInstance().isChef() && CoreData.getInstance().getUser().getChef() != null
                        : signIn.isFinishing()), 20000);
        assertTrue("signed in as " + email, CoreData.getInstance().getUser() != null
                && chef == CoreData.getInstance().isChef());
        return main;
    }

    /** The main screen on the given bottom tab, started with the extra the app's own starter puts. */
    static Activity main(MainActivityPage page) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("com.aldanor.extras.SELECTED_ITEM", Parcels.wrap(page));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Picks an options menu item that the screen's menu holds, as a tap on it does. */
    static void pickMenuItem(Activity activity, int id) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        MenuItem item = menu.findItem(id);
        assertNotNull("menu item on screen", item);
        assertTrue("menu item shown", item.isVisible());
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
    }

    /** Picks the menu item on the screen and follows to the activity it starts. */
    static Activity open(Activity from, int menuItem, Class<? extends Activity> expected) throws Exception {
        pickMenuItem(from, menuItem);
        Activity a = AppHost.follow(from, () -> false, 500);
        assertEquals(expected, a.getClass());
        return a;
    }
}
