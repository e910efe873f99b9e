/*
 * Posts a promo code with a Retrofit call and reports the outcome as an event under the task's
 * event name. sendRequest does nothing and returns null; the request is enqueued in onPostExecute
 * instead. Its callback posts a null payload for a successful HTTP response, and the default error
 * result for an unsuccessful response or a network failure.
 */
package com.aldanor.promotions;

import com.aldanor.BaseEvent;
import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.EventsSender;
import com.aldanor.data.promotionsdata.PromotionsData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromotionsPostPromocodeServiceAsyncTask extends BaseServiceAsyncTask<PromotionsData> {

    public PromotionsPostPromocodeServiceAsyncTask(String eventName, String id) {
        super(eventName, id);
    }

    @Override
    public PromotionsData sendRequest() {
        return null;
    }

    @Override
    protected void onPostExecute(PromotionsData result) {
        Callback<PromotionsData> callback = new Callback<PromotionsData>() {
            @Override
            public void onResponse(Call<PromotionsData> call, Response<PromotionsData> response) {
                if (response.isSuccessful()) {
                    // A null payload is the success signal that PromotionsFragment checks for.
                    EventsSender.postEvent(new BaseEvent<>(mEventName, null));
                } else {
                    EventsSender.postEvent(new BaseEvent<>(mEventName, PromotionsData.getDeafaultErrorResult()));
                }
            }

            @Override
            public void onFailure(Call<PromotionsData> call, Throwable t) {
                EventsSender.postEvent(new BaseEvent<>(mEventName, PromotionsData.getDeafaultErrorResult()));
            }
        };
        mMethods.postPromocode(mId).enqueue(callback);
    }
}
