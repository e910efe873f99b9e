/*
 * Activity hosting the brand profile. It unwraps a Brand from the launch intent, builds the
 * fragment for it, and empties the options menu.
 */
package com.aldanor.detail_screens.brandprofile;

import android.view.Menu;

import com.aldanor.baseviews.BaseFragmentBinding;
import com.aldanor.data.brand.Brand;
import com.aldanor.detail_screens.BaseDetailActivity;

import org.parceler.Parcels;

public class BrandProfileActivity extends BaseDetailActivity {

    public static final String EXTRAS_BRAND = "com.aldanor.detail_screens.brandprofile.BrandProfileActivity.EXTRAS.brand";

    @Override
    public BaseFragmentBinding getNewFragmentInstance() {
        Brand brand = null;
        BrandProfileFragment fragment = null;
        if (getIntent() != null) {
            brand = Parcels.unwrap(getIntent().getExtras().getParcelable(EXTRAS_BRAND));
            if (brand != null) {
                fragment = BrandProfileFragment.newInstance(brand);
            }
        }
        // Null when there is no intent or when the extra unwraps to no brand.
        return fragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            // Removes every item present at this point before the superclass call, so this screen
            // shows no menu entries of its own.
            menu.clear();
        }
        return super.onCreateOptionsMenu(menu);
    }
}
