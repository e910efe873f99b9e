/*
 * Asks the server whether an email can be used and reports the answer as an event under the name
 * given to the constructor. The request is queued with Retrofit, so sendRequest returns at once
 * and the answer arrives later in the callback. A success posts the code "361". A server error
 * posts the error_code taken from the error body. Any other failure posts "526".
 */
package com.aldanor.signinup;

import com.aldanor.BaseEvent;
import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.EventsSender;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckUsersEmailServiceAsyncTask extends BaseServiceAsyncTask<Void> {

    private String mEmail;

    public CheckUsersEmailServiceAsyncTask(String eventName, String email) {
        super(eventName);
        mEmail = email;
    }

    @Override
    public Void sendRequest() throws IOException {
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    EventsSender.postEvent(new BaseEvent<>(mEventName, "361"));
                } else {


                    try {

                        // The error body must be a JSON array whose first object has an error_code
                        // string. A body that is not an array, an empty array or a missing key
                        // throws and posts "526".
                        String errorStr = response.errorBody().string();
                        JSONArray jsonErrorArray = new JSONArray(errorStr);

                        if (jsonErrorArray != null) {
                            JSONObject jsonErrorDetail = (JSONObject) jsonErrorArray.get(0);
                            if (jsonErrorDetail != null) {
                                String errorCode = jsonErrorDetail.getString("error_code");
                                EventsSender.postEvent(new BaseEvent<>(mEventName, errorCode));
                            } else {
                                EventsSender.postEvent(new BaseEvent<>(mEventName, "526"));
                            }
                        } else {
                            EventsSender.postEvent(new BaseEvent<>(mEventName, "526"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        EventsSender.postEvent(new BaseEvent<>(mEventName, "526"));
                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failures carry no code from the server and also post "526".
                EventsSender.postEvent(new BaseEvent<>(mEventName, "526"));
            }
        };

        Call<ResponseBody> call = mMethods.postCheckUserEmail(mEmail, "");
        call.enqueue(callback);

        return null;
    }

    /**
     * Left empty because the result is delivered through events, not through the return value.
     */
    @Override
    protected void onPostExecute(Void aVoid) {

    }

}
