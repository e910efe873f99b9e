/*
 * Hosts the city search screen: it supplies SearchCityFragment as its content and sets up a
 * toolbar search view that opens already expanded and posts its queries as
 * "SearchCityFragmentSearchEvent". The typed query is saved to and restored from the
 * instance-state bundle, so it survives when the activity is recreated.
 */
package com.aldanor.search.city;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.aldanor.AldaNor.R;
import com.aldanor.SearchViewItem;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;

public class SearchCityActivity extends SingleFragmentActivity {

    public static final String TAG = SearchCityActivity.class.getSimpleName();

    protected SearchViewItem mSearchView;
    /**
     * Starts empty and is replaced in onCreate by the saved query, then written into the search
     * view when the menu is created.
     */
    protected String mSearchString = "";

    @Override
    public BaseFragment getNewFragmentInstance() {
        return new SearchCityFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_city, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        mToolbar.setTitle("");
        if (searchItem != null) {
            mSearchView = (SearchViewItem) searchItem.getActionView();
            // Expanding the view at once shows the text field without the user tapping the search
            // icon first.
            mSearchView.onActionViewExpanded();
            mSearchView.setEventName("SearchCityFragmentSearchEvent");
            mSearchView.setText(mSearchString);
            mSearchView.setOnQueryTextListener(mSearchView.getSearchOnQueryChangeListener(this));
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mSearchString = savedInstanceState.getString("SEARCH_STRING");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the query under the same key that onCreate reads back.
        if (mSearchView != null && mSearchView.getText() != null && outState != null) {
            outState.putString("SEARCH_STRING", mSearchView.getText());
        }
    }

}
