/*
 * Hosts the add-dish screen by building a single AddNewDishFragment from a venue, an optional
 * dish, an ownership flag and an image path. When a saved state exists, these values come from it;
 * otherwise they come from the launching intent's extras. onCreate records the saved bundle first,
 * and getNewFragmentInstance prefers it over the intent. onSaveInstanceState writes the same keys
 * back. The toolbar title shows new-dish or edit-dish text depending on whether a dish was passed
 * in.
 */
package com.aldanor.newpost.newdish;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.Menu;

import com.aldanor.R;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.venue.Venue;

import org.parceler.Parcels;

public class AddNewDishActivity extends SingleFragmentActivity {

    public static final String TAG = AddNewDishActivity.class.getSimpleName();

    public static final String EXTRAS_DISH = "com.aldanor.newpost.newreview.newreviewactivity.extras.DISH";
    public static final String EXTRAS_VENUE = "com.aldanor.newpost.newreview.newreviewactivity.extras.VENUE";
    public static final String EXTRAS_IS_MY_COMUNITY = "com.aldanor.newpost.newreview.newreviewactivity.extras.IT_IS_MY_VENUE";
    /**
     * Extra carrying a local image file path that the fragment shows as the dish photo.
     */
    private static final String EXTRAS_IMAGE_FROM_POST = "com.aldanor.newpost.newreview.newreviewactivity.extras.ImageUriFromPost";

    private Dish mDish = null;
    private Venue mVenue = null;
    private boolean mIsMyVenue = false;
    private String mImageUriFromPost = null;
    private Bundle mInstanceState = null;

    @Override
    public BaseFragment getNewFragmentInstance() {
        // Prefer the saved state over the launching intent's extras
        Bundle extras = null;
        if( mInstanceState != null ){
            extras = mInstanceState;
        }else if (getIntent() != null) {
            extras = getIntent().getExtras();
        }
        AddNewDishFragment fragmentAux = null;
        if (extras != null) {
            // Parcels.unwrap reverses the Parcels.wrap done by the caller or by
            // onSaveInstanceState, giving back the Venue and Dish objects.
            mVenue = Parcels.unwrap((Parcelable) extras.get(EXTRAS_VENUE));

            mDish = Parcels.unwrap((Parcelable) extras.get(EXTRAS_DISH));

            // Without a venue no fragment is built, and null is returned.
            if (mVenue != null) {

                // The two-argument factory leaves requireAddReview at its default of false.
                if(getIntent().hasExtra(EXTRAS_IS_MY_COMUNITY)) {
                    mIsMyVenue = extras.getBoolean(EXTRAS_IS_MY_COMUNITY);

                    fragmentAux = AddNewDishFragment.newInstance(mVenue, mDish,mIsMyVenue);
                } else {
                    fragmentAux = AddNewDishFragment.newInstance(mVenue, mDish);
                }

                mImageUriFromPost = getIntent().getExtras().getString(EXTRAS_IMAGE_FROM_POST);
                // Only a non-empty path is passed on. The fragment then treats that image as
                // already cropped and displays it when its views are set up.
                if (mImageUriFromPost != null && !mImageUriFromPost.isEmpty()) {
                    fragmentAux.setImageFromPost(mImageUriFromPost);
                }
            }
        }
        return fragmentAux;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the base class result but clears any items it added. The screen then carries only
        // the toolbar title set below.
        Boolean boo = super.onCreateOptionsMenu(menu);
        if (menu != null) {
            menu.clear();
        }

        // A null dish means a new dish is being created; a non-null one means an existing dish is
        // being edited.
        if(mDish == null)
            mToolbar.setTitle(getResources().getString(R.string.pop_up_dish_title_new));
        else
            mToolbar.setTitle(getResources().getString(R.string.popup_add_dish_edit_title));

        return boo;
    }

    @Nullable @Override public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.ADD_POST_DISH_CREATION_STEP;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Uses the same keys and wrapping as the intent extras, so getNewFragmentInstance can read
        // either source the same way.
        outState.putParcelable(EXTRAS_DISH, Parcels.wrap(mDish));
        outState.putParcelable(EXTRAS_VENUE,Parcels.wrap(mVenue));
        outState.putString(EXTRAS_IMAGE_FROM_POST,mImageUriFromPost);
        outState.putBoolean(EXTRAS_IS_MY_COMUNITY, mIsMyVenue);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
