/*
 * Fetches one page of users who liked a dish through Retrofit's asynchronous enqueue and reports
 * the outcome as an event under the task's event name and tag. With the friends-number flag set,
 * the payload pairs the total count from the X-Total-Entries response header with the page.
 * Otherwise the payload is the page's list alone.
 */
package com.aldanor.detail_screens.dishprofile;

import android.util.Pair;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.data.user.User;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DishProfileGetUsersLikedDishServiceAsyncTask
        extends BaseDetailServiceAsyncTask<Void> {

    /**
     * Chooses the payload shape; it stays false unless the six-argument constructor sets it.
     */
    private boolean mGetFriendsNumber = false;

    public DishProfileGetUsersLikedDishServiceAsyncTask(
            String eventName, String tag, int id, int page, String currentCityId) {

        super(eventName, tag, id, page, currentCityId);
    }

    public DishProfileGetUsersLikedDishServiceAsyncTask(
            String eventName, String tag, int id, int page, boolean getFriendsNumber, String currentCityId) {

        super(eventName, tag, id, page, currentCityId);
        mGetFriendsNumber = getFriendsNumber;
    }

    @Override
    public Void sendRequest() {

        // A network failure or a non-successful HTTP response posts an event with a null payload.
        Callback<List<User>> callback = new Callback<List<User>>() {
            @Override
            public void onResponse(Call<List<User>> call, Response<List<User>> response) {

                if (response.isSuccessful()) {

                    ArrayList<User> result = (ArrayList<User>) response.body();

                    // The pair's first element is the server's total, so a header value of 37 with
                    // a page of 10 users posts Pair(37, users); without the header the count stays
                    // 0.
                    if (mGetFriendsNumber) {
                        Headers headers = response.headers();
                        int totalEntries = 0;

                        for (int i = 0; i < headers.size(); i++) {
                            String title = headers.name(i);
                            String text = headers.value(i);

                            // Header names are compared ignoring case, and the scan stops at the
                            // first match.
                            if (title != null && title.equalsIgnoreCase("X-Total-Entries")) {
                                totalEntries = Integer.parseInt(text);
                                break;
                            }
                        }

                        EventsSender.postEvent(new BaseEvent<>(
                                mEventName, new Pair<>(totalEntries, result), mTag));

                    } else {
                        EventsSender.postEvent(new BaseEvent<>(
                                mEventName, result, mTag));
                    }
                } else {
                    EventsSender.postEvent(new BaseEvent<>(mEventName, null, mTag));
                }
            }

            @Override
            public void onFailure(Call<List<User>> call, Throwable t) {
                EventsSender.postEvent(new BaseEvent<>(mEventName, null, mTag));
            }
        };

        // The call runs in the background via enqueue, so sendRequest returns before any response
        // arrives and its null return carries nothing.
        mMethods.getUsersLikedDish(mId, mPage, mPerPage).enqueue(callback);
        return null;
    }

    /**
     * Left empty because every event for this task is posted from the callback above.
     */
    @Override
    protected void sendEvent(Void result) {

    }
}
