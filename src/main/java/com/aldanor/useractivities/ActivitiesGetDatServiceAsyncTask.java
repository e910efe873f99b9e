package com.aldanor.useractivities;

import com.aldanor.BaseServiceAsyncTask;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.activitydata.BaseActivityData;

import java.io.IOException;
import java.util.ArrayList;

public class ActivitiesGetDatServiceAsyncTask extends BaseServiceAsyncTask<ArrayList<BaseActivityData>> {

    public ActivitiesGetDatServiceAsyncTask(String fragmentTag, int page, int perPage) {
        super(fragmentTag, page, perPage);
        mMethods = DataFromServerProvider.getInstance().getActivityDataRestAPI();
    }

    @Override
    public ArrayList<BaseActivityData> sendRequest() throws IOException {
        // Blocks until the response arrives; network failures surface as IOException to the base
        // task.
        return mMethods.getActivityData(mPage, mPerPage).execute().body();
    }
}
