/*
 * Opens the detail screen for one guide. The guide is unwrapped with Parceler from the launch
 * intent's extras and handed to a new GuideProfileFragment.
 */
package com.aldanor.detail_screens.guideprofile;

import android.os.Parcelable;

import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.data.guide.Guide;
import com.aldanor.detail_screens.BaseDetailActivity;

import org.parceler.Parcels;

public class GuideProfileActivity extends BaseDetailActivity {

    public static final String TAG = GuideProfileActivity.class.getSimpleName();

    @Override
    public BaseRecyclerFragmentBinding getNewFragmentInstance() {
        BaseRecyclerFragmentBinding fragment = null;
        // A missing intent, missing extras or missing guide each yield null instead of a fragment.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Guide guide = Parcels.unwrap((Parcelable) getIntent().getExtras().get("com.aldanor.detail_screens.guideprofile.extras.GUIDE"));
            fragment = (guide == null)? null : GuideProfileFragment.newInstance(guide);
        }
        return fragment;
    }
}
