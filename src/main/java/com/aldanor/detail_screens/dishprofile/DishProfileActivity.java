/*
 * Builds the dish profile screen's fragment from the launching intent. The dish and an optional
 * review are read from the extras as Parceler-wrapped values and handed to DishProfileFragment.
 * The screen reports the DISH screen analytic event.
 */
package com.aldanor.detail_screens.dishprofile;

import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.post.Post;
import com.aldanor.detail_screens.BaseDetailActivity;

import org.parceler.Parcels;

/**
 * Screen that shows the profile of a dish.
 */

public class DishProfileActivity extends BaseDetailActivity {

    public static final String TAG = DishProfileActivity.class.getSimpleName();

    // Constants
    public static final String DISH_EXTRAS = "com.aldanor.detail_screens.chefprofile.dishprofile.extras.DISH";
    /**
     * Both keys must hold Parcels.wrap values, because getNewFragmentInstance casts each one to
     * Parcelable and unwraps it.
     */
    public static final String REVIEW_EXTRAS = "com.aldanor.detail_screens.chefprofile.dishprofile.extras.REVIEW";

    @SuppressWarnings("ConstantConditions")
    @Override
    public BaseRecyclerFragmentBinding getNewFragmentInstance() {
        // Stays null, and is returned as null, when the intent or its extras are missing or when
        // no dish is found.
        DishProfileFragment dishProfileFragment = null;

        if ((getIntent() != null) && (getIntent().getExtras() != null)) {
            Dish mDish = Parcels.unwrap((Parcelable) getIntent().getExtras().get(DISH_EXTRAS));
            if (mDish == null) return null;

            Post mReview = Parcels.unwrap((Parcelable) getIntent().getExtras().get(REVIEW_EXTRAS));
            // With no review the dish-only factory is used; otherwise the review is passed too, so
            // that sendEventToScene can send it back.
            if (mReview == null) {
                dishProfileFragment = DishProfileFragment.getInstance(mDish);

            } else {
                dishProfileFragment = DishProfileFragment.getInstance(mDish, mReview);
            }
        }
        return dishProfileFragment;
    }

    @Override
    public @Nullable
    ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.DISH;
    }
}
