/*
 * Supplies the cuisines filter screen with its fragment, built from the option name in the
 * launching intent and the base activity's selected items.
 */
package com.aldanor.filter.cuisines;

import com.aldanor.baseviews.BaseFragment;
import com.aldanor.filter.BaseFilterActivity;

public class CuisinesActivity extends BaseFilterActivity {

    @Override
    public BaseFragment getNewFragmentInstance() {
        CuisinesFragment cuisinesFragment = null;
        String optionName = null;
        if (getIntent() != null) {
            if (getIntent().hasExtra("com.aldanor.filter.cuisines.CuisinesActivity.EXTRAS.option_name")){
                optionName = getIntent().getExtras().getString("com.aldanor.filter.cuisines.CuisinesActivity.EXTRAS.option_name");
            }
        }
        // Without the option name extra, no fragment is built and null is returned to the base
        // activity.
        if (optionName != null) {
            cuisinesFragment = CuisinesFragment.newInstance(mSelectedItems, optionName);
        }
        return cuisinesFragment;
    }

}
