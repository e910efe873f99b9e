/*
 * Hosts the settings fragment chosen by the UserSettingType extra in the launch Intent. It shows a
 * settings title with no menu items and passes activity results on to that fragment.
 */
package com.aldanor.usersettings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;

import com.aldanor.AldaNor.R;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;

import org.parceler.Parcels;

public class UserSettingsActivity extends SingleFragmentActivity {

    public static final String TAG = UserSettingsActivity.class.getSimpleName();
    public static final String EXTRA_SETTINGS_TYPE = TAG + ".settings_type";

    @Override
    public BaseFragment getNewFragmentInstance() {
        Bundle extras = getIntent().getExtras();
        // The launching Intent must carry EXTRA_SETTINGS_TYPE wrapped with Parcels.wrap, as
        // SetupSettingsManager does.
        UserSettingType settingType = Parcels.unwrap((Parcelable) extras.getParcelable(EXTRA_SETTINGS_TYPE));
        return UserSettingsFragment.newInstance(settingType);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        if (mToolbar != null) {
            mToolbar.setTitle(R.string.settings);
        }
        // Returning true displays the menu, which is empty after the clear.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the fragment only through this forward, and only once mFragment has been
        // set.
        if (mFragment != null) {
            mFragment.onActivityResult(requestCode, resultCode,data);
        }
    }
}
