/*
 * Supplies the dish-specific requests for the base like task: liking, unliking and reloading a
 * dish by mId. Each request runs synchronously with execute() and returns the response body.
 */
package com.aldanor.detail_screens.dishprofile;

import com.aldanor.BaseLikeServiceAsyncTask;
import com.aldanor.data.chef.RecommendResponse;
import com.aldanor.data.dish.Dish;

import java.io.IOException;

/**
 * A class used to make Like Service Async creating for dish
 */

public class DishLikeServiceAsyncTask extends BaseLikeServiceAsyncTask<Dish> {

    public DishLikeServiceAsyncTask(String id, boolean update, Dish data) {
        super(id, update, data);
    }

    @Override
    protected RecommendResponse deleteLike() throws IOException {
        return mMethods.deleteDishLike(mId).execute().body();
    }

    @Override
    protected RecommendResponse postLike() throws IOException {
        return mMethods.postDishLike(mId).execute().body();
    }

    @Override
    protected Dish getData() throws IOException {
        // The reload also passes the base class's mLat and mLng along with the id.
        return mMethods.getDishById(mId, mLat, mLng).execute().body();
    }
}
