/*
 * Hosts a single map fragment centred on a location taken from the launching intent, and titles
 * the toolbar from the same intent. getNewFragmentInstance copies the extras into fields and
 * builds the fragment from them; onCreateOptionsMenu then uses the stored mTitle, which stays null
 * unless the extras were read.
 */
package com.aldanor.map;

import android.support.annotation.Nullable;
import android.view.Menu;

import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;
import com.google.android.gms.maps.model.LatLng;

/**
 * Activity holding a single {@link CFMapFragment} that shows the location passed in the intent extras.
 */
public class CFMapActivity extends SingleFragmentActivity {
    /**
     * Holds the fragment class's simple name, so it equals CFMapFragment.TAG rather than this
     * activity's name.
     */
    public static final String TAG = CFMapFragment.class.getSimpleName();

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.VENUE_ADDRESS;
    }

    @Override
    public BaseFragment getNewFragmentInstance() {
        // Stays null when the intent has no extras or no location, in which case the activity is
        // given no fragment.
        CFMapFragment mCFMapFragment = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            mLatLng = getIntent().getExtras().getParcelable(EXTRAS_LATLNG);
            mTitle = getIntent().getExtras().getString(EXTRAS_TITLE);
            // getBoolean returns false for an absent key, so the regular pin is the default.
            mFoursquare = getIntent().getExtras().getBoolean(EXTRAS_FOURSQUARE);

            if (mLatLng != null) {
                mCFMapFragment = CFMapFragment.newInstance(mLatLng, mFoursquare);
            }
        }
        return mCFMapFragment;
    }


    private LatLng mLatLng;
    private String mTitle;
    boolean mFoursquare;

    private static final String EXTRAS_LATLNG = "com.aldanor.map,cfmapactivity.extras.EXTRAS_LATLNG";
    private static final String EXTRAS_TITLE = "com.aldanor.map,cfmapactivity.extras.EXTRAS_TITLE";
    private static final String EXTRAS_FOURSQUARE = "com.aldanor.map,cfmapactivity.extras.EXTRAS_FOURSQUARE";

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        Boolean result = super.onCreateOptionsMenu(menu);
        // mTitle is null if getNewFragmentInstance found no extras, leaving the toolbar without a
        // title.
        mToolbar.setTitle(mTitle);
        // Drops every item the superclass added, so this screen shows no menu actions.
        menu.clear();
        return result;
    }
}
