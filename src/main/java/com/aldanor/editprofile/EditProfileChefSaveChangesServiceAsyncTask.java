/*
 * Builds the request that saves a chef's profile edits from the field map held by the base task.
 * It sends the chef update id from CoreData with the first name, last name and bio values from
 * that map.
 */
package com.aldanor.editprofile;

import android.support.annotation.NonNull;

import com.aldanor.CoreData;
import com.aldanor.data.user.User;

import io.reactivex.Single;

import java.util.HashMap;

public class EditProfileChefSaveChangesServiceAsyncTask extends EditProfileSaveChangesServiceAsyncTask {

	public EditProfileChefSaveChangesServiceAsyncTask(@NonNull String eventName, @NonNull HashMap<String, String> map) {
		super(eventName, map);
	}

	@NonNull
	@Override
	public Single<User> getRequestSingle() {
		Single<User> userSingle;
		// The IMAGE key is present only when the fragment added a freshly uploaded photo URL, so
		// its presence picks the overload that also sends the image.
		if (mMap.get("IMAGE") != null) {
			userSingle = mMethods.putUpdateUserChefData(CoreData.getInstance().getChefUpdateId(), mMap.get("FIRST_NAME"), mMap.get("LAST_NAME"), mMap.get("IMAGE"), mMap.get("BIO"));
		} else {
			userSingle = mMethods.putUpdateUserChefData(CoreData.getInstance().getChefUpdateId(), mMap.get("FIRST_NAME"), mMap.get("LAST_NAME"), mMap.get("BIO"));
		}
		return userSingle;
	}
}
