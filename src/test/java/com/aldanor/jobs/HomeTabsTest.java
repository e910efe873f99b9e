/*
 * Builds the home MainActivity against a fresh backend, then drives its bottom tabs, page tabs and
 * filter screen, polling until fragments show expected text. find walks the support fragment tree
 * depth-first through child managers, while findTabs and recycler walk the view hierarchy
 * depth-first. texts flattens a fragment's views into one string for contains checks. Screens the
 * home screen starts are read from its shadow's started-intent queue and built by hand. Filter
 * results are fed back with receiveResult, as the framework would deliver them.
 */
package com.aldanor.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldanor.AldaNor.R;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.detail_screens.videoprofile.VideoProfileActivity;
import com.aldanor.filter.FilterActivity;
import com.aldanor.home.common.ScenePageFragment;
import com.aldanor.home.common.holders.AdSpotViewHolder;
import com.aldanor.home.map.FeedMeViewPagerFragment;
import com.aldanor.home.map.experts.FeedMeChefsFragment;
import com.aldanor.home.map.list.FeedMeDishesFragment;
import com.aldanor.home.map.mapvenues.FeedMeMapVenuesClustersFragment;
import com.aldanor.home.stories.StoriesFragment;
import com.aldanor.home.treanding.pages.FeaturedPageFragment;
import com.aldanor.home.treanding.pages.MakeMoneyFragment;
import com.aldanor.home.treanding.pages.TrendingPageFragment;
import com.aldanor.launch.AppHost;
import com.roughike.bottombar.BottomBar;

import java.util.function.BooleanSupplier;

import backendstub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The TRENDING, MAP and STORIES tabs of the home screen and the filter. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * Started fresh in setUp and passed to AppHost.finish in tearDown.
     */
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

    /** The home screen as the app's start builds it. */
    static MainActivity home() {
        // Built with no intent extras, so the main screen opens on its default tab.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Idles the main looper (without following started activities) until done() holds. */
    static void await(String what, BooleanSupplier done) throws Exception {
        // The polling is capped at 20 s; awaitText relies on a timeout failing as an
        // AssertionError.
        AppHost.await(what, done, 20000);
    }

    static void selectTab(Activity activity, int tabId) {
        BottomBar bar = activity.findViewById(R.id.bottomBar);
        // A click on the tab view selects it the way a user tap does.
        bar.getTabWithId(tabId).performClick();
    }

    /** The added fragment of the given class anywhere under the activity, or null. */
    static <F extends Fragment> F find(Activity activity, Class<F> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager(), type);
    }

    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        // Fragments are visited in the manager's order, and the first depth-first match wins.
        for (Fragment fragment : manager.getFragments()) {
            // Null or detached entries are skipped, and their children are not searched either.
            if (fragment == null || !fragment.isAdded()) {
                continue;
            }
            // A matching fragment without a view is not returned, but its child fragments are
            // still searched.
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
            F inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static String texts(Fragment fragment) {
        // Answers an empty string while a page is missing or has no view, so contains checks stay
        // false instead of throwing.
        return fragment == null || fragment.getView() == null ? "" : AppHost.texts(fragment.getView());
    }

    static <F extends Fragment> void awaitText(Activity activity, Class<F> page, String text) throws Exception {
        try {
            await(page.getSimpleName() + " showing " + text, () -> texts(find(activity, page)).contains(text));
        } catch (AssertionError e) {
            // Rethrows with the whole screen's text, so a timeout shows what was actually shown.
            throw new AssertionError(e.getMessage() + "; on screen:\n" + AppHost.texts(activity.getWindow().getDecorView()));
        }
    }

    static void selectPage(Activity activity, String title) throws Exception {
        // Waits until a shown TabLayout holds a tab with the title, since page tabs arrive with
        // server data.
        await("page tab " + title, () -> findTabs(activity.getWindow().getDecorView(), title) != null);
        TabLayout tabs = findTabs(activity.getWindow().getDecorView(), title);
        // The loop has no break, so every tab carrying that title is selected.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (title.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
    }

    private static TabLayout findTabs(View view, String title) {
        // isShown keeps TabLayouts on hidden pages from matching.
        if (view instanceof TabLayout && view.isShown()) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (title.contentEquals(tabs.getTabAt(i).getText())) {
                    return tabs;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TabLayout found = findTabs(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The view itself is checked before its children, so the outermost RecyclerView found
     * depth-first is answered.
     */
    static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void trendingFeedShowsCardsAndAdSlotsWithoutAdService() throws Exception {
        MainActivity main = home();
        awaitText(main, TrendingPageFragment.class, "Brunch Across Town");
        RecyclerView list = recycler(find(main, TrendingPageFragment.class).getView());
        // The assertions below need an adapter position 3.
        assertTrue("more than three rows", list.getAdapter().getItemCount() > 4);
        // The fourth row is an ad slot; its ad cannot load here and the feed goes on.
        list.scrollToPosition(4);
        // Scrolling to position 4 lays out the rows up to it, so position 3 gets a view holder.
        await("ad row bound", () -> list.findViewHolderForAdapterPosition(3) != null);
        assertTrue(list.findViewHolderForAdapterPosition(3) instanceof AdSpotViewHolder);
        // The screen stays open although the ad could not load.
        assertFalse(main.isFinishing());
    }

    /** The user scrolls the TRENDING feed to its end: the last row shows its last card, the oldest dish. */
    @Test
    public void trendingFeedEndsWithItsLastCard() throws Exception {
        MainActivity main = home();
        awaitText(main, TrendingPageFragment.class, "Brunch Across Town");
        RecyclerView list = recycler(find(main, TrendingPageFragment.class).getView());
        // The last adapter index is count - 1; with 10 rows that is 9.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The condition is never true, so this only runs the looper for 500 ms while the scrolled
        // rows lay out.
        AppHost.follow(main, () -> false, 500);
        View last = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        assertNotNull("last row: " + AppHost.texts(last), AppHost.find(last, "Cacio e Pepe"));
    }

    /** The user taps the description of a video card in the TRENDING feed: the video's screen opens. */
    @Test
    public void trendingVideoDescriptionOpensTheVideo() throws Exception {
        MainActivity main = home();
        awaitText(main, TrendingPageFragment.class, "Brunch Across Town");
        // The second card is the newest video.
        recycler(find(main, TrendingPageFragment.class).getView()).scrollToPosition(1);
        awaitText(main, TrendingPageFragment.class, "Slicing fish for nigiri.");
        // Drops the screens the home screen opened on its own, such as the first-start welcome.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        // With the queue emptied, the next started intent can only come from this tap.
        AppHost.tap(find(main, TrendingPageFragment.class).getView(), "Slicing fish for nigiri.");
        // Runs the click's posted work before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(VideoProfileActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void featuredTagPageShowsTheTagsContent() throws Exception {
        MainActivity main = home();
        // The #pasta page tab only appears once the featured tags load.
        await("featured tab title", () -> findTabs(main.getWindow().getDecorView(), "#pasta") != null);
        selectPage(main, "#pasta");
        awaitText(main, FeaturedPageFragment.class, "Cacio e Pepe");
        // Every row of the tag's content gets a card.
        RecyclerView list = recycler(find(main, FeaturedPageFragment.class).getView());
        // Scrolls to the last row so that it gets bound.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.follow(main, () -> false, 500);
        assertNotNull(list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1));
    }

    @Test
    public void makeMoneyPageListsBrandDealsForChefs() throws Exception {
        // Signs in as the chef before the home screen is built.
        ChefSession.signIn();
        MainActivity main = home();
        await("make money tab", () -> findTabs(main.getWindow().getDecorView(), "Make money") != null);
        awaitText(main, MakeMoneyFragment.class, "Recipe Video Partner");
    }

    @Test
    public void storiesTabShowsVideosStoriesAndGuides() throws Exception {
        MainActivity main = home();
        selectTab(main, R.id.cf_stories);
        await("watch page", () -> texts(find(main, ScenePageFragment.class)).contains("Making Cacio e Pepe"));
        selectPage(main, "Read");
        await("read page", () -> AppHost.texts(main.getWindow().getDecorView()).contains("Rosa's Sunday Sauce"));
        selectPage(main, "Guides");
        await("guide page", () -> AppHost.texts(main.getWindow().getDecorView()).contains("Brunch Across Town"));
    }

    @Test
    public void mapShowsMarkersAndTheTappedVenuesCard() throws Exception {
        MainActivity main = home();
        selectTab(main, R.id.guide_me);
        await("map page", () -> find(main, FeedMeMapVenuesClustersFragment.class) != null);
        // Play services would hand the page its map here; the map engine is a stand-in without tiles.
        MapEngine engine = new MapEngine();
        // The map is handed straight to the page's onMapReady.
        find(main, FeedMeMapVenuesClustersFragment.class).onMapReady(engine.mMap);
        // The engine records each marker's snippet; the venue ids 201 and 204 must both be there.
        await("venue markers", () -> engine.mSnippets.contains("201") && engine.mSnippets.contains("204"));
        assertTrue(engine.tap("201"));
        awaitText(main, FeedMeMapVenuesClustersFragment.class, "Trattoria Rosa");
    }

    @Test
    public void listPageGroupsNearbyDishesByVenue() throws Exception {
        MainActivity main = home();
        selectTab(main, R.id.guide_me);
        // selectPage itself waits for the List tab to appear.
        selectPage(main, "List");
        awaitText(main, FeedMeDishesFragment.class, "Margherita Pizza");
        assertTrue(texts(find(main, FeedMeDishesFragment.class)).contains("Trattoria Rosa"));
    }

    @Test
    public void expertsPageListsNearbyChefs() throws Exception {
        MainActivity main = home();
        selectTab(main, R.id.guide_me);
        selectPage(main, "Experts");
        awaitText(main, FeedMeChefsFragment.class, "Chef Rosa Marin");
    }

    @Test
    public void filterNarrowsTheMapTabAndShowsItsBanner() throws Exception {
        MainActivity main = home();
        selectTab(main, R.id.guide_me);
        selectPage(main, "Experts");
        // Kenji Sato must be listed before filtering, so that his absence afterwards means
        // something.
        awaitText(main, FeedMeChefsFragment.class, "Chef Kenji Sato");
        main.findViewById(R.id.filter_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(main);
        // The filter is started for a result, so it sits in the for-result queue.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), request.getComponent().getClassName());
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request).setup().get();
        View screen = filter.getWindow().getDecorView();
        // The neighborhood button shows once the city's neighborhoods have loaded.
        await("neighborhoods of the city", () -> screen.findViewById(R.id.filter_neighborhood_button).isShown());
        // Picks the "$" price option.
        AppHost.find(screen, "$").performClick();
        AppHost.find(screen, "Apply").performClick();
        // Apply closes the filter screen, setting the result that is read next.
        assertTrue(filter.isFinishing());
        // Delivers the filter's result to the main screen, as the framework would on return.
        shadow.receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The filtered list keeps Lucia Reyes and drops Kenji Sato.
        await("filtered experts", () -> texts(find(main, FeedMeChefsFragment.class)).contains("Chef Lucia Reyes")
                && !texts(find(main, FeedMeChefsFragment.class)).contains("Chef Kenji Sato"));
        // The banner on the map pager shows the applied filter as its text.
        TextView banner = find(main, FeedMeViewPagerFragment.class).getView().findViewById(R.id.searchText);
        assertTrue(banner.isShown());
        assertEquals("$", banner.getText().toString());
    }

    @Test
    public void storiesFilterSortsThroughTheSearchAndShowsItsBanner() throws Exception {
        MainActivity main = home();
        selectTab(main, R.id.cf_stories);
        await("watch page", () -> texts(find(main, ScenePageFragment.class)).contains("Making Cacio e Pepe"));
        main.findViewById(R.id.filter_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request).setup().get();
        View screen = filter.getWindow().getDecorView();
        // Stories have no neighborhoods or cuisines to pick.
        assertFalse(screen.findViewById(R.id.filter_neighborhood_button).isShown());
        // Picks the Newest sort option.
        AppHost.find(screen, "Newest").performClick();
        AppHost.find(screen, "Apply").performClick();
        shadowOf(main).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The stories banner shows the sort in lower case, "newest".
        await("stories banner", () -> "newest".contentEquals(((TextView) find(main, StoriesFragment.class).getView()
                .findViewById(R.id.search_text)).getText()));
        // The watch page still lists its video after the sort is applied.
        awaitText(main, ScenePageFragment.class, "Making Cacio e Pepe");
    }
}
