/*
 * Checks the dish screen's like bar: liking, saving to a list including a newly created one, and
 * sharing. Every test runs against a stub backend with a user signed in during setUp. dishScreen
 * and detailScreen build the detail activity as a card tap would, with the item wrapped by
 * Parceler, and wait until the like bar can be clicked. Persistence is shown by changing something
 * on one screen, pausing so the request completes, then opening a fresh screen for the same id and
 * reading its state. The two builders are package-visible statics, so other tests can open detail
 * screens the same way.
 */
package com.aldanor.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.aldanor.AldaNor.R;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.dish.Dish;
import com.aldanor.deeplink.DeeplinkActivity;
import com.aldanor.detail_screens.dishprofile.DishProfileActivity;
import com.aldanor.launch.AppHost;
import com.aldanor.share.crosspost.CrosspostActivity;

import backendstub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Like, save to a (new) list and share from the like bar of a dish screen. */
@RunWith(RobolectricTestRunner.class)
public class UserActionsTest {

    /**
     * Stub backend for this test, finished in tearDown.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startBackend();
        ChefSession.signIn();
    }

    @After
    public void tearDown() {
        AppHost.finish(server);
    }

    /** The dish screen as a tap on a dish card opens it, once its fresh copy shows the like bar. */
    static Activity dishScreen(String id) throws Exception {
        // Only the id is set, so the screen must fetch the rest of the dish from the server.
        Dish dish = new Dish();
        dish.setId(id);
        return detailScreen(dish);
    }

    /** The detail screen of a dish or venue as a tap on its card opens it, once the like bar shows. */
    static Activity detailScreen(DataFromServer item) throws Exception {
        // Both the target class and the extras key come from the item, so one helper serves dishes
        // and venues alike.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), item.getActivityClass())
                .putExtra(item.getActivityMainDataExtrasTag(), Parcels.wrap(item));
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = item.getActivityClass();
        // setup takes the activity through create, start and resume before the wait begins.
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        // The wait also requires a click listener, so a click made by the test right after this
        // reaches a handler instead of an unwired view.
        AppHost.follow(screen, () -> {
            View bar = screen.findViewById(R.id.like_view_container);
            return bar != null && bar.isShown() && bar.hasOnClickListeners();
        }, 10000);
        return screen;
    }

    /**
     * May return null or a dialog that has already been dismissed; callers wait on its contents.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void likeDishIsStoredOnServer() throws Exception {
        Activity dish = dishScreen("302");
        assertFalse(dish.findViewById(R.id.like_view).isSelected());
        dish.findViewById(R.id.like_view_container).performClick();
        // The like shows as selected at once after the click, before any server reply.
        assertTrue(dish.findViewById(R.id.like_view).isSelected());
        // This pause lets the like request reach the server before a second screen reads it.
        AppHost.follow(dish, () -> false, 2000);

        assertTrue(dishScreen("302").findViewById(R.id.like_view).isSelected());
    }

    /** A signed-in user opens a link that asks to like a dish: the dish screen likes it and the like is stored. */
    @Test
    public void likeLinkLikesDishOnServer() throws Exception {
        // The link carries a like request as a query parameter, and no dish screen is open when it
        // starts.
        CFUtils.startDeeplinkActivity(RuntimeEnvironment.getApplication(), "https://example.com/dishes/302?recommend=yes", null);
        DeepLinkTest.openDeeplink(DeepLinkTest.awaitStarted(DeeplinkActivity.class, 2000));
        // The deep link screen is expected to start the dish screen within 10 seconds; the test
        // builds it from that intent.
        Intent intent = DeepLinkTest.awaitStarted(DishProfileActivity.class, 10000);
        Activity dish = Robolectric.buildActivity(DishProfileActivity.class, intent).setup().get();
        // The like must appear without any tap, driven only by the link.
        AppHost.await("dish liked on its screen", () -> {
            View like = dish.findViewById(R.id.like_view);
            return like != null && like.isSelected();
        }, 10000);
        AppHost.follow(dish, () -> false, 2000);

        assertTrue(dishScreen("302").findViewById(R.id.like_view).isSelected());
    }

    @Test
    public void saveDishToNewList() throws Exception {
        Activity dish = dishScreen("302");
        assertFalse(dish.findViewById(R.id.save_view).isSelected());
        dish.findViewById(R.id.save_view_container).performClick();
        // The lists dialog is ready once it shows the existing list name.
        AppHost.follow(dish, () -> AppHost.texts(dialog().getWindow().getDecorView()).contains("Where I eat"), 5000);
        // Adding a list opens a second dialog, so later dialog() calls return that one.
        dialog().findViewById(R.id.addListButton).performClick();
        AppHost.follow(dish, () -> dialog().findViewById(R.id.editText) != null, 3000);
        // Held so its dismissal can still be checked after other dialogs appear.
        Dialog create = dialog();
        ((EditText) create.findViewById(R.id.editText)).setText(" Weeknight ");
        create.findViewById(R.id.actionButton).performClick();
        // The create dialog closing is the sign that the new list was accepted.
        AppHost.follow(dish, () -> !create.isShowing(), 5000);
        AppHost.follow(dish, () -> false, 1500);

        Activity again = dishScreen("302");
        // The save state on a fresh screen is read back from the server.
        assertTrue(again.findViewById(R.id.save_view).isSelected());
        again.findViewById(R.id.save_view_container).performClick();
        // The new list's name must be offered in the lists dialog of the fresh screen.
        AppHost.follow(again, () -> AppHost.texts(dialog().getWindow().getDecorView()).contains("Weeknight"), 5000);
        assertTrue(AppHost.texts(dialog().getWindow().getDecorView()).contains("Weeknight"));
    }

    @Test
    public void shareDishOpensCrosspost() throws Exception {
        Activity dish = dishScreen("302");
        dish.findViewById(R.id.share_view).performClick();
        // The activity in front after the share tap must be the crosspost screen.
        Activity share = AppHost.follow(dish, () -> false, 3000);
        assertEquals(CrosspostActivity.class, share.getClass());
        // The crosspost screen holds the dish and the share text built from it and its venue.
        String text = AppHost.texts(share.getWindow().getDecorView());
        assertTrue(text, text.contains("Margherita Pizza from Trattoria Rosa"));
    }

    /** The user edits the share text, leaves the app and comes back: the edited text is still there. */
    @Test
    public void crosspostKeepsEditedTextAfterLeavingApp() throws Exception {
        Activity dish = dishScreen("302");
        dish.findViewById(R.id.share_view).performClick();
        // Idling the main looper lets the share click's activity start be recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<CrosspostActivity> share =
                Robolectric.buildActivity(CrosspostActivity.class, shadowOf(dish).getNextStartedActivity()).setup();
        EditText text = share.get().findViewById(R.id.editText);
        text.setText("Best pizza in town");
        // A full pause, stop, restart and resume cycle stands in for leaving the app and coming
        // back; the same view object is read afterwards.
        share.pause().stop().restart().resume();
        assertEquals("Best pizza in town", text.getText().toString());
    }
}
