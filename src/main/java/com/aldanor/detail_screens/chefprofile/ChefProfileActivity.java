/*
 * Activity hosting a chef profile. It unwraps the Chef from the launch intent and picks one of two
 * fragments: the editable profile when the signed-in chef owns the profile, otherwise the public
 * profile. It uses the layout that has a menu and reports the chef screen for analytics.
 */
package com.aldanor.detail_screens.chefprofile;

import android.support.annotation.Nullable;

import com.aldanor.AldaNor.R;
import com.aldanor.CoreData;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragmentBinding;
import com.aldanor.data.chef.Chef;
import com.aldanor.detail_screens.BaseDetailActivity;
import com.aldanor.detail_screens.chefprofile.mechefprofile.MeChefProfileFragmentBuilder;

import org.parceler.Parcels;

public class ChefProfileActivity extends BaseDetailActivity {

    public static final String TAG = ChefProfileActivity.class.getSimpleName();

    public static final String EXTRAS_CHEF = "com.aldanor.detail_screens.chefprofile.chefprofile.ChefProfileActivity.EXTRAS.EXTRAS_CHEF";

    /**
     * Holds the chef from the last getNewFragmentInstance call, or null if the extra held no chef.
     */
    private Chef mChef;

    @Override
    protected int getResActivityLayout() {
        return R.layout.base_detail_with_menu_activity;
    }


    @Override
    public BaseFragmentBinding getNewFragmentInstance() {
        ChefProfileFragment f = null;

        // Both the intent and its extras are checked, so a launch without extras returns a null
        // fragment.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mChef = Parcels.unwrap(getIntent().getExtras().getParcelable(EXTRAS_CHEF));
            if (mChef != null) {
                // The signed-in chef viewing their own profile gets the editable variant
                if (CoreData.getInstance().isChef() && CoreData.getInstance().getChefUpdateId().equals(mChef.getId())) {
                    f = MeChefProfileFragmentBuilder.newMeChefProfileFragment(mChef);
                } else {
                    f = ChefProfileFragmentBuilder.newChefProfileFragment(mChef);
                }
            }
        }
        return f;
    }

    @Override
    public @Nullable
    ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.CHEF;
    }

}
