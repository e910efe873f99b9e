/*
 * Supplies the chef endpoints that BaseLikeServiceAsyncTask calls: adding or removing a like on
 * the chef's id, and reloading the chef with the stored latitude and longitude. Each call blocks
 * and returns the response body.
 */
package com.aldanor.detail_screens.chefprofile;

import com.aldanor.BaseLikeServiceAsyncTask;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.chef.RecommendResponse;

import java.io.IOException;

public class ChefLikeServiceAsyncTask extends BaseLikeServiceAsyncTask<Chef> {

    public ChefLikeServiceAsyncTask(String id, boolean isLiked, Chef chef) {
        super(id, isLiked, chef);
    }


    @Override
    protected RecommendResponse deleteLike() throws IOException {
        return mMethods.deleteChefLike(mId).execute().body();
    }

    @Override
    protected RecommendResponse postLike() throws IOException {
        return mMethods.postChefLike(mId).execute().body();
    }

    @Override
    protected Chef getData() throws IOException {
        return mMethods.getChefById(mId, mLat, mLng).execute().body();
    }
}
