/*
 * Requests the signed-in user's own data as an Rx Single. The id given to the constructor goes to
 * the base task; the request itself does not use it.
 */
package com.aldanor.detail_screens.userprofile;

import android.support.annotation.NonNull;

import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.user.User;

import io.reactivex.Single;

public class MeProfileGetDataServiceAsyncTask extends BaseServiceRxTask<User> {

    public MeProfileGetDataServiceAsyncTask(@NonNull String id) {
        super(id);
    }

    @NonNull
    @Override
    public Single<User> getRequestSingle() {
        return mMethods.getMeData();
    }
}
