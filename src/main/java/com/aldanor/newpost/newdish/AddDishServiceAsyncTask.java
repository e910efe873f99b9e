/*
 * Sends one synchronous request that creates a dish at a venue. The request carries the dish name
 * and image URI captured at construction, and the response body is returned as the Dish.
 */
package com.aldanor.newpost.newdish;

import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.data.dish.Dish;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

public class AddDishServiceAsyncTask extends BaseServiceAsyncTask<Dish> {

    private String mDishName;
    private String mImageUri;

    public AddDishServiceAsyncTask(String eventName, String venueId, String dishName, String imageUri)
    {
        super(eventName, venueId);
        mDishName = dishName;
        mImageUri = imageUri;
    }

    @Override public Dish sendRequest() throws IOException {
        Call<Dish> call = mMethods.postNewDishAtVenue(mId,mDishName, mImageUri);
        // execute() blocks the calling thread. For a non-success response, Retrofit's body() is
        // null, so callers get null rather than an exception.
        final Response<Dish> execute = call.execute();
        final Dish body = execute.body();

        return body;
    }
}
