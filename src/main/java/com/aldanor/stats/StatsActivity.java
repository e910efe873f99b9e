/*
 * Hosts the chef stats screen, building its single fragment from a chef id taken from the
 * launching intent's extras, and titles the toolbar.
 */
package com.aldanor.stats;

import android.view.Menu;

import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;

public class StatsActivity extends SingleFragmentActivity {

    public static final String TAG = StatsActivity.class.getSimpleName();

    @Override
    public BaseFragment getNewFragmentInstance() {
        StatsFragment stats = null;
        String chefId;

        if (getIntent() != null && getIntent().getExtras() != null) {
            chefId = (String) getIntent().getExtras().get("com.aldanor.stats.statsactivity.EXTRAS");

            // With no extras, or a missing or empty id, no fragment is created and null is
            // returned to the base activity.
            if (chefId != null && !chefId.isEmpty()) {
                stats = StatsFragment.newInstance(chefId);
            }
        }

        return stats;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Boolean value = super.onCreateOptionsMenu(menu);
        mToolbar.setTitle("STATS");
        return value;
    }
}
