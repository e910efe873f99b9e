/*
 * Base request for saving a customer's profile edits, built from a map keyed FIRST_NAME,
 * LAST_NAME, EMAIL and optionally IMAGE. The event name goes to BaseServiceRxTask, and the chef
 * subclass reuses the map but overrides getRequestSingle.
 */
package com.aldanor.editprofile;

import android.support.annotation.NonNull;

import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.user.User;

import io.reactivex.Single;

import java.util.Map;

public class EditProfileSaveChangesServiceAsyncTask extends BaseServiceRxTask<User> {

	@NonNull
	Map<String, String> mMap;

	public EditProfileSaveChangesServiceAsyncTask(@NonNull String eventName, @NonNull Map<String, String> map) {
		super(eventName);
		mMap = map;
	}

	@NonNull
	@Override
	public Single<User> getRequestSingle() {
		Single<User> userSingle;
		// The image overload is used only when IMAGE has a value; otherwise the stored image is
		// not sent.
		if (mMap.get("IMAGE") != null) {
			userSingle = mMethods.putUpdateUserData(mMap.get("FIRST_NAME"), mMap.get("LAST_NAME"), mMap.get("EMAIL"), mMap.get("IMAGE"));
		} else {
			userSingle = mMethods.putUpdateUserData(mMap.get("FIRST_NAME"), mMap.get("LAST_NAME"), mMap.get("EMAIL"));
		}
		return userSingle;
	}
}
