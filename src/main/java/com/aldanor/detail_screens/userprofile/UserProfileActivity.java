/*
 * Detail screen that picks its fragment from the user passed in the launching intent. When that
 * user is the signed-in one and the account is a chef, it shows the own-chef profile. Otherwise
 * any non-null user gets the plain user profile. A missing intent, extras or user yields null.
 */
package com.aldanor.detail_screens.userprofile;

import android.os.Parcelable;

import com.annimon.stream.Optional;
import com.aldanor.AldaNor.R;
import com.aldanor.CoreData;
import com.aldanor.baseviews.BaseFragment;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.user.User;
import com.aldanor.detail_screens.BaseDetailActivity;
import com.aldanor.detail_screens.chefprofile.mechefprofile.MeChefProfileFragmentBuilder;

import org.parceler.Parcels;

public class UserProfileActivity extends BaseDetailActivity {

	public final static String TAG = UserProfileActivity.class.getSimpleName();

	private User mUser;

	@Override
	protected int getResActivityLayout() {
		return R.layout.cf_toolbar_fragment_container;
	}

	@Override
	public BaseFragment getNewFragmentInstance() {
		if (getIntent() == null || getIntent().getExtras() == null) {
			return null;
		}
		mUser = (User) Parcels.unwrap((Parcelable) getIntent().getExtras()
				.get("com.aldanor.detail_screens.meprofile.UserProfileActivity.EXTRAS.user"));
		if (itIsMe() && iAmChef()) {
			// If there is no user, or the user has no chef, a new Chef holding only CoreData's
			// chef update id is passed on instead.
			Chef chef = Optional.ofNullable(mUser).map(User::getChef)
				.orElseGet(() -> {
					Chef newChef = new Chef();
					newChef.setId(CoreData.getInstance().getChefUpdateId());
					return newChef;
				});


			return MeChefProfileFragmentBuilder.newMeChefProfileFragment(
				chef
			);
		} else if (mUser != null) {
			return UserProfileFragment.newInstance(mUser);
		}
		return null;
	}

	private boolean itIsMe() {
		// Compares the two users by id, not by object identity, and is false when either user is
		// null.
		return CoreData.getInstance().getUser() != null &&
					   mUser != null &&
					   mUser.getId().equals(CoreData.getInstance().getUser().getId());
	}

	public boolean iAmChef() {
		return CoreData.getInstance().isChef();
	}
}
