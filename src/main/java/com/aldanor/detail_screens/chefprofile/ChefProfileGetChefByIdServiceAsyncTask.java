/*
 * Fetches one chef by id with a blocking call through mMethods, passing the id and the mLat/mLng
 * coordinates held by BaseDetailServiceAsyncTask. The response body is returned, and an
 * IOException passes to the caller.
 */
package com.aldanor.detail_screens.chefprofile;

import com.aldanor.data.chef.Chef;
import com.aldanor.detail_screens.BaseDetailServiceAsyncTask;

import java.io.IOException;

public class ChefProfileGetChefByIdServiceAsyncTask extends BaseDetailServiceAsyncTask<Chef> {

    public ChefProfileGetChefByIdServiceAsyncTask(String id, String refreshEventName, String tag) {
        super(id, refreshEventName, tag);
    }

    @Override
    public Chef sendRequest() throws IOException {
        return mMethods.getChefById(mId, mLat, mLng)
                .execute()
                .body();
    }
}
