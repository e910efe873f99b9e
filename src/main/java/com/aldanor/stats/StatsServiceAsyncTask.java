/*
 * Fetches a chef's stats as an RxJava Single. The request uses mId, which comes from the base
 * class that receives both the task id and the chef id.
 */
package com.aldanor.stats;

import android.support.annotation.NonNull;

import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.stats.Stats;

import io.reactivex.Single;

public class StatsServiceAsyncTask extends BaseServiceRxTask<Stats> {

    public StatsServiceAsyncTask(@NonNull String id, @NonNull String chefId) {
        super(id, chefId);
    }

    @NonNull
    @Override
    public Single<Stats> getRequestSingle() {
        return mMethods.getChefStats(mId);
    }
}
