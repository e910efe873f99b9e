/*
 * Search screen for suggestions that reuses SearchVenuesActivity's search flow but supplies
 * SearchSuggestFragment instances, its hint and its search event. A filter map, read from the
 * intent extra or from saved state, is passed into each new fragment, and the search box text is
 * stored in it under the key "q". The activity also remembers whether the city came through
 * setFactCity or setCity and hands that flag to the fragment built for a search.
 */
package com.aldanor.search.suggest;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;

import com.aldanor.AldaNor.R;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.data.city.City;
import com.aldanor.search.venues.SearchVenuesActivity;

import java.util.HashMap;

import org.parceler.Parcels;

public class SearchSuggestActivity extends SearchVenuesActivity {

    public final static String TAG = SearchSuggestActivity.class.getSimpleName();

    public static final String EXTRAS_FILTER_DATA = "com.aldanor.search.suggest.SearchSuggestActivity.EXTRAS.filter_data";

    public static final String SAVED_FILTRES = "SearchSuggestActivitySavedFiltres";

    /**
     * Filter values keyed by name; null until read from the intent or saved state, or until a
     * non-empty search creates it.
     */
    HashMap<String, String> mFilterMap = null;

    private boolean mIsIsFactCity = false;

    @Override
    public BaseFragment getNewFragmentInstance() {

        // The intent extra is read only while the map is still null, so a map restored in onCreate
        // or grown by a search is not replaced.
        if (getIntent() != null && getIntent().hasExtra(EXTRAS_FILTER_DATA) && mFilterMap == null) {
            mFilterMap = Parcels.unwrap((Parcelable) getIntent().getExtras().get(EXTRAS_FILTER_DATA));
        }

        BaseFragment fragment;
        // A missing or empty map gives a plain fragment instead of one built from filters.
        if (mFilterMap != null && !mFilterMap.isEmpty()) {
            fragment = SearchSuggestFragment.newInstance(mFilterMap);
        } else {
            fragment = new SearchSuggestFragment();
        }
        return fragment;
    }

    @Override
    protected int getMainSearchHint() {
        return R.string.search_suggest_hint;
    }

    @NonNull
    @Override
    protected String getMainSearchEvent() {
        return "SearchSuggestFragmentSearchEvent";
    }

    @Override
    protected String getMainFragmentClass() {
        return SearchSuggestFragment.class.getSimpleName();
    }

    @Override
    protected BaseFragment getMainSearchFragment() {

        // A non-empty trimmed query is stored under "q" in the shared map; an empty query leaves
        // any earlier "q" value in place.
        String search = mSearchView.getText().trim();

        if (!search.isEmpty()) {
            if (mFilterMap == null) {
                mFilterMap = new HashMap<>();
            }

            mFilterMap.put("q", search);
        }

        // Both branches produce a SearchSuggestFragment, which the cast below relies on to pass
        // the fact-city flag.
        BaseFragment fragment;

        if (mFilterMap == null || mFilterMap.isEmpty()) {
            fragment = new SearchSuggestFragment();
        } else {
            fragment = SearchSuggestFragment.newInstance(mFilterMap);
        }

        ((SearchSuggestFragment) fragment).setItIsFactCity(mIsIsFactCity);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The saved map is restored before super.onCreate, so the parent's creation work already
        // sees it; a map that is already set is kept.
        if (mFilterMap == null && savedInstanceState != null) {
            mFilterMap = Parcels.unwrap(savedInstanceState.getParcelable(SAVED_FILTRES));
        }

        super.onCreate(savedInstanceState);

        // After creation the search box is refilled with the stored "q" value, so a passed-in or
        // restored query shows again.
        if (mFilterMap != null) {
            String query = mFilterMap.get("q");
            if (query != null && !query.isEmpty()) {
                mSearchView.setText(query);
            }
        }

        // Submitting only hides the keyboard; both callbacks return false and do nothing else with
        // the text.
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                mSearchView.hideKeyboard(SearchSuggestActivity.this);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map is written on every state save so onCreate can bring back the filters and query
        // after recreation.
        outState.putParcelable(SAVED_FILTRES, Parcels.wrap(mFilterMap));
    }

    @Override
    protected void setFactCity(City city) {
        // Set before delegating, so any fragment built from now on gets the fact-city flag as
        // true; setCity clears it the same way.
        mIsIsFactCity = true;
        super.setFactCity(city);
    }

    @Override
    protected void setCity(City city) {
        mIsIsFactCity = false;
        super.setCity(city);
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.SEARCH_SUGGEST;
    }
}
