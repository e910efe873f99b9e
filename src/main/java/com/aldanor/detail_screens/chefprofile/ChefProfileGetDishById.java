/*
 * Fetches one dish by id with a blocking call, like the chef lookup, but takes the coordinates
 * from CoreCityProvider's current city at call time rather than from the base task's mLat/mLng. An
 * IOException passes to the caller.
 */
package com.aldanor.detail_screens.chefprofile;

import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.data.dish.Dish;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;

public class ChefProfileGetDishById extends BaseDetailServiceAsyncTask<Dish> {

    public ChefProfileGetDishById(String id, String refreshEventName, String tag) {
        super(id, refreshEventName, tag);
    }

    @Override
    public Dish sendRequest() throws IOException {
        return mMethods.getDishById(mId, CoreCityProvider.getInstance().getCity().getLatitude(), CoreCityProvider.getInstance().getCity().getLongitude())
                .execute()
                .body();
    }
}
