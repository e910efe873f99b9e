/*
 * Sends the reset-password request and reports its outcome as an event. sendRequest does nothing.
 * The call itself is queued in onPostExecute with the id given at construction, and its callback
 * posts the task's event name with a status code.
 */
package com.aldanor.signinup.resetpassword;

import android.support.annotation.NonNull;

import com.aldanor.BaseEvent;
import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.EventsSender;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResetPasswordServiceAsyncTask extends BaseServiceAsyncTask<Void> {

    public ResetPasswordServiceAsyncTask(String eventName, String id){
        super(eventName, id);
    }

    @Override
    public Void sendRequest() { return null; }

    @Override
    protected void onPostExecute(Void aVoid) {

        Callback onCompleteTask = new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Successful responses pass on their real code, which the fragment checks for 204.
                // Server errors and network failures are all reported as 401.
                if (response.isSuccessful()) {
                    EventsSender.postEvent(new BaseEvent<>(mEventName, response.code()));
                } else {
                    EventsSender.postEvent(new BaseEvent<>(mEventName, 401));
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull Throwable t) {
                EventsSender.postEvent(new BaseEvent<>(mEventName, 401));
            }
        };

        mMethods
                .postResetPassword(mId)
                .enqueue(onCompleteTask);
    }
}
