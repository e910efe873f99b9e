package com.aldanor.useractivities;

import android.view.Menu;

import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;

/**
 * Hosts ActivitiesFragment alone and shows no options menu entries.
 */
public class ActivitiesActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment getNewFragmentInstance() {
        return new ActivitiesFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null)
            menu.clear();
        return super.onCreateOptionsMenu(menu);
    }
}
