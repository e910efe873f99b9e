/*
 * Hosts the interests fragment in a detail screen and titles its toolbar.
 */
package com.aldanor.interest;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.cfutils.common.OptionalHelper;
import com.aldanor.detail_screens.BaseDetailActivity;

/**
 * User interests screen
 */
public class UserInterestActivity extends BaseDetailActivity {
    @Override
    public BaseFragment getNewFragmentInstance() {
        return new UserInterestFragmentBuilder().build();
    }

    @Override
    public void onBackPressed() {
        // Lets the fragment send any changed interests before the default back handling closes the
        // screen; nothing is forwarded if the hosted fragment is another type.
        OptionalHelper.cast(mFragment, UserInterestFragment.class)
                .ifPresent(UserInterestFragment::onBackPressed);
        super.onBackPressed();
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        mToolbar.setTitle(R.string.your_interests);
    }
}
