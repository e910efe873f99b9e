/*
 * Fetches the users matching a set of friend ids and posts them as an event named by the caller.
 * The request is enqueued from onPostExecute, since sendRequest does no work; the reply body is
 * parsed into users in the order of the given ids, and failures post the event with null data.
 */
package com.aldanor.invitefriends;

import com.aldanor.BaseEvent;
import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.EventsSender;
import com.aldanor.data.fbstringids.FBStringIds;
import com.aldanor.data.user.User;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetUserFriendsFromServerServiceAsyncTask extends BaseServiceAsyncTask<Void> {
    private String[] mIds;

    public GetUserFriendsFromServerServiceAsyncTask(String eventName, String[] ids) {
        super(eventName);
        mIds = ids;
    }

    @Override
    public Void sendRequest() {
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String result = null;
                    try {
                        // If reading the body fails, result stays null and the event is posted
                        // with null data.
                        result = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    parceResult(result);
                } else {
                    // A non-success status and a network failure both post the event with null
                    // data.
                    EventsSender.postEvent(new BaseEvent<>(mEventName, null));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                EventsSender.postEvent(new BaseEvent<>(mEventName, null));
            }
        };
        mMethods.postGetUserFriends(new FBStringIds(mIds)).enqueue(callback);
    }

    private void parceResult(String result) {
        ArrayList<User> friends = null;
        // A readable body yields a non-null list, even if empty; for ids a and b with a reply
        // mapping a to an object and b to null, the list holds one user.
        if (result != null) {
            friends = new ArrayList<>();
            try {
                JSONObject jObject = new JSONObject(result);
                for (String friendId : mIds) {
                    Gson gson = new Gson();
                    // isNull is true for ids missing from the reply as well as for explicit nulls,
                    // so both are skipped.
                    if (!jObject.isNull(friendId)) {
                        JSONObject object = jObject.getJSONObject(friendId);
                        User friend = gson.fromJson(object.toString(), User.class);
                        friends.add(friend);
                    }
                }
            } catch (JSONException e) {
                // Users parsed before a JSON error are still posted.
                e.printStackTrace();
            }

        }
        EventsSender.postEvent(new BaseEvent<>(mEventName, friends));
    }

}
