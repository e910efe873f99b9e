/*
 * Fetches a user by id with a blocking Retrofit call, then posts the result under the given event
 * name. The event is tagged with the given tag, or with the user id when that tag is null.
 */
package com.aldanor.detail_screens.userprofile;

import com.aldanor.BaseEvent;
import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.EventsSender;
import com.aldanor.data.user.User;

import java.io.IOException;

public class GetUserByIdServiceAsyncTask extends BaseServiceAsyncTask<User> {
	private String mTag = null;

	public GetUserByIdServiceAsyncTask(String userId, String eventName, String tag) {
		super(userId, eventName);
		mTag = tag;
	}

	@Override
	public User sendRequest() throws IOException {
		// execute() runs synchronously, and body() is null for an unsuccessful response.
		return mMethods.getUserById(mId).execute().body();
	}

	@Override
	protected void onPostExecute(User user) {
		if (mTag == null) {
			mTag = mId;
		}
		EventsSender.postEvent(new BaseEvent<>(mEventName, user, mTag));
	}
}
