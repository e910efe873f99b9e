/*
 * Drives the home toolbar's search in a Robolectric main activity backed by a stub server,
 * checking fragments found by class and the texts they show. Each test opens search with the
 * search button. It then uses await or awaitText to wait for whatever fragment or text an
 * asynchronous load brings, because a click only starts server requests and fragment transactions.
 * The backend is started before each test and finished after it, so tests share no server state.
 * Within a single test, a search made earlier must be offered again later.
 */
package com.aldanor.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.aldanor.AldaNor.R;
import com.aldanor.SearchViewItem;
import com.aldanor.bottomnavigationbar.MainActivity;
import com.aldanor.home.common.ScenePageFragment;
import com.aldanor.home.map.list.FeedMeDishesFragment;
import com.aldanor.mainactivitycommon.MainActivityPage;
import com.aldanor.home.search.SearchTagsFragment;
import com.aldanor.home.search.SearchTrendingFragment;
import com.aldanor.search.venues.SearchLocationFragment;
import com.aldanor.launch.AppHost;

import backendstub.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.aldanor.jobs.HomeTabsTest.await;
import static com.aldanor.jobs.HomeTabsTest.awaitText;
import static com.aldanor.jobs.HomeTabsTest.find;
import static com.aldanor.jobs.HomeTabsTest.home;
import static com.aldanor.jobs.HomeTabsTest.recycler;
import static com.aldanor.jobs.HomeTabsTest.selectTab;
import static com.aldanor.jobs.HomeTabsTest.texts;
import static org.junit.Assert.assertTrue;

/** Search from the home toolbar (tags, recent searches, suggestions, "see all", typed query). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Stub server for the current test, kept so tearDown can pass it back to AppHost.finish.
     */
    private BackendServer mServer;

    @Before
    public void setUp() throws Exception {
        mServer = AppHost.startBackend();
        // Providers are installed after the backend has started and before any test opens the main
        // activity.
        AppHost.installProviders();
    }

    @After
    public void tearDown() {
        AppHost.finish(mServer);
    }

    @Test
    public void tagSearchShowsSuggestionsAndSeeAllOpensTheDishesList() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.search_button).performClick();
        awaitText(main, SearchTagsFragment.class, "pasta");
        // Tapping the tag chip runs a search for that tag, and the trending page takes the place
        // of the tags page.
        AppHost.find(find(main, SearchTagsFragment.class).getView(), "pasta").performClick();
        awaitText(main, SearchTrendingFragment.class, "Trending dishes");
        String suggestions = texts(find(main, SearchTrendingFragment.class));
        assertTrue(suggestions, suggestions.contains("Cacio e Pepe"));
        View dishes = AppHost.find(find(main, SearchTrendingFragment.class).getView(), "Trending dishes");
        // The "see all" link has no text to search for, so it is found by position: the second
        // child of the section title's parent. If the layout reorders that header, this index
        // points at the wrong view.
        View seeAll = ((ViewGroup) dishes.getParent()).getChildAt(1);
        seeAll.performClick();
        // All three conditions must hold at once: the map page's query is now the tag, the dishes
        // fragment exists, and its list holds exactly one item. That single dish is the one whose
        // venue name the next assertion reads.
        await("dishes list for the query", () -> "pasta".equals(main.getSearchQuery(MainActivityPage.MAP_PAGE))
                && find(main, FeedMeDishesFragment.class) != null
                && recycler(find(main, FeedMeDishesFragment.class).getView()).getAdapter().getItemCount() == 1);
        assertTrue(texts(find(main, FeedMeDishesFragment.class)).contains("Trattoria Rosa"));
    }

    @Test
    public void aSearchIsOfferedAsRecentNextTime() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.search_button).performClick();
        awaitText(main, SearchTagsFragment.class, "tacos");
        AppHost.find(find(main, SearchTagsFragment.class).getView(), "tacos").performClick();
        awaitText(main, SearchTrendingFragment.class, "Tacos al Pastor");
        main.findViewById(R.id.search_button).performClick();
        // The button is clicked twice, leaving the open search and entering it again, so the tags
        // page is built afresh and must list the earlier tag among recent searches.
        main.findViewById(R.id.search_button).performClick();
        await("recent searches", () -> find(main, SearchTagsFragment.class) != null);
        View recent = find(main, SearchTagsFragment.class).getView().findViewById(R.id.recentTagsRecyclerView);
        // isShown is true only if the recent list and all its ancestors are visible, so an
        // inflated but hidden recent section keeps the wait going.
        await("recent tacos", () -> recent.isShown() && AppHost.find(recent, "tacos") != null);
    }

    @Test
    public void typedSearchOnStoriesFiltersTheWatchPage() throws Exception {
        MainActivity main = home();
        // The stories tab is selected first, so the typed query is applied to the STORIES page
        // rather than the map page.
        selectTab(main, R.id.cf_stories);
        await("watch page", () -> texts(find(main, ScenePageFragment.class)).contains("Making Cacio e Pepe"));
        main.findViewById(R.id.search_button).performClick();
        EditText field = ((SearchViewItem) main.findViewById(R.id.search_view)).getEditText();
        field.setText("sushi");
        // Setting the text alone does not submit it; the editor action stands in for the
        // keyboard's search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The old video must also disappear, which shows the watch list was replaced by the
        // query's results rather than extended.
        await("videos for the query", () -> "sushi".equals(main.getSearchQuery(MainActivityPage.STORIES))
                && texts(find(main, ScenePageFragment.class)).contains("Knife Skills with Kenji")
                && !texts(find(main, ScenePageFragment.class)).contains("Making Cacio e Pepe"));
    }

    /** With search open, tapping the toolbar's city field shows the city search page; tapping the search field again brings the tags back. */
    @Test
    public void tappingTheCityFieldInOpenSearchShowsCitySearchThenTags() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.search_button).performClick();
        awaitText(main, SearchTagsFragment.class, "pasta");
        EditText city = main.findViewById(R.id.toolbar_title);
        // Focus, not a click, is what the test relies on to switch pages, so the title field's
        // focus handling drives this step.
        city.requestFocus();
        // The tags fragment must be gone, not just covered, before the city page counts as shown.
        await("city search page", () -> find(main, SearchLocationFragment.class) != null
                && find(main, SearchTagsFragment.class) == null);
        ((SearchViewItem) main.findViewById(R.id.search_view)).getEditText().requestFocus();
        awaitText(main, SearchTagsFragment.class, "pasta");
        // Returning to the search field removes the city page again instead of stacking the tags
        // page over it.
        assertTrue(find(main, SearchLocationFragment.class) == null);
    }
}
