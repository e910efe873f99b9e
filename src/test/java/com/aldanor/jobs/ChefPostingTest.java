/*
 * Exercises a chef's posting jobs against a stub backend. setUp starts the server, signs the chef
 * in and opens My Stuff, waiting until "Rosa Marin" appears. Each test then walks from main
 * through the post screens, checking the activity class after every step. Posts are sent through
 * send or postAndCheckStats, which wait for SuccessNewPostDialog. Some tests then query the server
 * through DataFromServerProvider's REST API to confirm that the change landed there.
 */
package com.aldanor.jobs;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.aldanor.AldaNor.R;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.post.Post;
import com.aldanor.data.venue.Venue;
import com.aldanor.detail_screens.chefprofile.pages.ChefBehinfTheScenesFragment;
import com.aldanor.detail_screens.chefprofile.pages.ChefProfilePostViewHolder;
import com.aldanor.detail_screens.venueprofile.venueaddreviewprofile.VenueAddReviewActivity;
import com.aldanor.launch.AppHost;
import com.aldanor.launch.AppTrail;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.newpost.NewPostActivity;
import com.aldanor.newpost.SuccessNewPostDialog;
import com.aldanor.newpost.casescreen.NewPostStartScreenActivity;
import com.aldanor.newpost.newdish.AddNewDishActivity;
import com.aldanor.search.venues.adddish.SearchVenuesActivityAddDish;
import com.aldanor.stats.StatsActivity;
import com.aldanor.useractivities.ActivitiesActivity;
import com.roughike.bottombar.BottomBar;

import java.util.List;

import backendstub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Chef jobs: new post, dish review and new dish, edit post, stats, activity feed. */
@RunWith(RobolectricTestRunner.class)
public class ChefPostingTest {

    private BackendServer server;
    /**
     * Set in setUp and shared by every test as the starting screen.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startBackend();
        ChefSession.signIn();
        main = ChefSession.main(MainActivityPage.MY_STUFF);
        // The tests begin only after the chef's name is on screen.
        AppHost.follow(main, () -> AppHost.texts(main).contains("Rosa Marin"), 10000);
    }

    @After
    public void tearDown() {
        AppHost.finish(server);
    }

    /** Sends the post and waits for the success dialog. */
    private static void send(Activity post) throws Exception {
        post.findViewById(R.id.post).performClick();
        // The wait ends when SuccessNewPostDialog is shown on the post screen.
        AppHost.follow(post, () -> AppTrail.shown(post, SuccessNewPostDialog.class), 10000);
    }

    /** Sends the post and takes the success dialog's "check stats" option. */
    private static Activity postAndCheckStats(Activity post) throws Exception {
        send(post);
        // The dialog is found among the post screen's fragments; its first option leads to stats.
        for (android.app.Fragment f : post.getFragmentManager().getFragments()) {
            if (f instanceof SuccessNewPostDialog) {
                ((SuccessNewPostDialog) f).getDialog().findViewById(R.id.buttonOptionOne).performClick();
            }
        }
        // The condition is constant false, so the result is whatever follow returns at its limit,
        // and the assertion expects StatsActivity.
        Activity stats = AppHost.follow(post, () -> false, 500);
        assertEquals(StatsActivity.class, stats.getClass());
        return stats;
    }

    @Test
    public void chefStats() throws Exception {
        Activity stats = ChefSession.open(main, R.id.action_stats, StatsActivity.class);
        // The wait ends on the label, and the assertions then check the exact counts, singular "1
        // dish".
        AppHost.follow(stats, () -> AppHost.texts(stats).contains("dish I reviewed"), 10000);
        String text = AppHost.texts(stats);
        assertTrue(text, text.contains("1 dish reviewed by a chef"));
        assertTrue(text, text.contains("1 dish I reviewed"));
    }

    @Test
    public void activityFeed() throws Exception {
        Activity activities = ChefSession.open(main, R.id.activity, ActivitiesActivity.class);
        RecyclerView list = activities.findViewById(R.id.recyclerView);
        AppHost.follow(activities, () -> list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // "ago ago" would mean a relative time with its suffix doubled.
        assertFalse(AppHost.texts(activities).contains("TABLE FOR ONE"));
        assertFalse(AppHost.texts(activities), AppHost.texts(activities).contains("ago ago"));
    }

    @Test
    public void saySomethingPostsAndOffersStats() throws Exception {
        ((BottomBar) main.findViewById(R.id.bottomBar)).getTabWithId(R.id.add).performClick();
        // As in the steps below, the wait only lets the limit pass, and the returned screen's
        // class is asserted.
        Activity start = AppHost.follow(main, () -> false, 500);
        assertEquals(NewPostStartScreenActivity.class, start.getClass());
        start.findViewById(R.id.other_post).performClick();
        Activity post = AppHost.follow(start, () -> false, 500);
        assertEquals(NewPostActivity.class, post.getClass());

        // Text is required.
        post.findViewById(R.id.post).performClick();
        AppHost.follow(post, () -> false, 300);
        assertTrue(SettingsTest.dialog().contains(post.getString(R.string.no_text_error)));

        ((EditText) post.findViewById(R.id.new_post_happening_content)).setText("Fresh tagliatelle tonight.");
        postAndCheckStats(post);
    }

    /** A dish review from the ADD tab: a venue with dishes that is not the chef's own opens the dish chooser. */
    @Test
    public void reviewDishPicksVenueThenDish() throws Exception {
        ((BottomBar) main.findViewById(R.id.bottomBar)).getTabWithId(R.id.add).performClick();
        Activity start = AppHost.follow(main, () -> false, 500);
        start.findViewById(R.id.review_dish).performClick();
        Activity search = AppHost.follow(start, () -> false, 500);
        assertEquals(SearchVenuesActivityAddDish.class, search.getClass());
        // The venue row appears only after the search results load, so the tap waits for its text.
        AppHost.follow(search, () -> AppHost.find(search.getWindow().getDecorView(), "La Reyes Hayes") != null, 10000);
        AppHost.tap(search.getWindow().getDecorView(), "La Reyes Hayes");
        Activity chooser = AppHost.follow(search, () -> false, 1000);
        assertEquals(VenueAddReviewActivity.class, chooser.getClass());
        AppHost.follow(chooser, () -> AppHost.find(chooser.getWindow().getDecorView(), "Tacos al Pastor") != null, 10000);
        AppHost.tap(chooser.getWindow().getDecorView(), "Tacos al Pastor");
        Activity post = AppHost.follow(chooser, () -> false, 500);
        assertEquals(NewPostActivity.class, post.getClass());
        ((EditText) post.findViewById(R.id.new_post_happening_content)).setText("Sweet and briny.");
        postAndCheckStats(post);
    }

    @Test
    public void reviewDishFromDishScreen() throws Exception {
        Activity dish = UserActionsTest.dishScreen("303");
        // The add-review row follows the dish header, below the first screen.
        HomeTabsTest.recycler(dish.getWindow().getDecorView()).scrollToPosition(1);
        AppHost.follow(dish, () -> dish.findViewById(R.id.dish_add_review_text) != null, 5000);
        // The tap goes to the first child of the label's parent, which is the clickable row.
        View row = ((ViewGroup) dish.findViewById(R.id.dish_add_review_text).getParent()).getChildAt(0);
        row.performClick();
        Activity post = AppHost.follow(dish, () -> false, 500);
        assertEquals(NewPostActivity.class, post.getClass());
        ((EditText) post.findViewById(R.id.new_post_happening_content)).setText("Best nigiri in town.");
        Activity stats = postAndCheckStats(post);
        // The server now counts the new review.
        AppHost.follow(stats, () -> AppHost.texts(stats).contains("dishes I reviewed"), 10000);
        assertTrue(AppHost.texts(stats), AppHost.texts(stats).contains("2 dishes I reviewed"));
    }

    @Test
    public void addDishToOwnVenueWithReview() throws Exception {
        // Only the id is set; 201 is the chef's own venue, which is why the add-dish action is
        // offered.
        Venue venue = new Venue();
        venue.setId("201");
        Activity screen = UserActionsTest.detailScreen(venue);
        String addDish = screen.getString(R.string.add_dish_to_my_venue);
        AppHost.follow(screen, () -> AppHost.texts(screen).contains(addDish), 10000);
        AppHost.tap(screen.getWindow().getDecorView(), addDish);
        Activity dish = AppHost.follow(screen, () -> false, 500);
        assertEquals(AddNewDishActivity.class, dish.getClass());
        // The dish name is required.
        dish.findViewById(R.id.post).performClick();
        AppHost.follow(dish, () -> false, 300);
        assertTrue(SettingsTest.dialog().contains(dish.getString(R.string.no_text_error)));
        ((EditText) dish.findViewById(R.id.popup_edit_post_dish_name)).setText("Lemon Ricotta Ravioli");
        dish.findViewById(R.id.post).performClick();
        Activity post = AppHost.follow(dish, () -> false, 500);
        assertEquals(NewPostActivity.class, post.getClass());
        ((EditText) post.findViewById(R.id.new_post_happening_content)).setText("New on our menu.");
        postAndCheckStats(post);
        // The dish was made on the server at this venue.
        List<Dish> dishes = DataFromServerProvider.getInstance().getRestAPI()
                .getVenueDishes("201", 1, 50, 37.76, -122.42).execute().body();
        assertTrue(dishes.stream().anyMatch(d -> "Lemon Ricotta Ravioli".equals(d.getName())));
    }

    /** An own post on BEHIND THE SCENES opens in the editor, and the edit reaches the server. */
    @Test
    public void editOwnPostFromChefProfile() throws Exception {
        String edit = main.getString(R.string.edit_post);
        HomeTabsTest.selectPage(main, "BEHIND THE SCENES");
        // The edit action appears only once the chef's own posts are loaded in the fragment.
        HomeTabsTest.awaitText(main, ChefBehinfTheScenesFragment.class, edit);
        AppHost.tap(HomeTabsTest.find(main, ChefBehinfTheScenesFragment.class).getView(), edit);
        Activity post = AppHost.follow(main, () -> false, 500);
        assertEquals(NewPostActivity.class, post.getClass());
        EditText text = post.findViewById(R.id.new_post_happening_content);
        // The editor opens prefilled with the existing body.
        assertEquals("Our tiramisu is back on the menu this week.", text.getText().toString());
        text.setText("Tiramisu and panna cotta this week.");
        send(post);
        // Chef 101's posts are read back from the server to confirm the edited body.
        List<Post> posts = DataFromServerProvider.getInstance().getRestAPI()
                .getChefPosts("101", 1, 20, 37.76, -122.42, true, false).execute().body();
        assertTrue(posts.stream().anyMatch(p -> "Tiramisu and panna cotta this week.".equals(p.getBody())));

        // Another chef's post shows no edit view.
        Chef other = new Chef();
        // Chef 104 is another chef, so the edit action must not appear on that profile.
        other.setId("104");
        Activity profile = UserActionsTest.detailScreen(other);
        HomeTabsTest.selectPage(profile, "BEHIND THE SCENES");
        // The wait requires a post holder at position 0, so the absence of edit is checked against
        // a loaded list rather than an empty one.
        HomeTabsTest.await("a post row", () -> {
            ChefBehinfTheScenesFragment page = HomeTabsTest.find(profile, ChefBehinfTheScenesFragment.class);
            RecyclerView list = page == null ? null : HomeTabsTest.recycler(page.getView());
            return list != null && list.findViewHolderForAdapterPosition(0) instanceof ChefProfilePostViewHolder;
        });
        assertFalse(HomeTabsTest.texts(HomeTabsTest.find(profile, ChefBehinfTheScenesFragment.class)).contains(edit));
    }
}
