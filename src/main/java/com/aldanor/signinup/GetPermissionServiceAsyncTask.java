/*
 * Supplies the base Rx task with the server's permission request, which returns a list of
 * permissions that the base class delivers under the given event name.
 */
package com.aldanor.signinup;

import android.support.annotation.NonNull;

import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.permission.CFPermission;

import io.reactivex.Single;

import java.util.List;

public class GetPermissionServiceAsyncTask extends BaseServiceRxTask<List<CFPermission>> {


    public GetPermissionServiceAsyncTask(@NonNull String eventName) {
        super(eventName);
    }

    @NonNull
    @Override
    public Single<List<CFPermission>> getRequestSingle() {
        return mMethods.getPermission();
    }
}
