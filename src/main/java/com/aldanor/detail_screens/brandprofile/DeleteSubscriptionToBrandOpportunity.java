package com.aldanor.detail_screens.brandprofile;

import android.util.Log;

import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.brand.Brand;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends the subscribe task only to reuse mBrandId; only getData differs.
 */
public class DeleteSubscriptionToBrandOpportunity extends SubscribeToBrandOpportunityTask {

    public DeleteSubscriptionToBrandOpportunity(String brandId) {
        super(brandId);
    }

    @Override
    public Brand getData() throws IOException {
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d("BOTask", "df");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.d("BOTask", "df");

            }
        };
        // The request is enqueued asynchronously and the method returns null at once, so no brand
        // comes back. Both callbacks only log.
        DataFromServerProvider.getInstance().getRestAPI().deleteSubscribeBrandOpportunity(mBrandId).enqueue(callback);
        return null;
    }
}
