/*
 * Search screen with two fields: a location field showing the current city name and a main query
 * field. Focusing either field swaps the hosted fragment and pushes the swap on the back stack.
 * The location field opens a SearchLocationFragment; the main field opens getMainSearchFragment.
 * Subclasses change the main field through getMainSearchEvent, getMainFragmentClass,
 * getMainSearchHint and getMainSearchFragment. The main query text is saved with instance state
 * and set again in onResume, and city change events refresh the location field and refocus the
 * main field.
 */
package com.aldanor.search.venues;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.widget.LinearLayout;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.SearchViewItem;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.data.city.City;
import com.aldanor.search.city.SearchCityFragment;

public class SearchVenuesActivity extends SingleFragmentActivity {
    public final static String SET_FACT_CITY_EVENT = "SearchVenuesActivitySetFactCityEvent";
    public final static String HIDE_KEYBOARD_EVENT  = "SearchVenuesActivityHideKeyboardEvent";
    private final static String SAVED_SEARCH_STRING  = "SearchVenuesActivitySavedSearchString";

    protected SearchViewItem mSearchView;
    private SearchViewItem mLocationSearchView;
    /**
     * Null means nothing to restore; set only when recreated from saved state, to the saved text
     * or "" if none.
     */
    private String mSetStringAfterResume = null;

    @Override
    public BaseFragment getNewFragmentInstance() {
        // The first fragment starts with an empty query.
        return new SearchVenuesFragmentBuilder("").build();
    }

    @Override
    protected int getResActivityLayout() {
        return R.layout.singlefrag_activity_double_toolbar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout lyMain = findViewById(R.id.linearLayoutMain);

        mLocationSearchView = lyMain.findViewById(R.id.searchViewLocation);
        // Matches the event that SearchLocationFragment posts when it has no city.
        mLocationSearchView.setEventName("SearchCityFragmentSearchEvent");
        mLocationSearchView.onActionViewExpanded();
        mLocationSearchView.setHint(getHint());
        // The city name is shown both as hint and as text until the field gains focus.
        mLocationSearchView.setText(getHint());
        mLocationSearchView.setOnQueryTextListener(mLocationSearchView.getSearchOnQueryChangeListener(this));
        mLocationSearchView.setOnFocusChangeListener((v1, hasFocus) -> {
                // Swaps only when the hosted fragment's tag differs from SearchCityFragment's
                // simple name; the text is cleared first so a new place can be typed.
                if (hasFocus && !mFragment.getFragmentTag().equals(SearchCityFragment.class.getSimpleName())) {
                    mLocationSearchView.clearEditText();
                    mFragment = new SearchLocationFragmentBuilder(ScreenAnalyticEvent.LOCATION).build();
                    FragmentTransaction fragTransection = getSupportFragmentManager().beginTransaction();
                    fragTransection.replace(R.id.activity_with_main_fragment_and_search_framelayout_fragment, mFragment);
                    fragTransection.addToBackStack(null);
                    // A commit that throws, such as after state has been saved, is printed and the
                    // swap is lost while mFragment already points to the new fragment.
                    try {
                        fragTransection.commit();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        mSearchView = lyMain.findViewById(R.id.searchViewMain);
        mSearchView.setEventName(getMainSearchEvent());
        mSearchView.onActionViewExpanded();
        mSearchView.setHint(getMainSearchHint());
        if(null != savedInstanceState) {
            String savedData = savedInstanceState.getString(SAVED_SEARCH_STRING);
            if(null != savedData) {
                mSearchView.setText(savedData);
                // Kept so onResume can set the text again and place the cursor.
                mSetStringAfterResume = savedData;
            }
            else {
                mSetStringAfterResume = "";
            }
        }
        mSearchView.setOnQueryTextListener(mSearchView.getSearchOnQueryChangeListener(this));
        mSearchView.setOnFocusChangeListener((v12, hasFocus) -> {
                // Any focus change on the main field resets the location field to the provider's
                // city name, discarding partial location text.
                mLocationSearchView.setText(getHint());
                if (hasFocus && !mFragment.getFragmentTag().equals(getMainFragmentClass())) {
                    mFragment = getMainSearchFragment();
                    FragmentTransaction fragTransection = getSupportFragmentManager().beginTransaction();
                    fragTransection.replace(R.id.activity_with_main_fragment_and_search_framelayout_fragment, mFragment);
                    fragTransection.addToBackStack(null);
                    try {
                        fragTransection.commit();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only after a restore from saved state; on a fresh start mSetStringAfterResume stays
        // null.
        if(null != mSearchView && null != mSetStringAfterResume) {
            mSearchView.setText(mSetStringAfterResume);
            mSearchView.setSelection();
        }
    }

    @NonNull
    protected String getMainSearchEvent() {
        return "SearchVenuesFragmentSearchEvent";
    }

    protected String getMainFragmentClass() {
        return SearchVenuesFragment.class.getSimpleName();
    }

    protected int getMainSearchHint() {
        return R.string.search_venues_hint;
    }

    protected BaseFragment getMainSearchFragment() {
        // The current query text becomes the new fragment's argument.
        return new SearchVenuesFragmentBuilder(mSearchView.getText()).build();
    }

    @NonNull
    private String getHint() {
        City city = CoreCityProvider.getInstance().getCity();
        String result = city.getLong_name();
        // Falls back to the short name when the long name is null or empty; e.g. long name "" and
        // name "X" gives "X".
        if(null == result || result.isEmpty()) {
            result = city.getName();
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if(null != menu) {
            // Removing every item leaves the activity without a menu.
            menu.clear();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super pops a pushed fragment first, and finish then closes the activity anyway, so back
        // always leaves this screen.
        this.finish();
    }

    /*****************************************************************************
     * ******************************** EVENTS ************************************
     *****************************************************************************/

    @Override
    public void onEvent(@NonNull final BaseEvent event) {
        super.onEvent(event);
        switch (event.getName()) {
            case "BaseFragmentChangedCityEvent":
                setCity((City) event.getData());
                break;
            case SET_FACT_CITY_EVENT:
                setFactCity((City)event.getData());
                break;
            case HIDE_KEYBOARD_EVENT:
                mSearchView.hideKeyboard(this);
                break;
        }
    }

    protected void setCity(@Nullable City city) {
        // A null city is ignored; the field text comes from the provider, not from this argument.
        if(null != city) {
            mLocationSearchView.setHint(getHint());
            mLocationSearchView.setText(getHint());
            mSearchView.requestFocus();
            mSearchView.setText(mSearchView.getText());
            mSearchView.setSelection();
        }
    }

    protected void setFactCity(final City city) {
        // Handled like a normal city change here; subclasses may override.
        setCity(city);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the main query survives recreation; the location text is rebuilt from the provider.
        outState.putString(SAVED_SEARCH_STRING, mSearchView.getText());
    }
}
