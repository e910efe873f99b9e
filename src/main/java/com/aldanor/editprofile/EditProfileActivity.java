/*
 * Hosts the profile editing screen as one fragment, created only while CoreData holds a user
 * (otherwise none). It reports the edit-profile analytics event, clears the inherited menu, titles
 * the toolbar from a string resource, and finishes after the default back handling.
 */
package com.aldanor.editprofile;

import android.support.annotation.Nullable;
import android.view.Menu;

import com.aldanor.CoreData;
import com.aldanor.R;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;

public class EditProfileActivity extends SingleFragmentActivity {

	@Override
	public BaseFragment getNewFragmentInstance() {
		return CoreData.getInstance().getUser() != null ? new EditProfileFragment() : null;
	}

	@Nullable
	@Override
	public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
		return ScreenAnalyticEvent.EDIT_PROFILE;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Boolean retVal = super.onCreateOptionsMenu(menu);

		if (menu != null) {
			menu.clear();
		}

		mToolbar.setTitle(getResources().getString(R.string.edit_profile));

		return retVal;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
