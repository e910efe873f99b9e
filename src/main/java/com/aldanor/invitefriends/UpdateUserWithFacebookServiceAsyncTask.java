/*
 * Background task that sends Facebook profile fields taken from a map to the server and returns
 * the updated User. The tag passed to the base class labels the reply.
 */
package com.aldanor.invitefriends;

import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.data.user.User;

import java.io.IOException;
import java.util.HashMap;

/**
 * @description: Send Facebook user data to server to update user.
 */
public class UpdateUserWithFacebookServiceAsyncTask extends BaseServiceAsyncTask<User> {

    private HashMap<String, String> mMap;

    public UpdateUserWithFacebookServiceAsyncTask(String tag, HashMap<String, String> map) {
        super(tag);
        mMap = map;
    }

    @Override
    public User sendRequest() throws IOException {
        // Keys must match exactly as written; a missing key passes null for that field.
        return mMethods.putUpdateFBUserData(mMap.get("email"), mMap.get("user[facebook_user_id]"), mMap.get("user[facebook_access_token]"),
                mMap.get("user[facebook_access_token_expires_at]"), mMap.get("user[first_name]"),
                mMap.get("user[last_name]")).execute().body();
    }
}
