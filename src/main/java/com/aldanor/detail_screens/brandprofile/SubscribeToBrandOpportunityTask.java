/*
 * Registers interest in a brand opportunity on the server and returns the brand from the response
 * body. mBrandId is protected so that the unsubscribe subclass can reuse it.
 */
package com.aldanor.detail_screens.brandprofile;

import com.aldanor.cfutils.backend.BaseRxTask;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.brand.Brand;

import java.io.IOException;

public class SubscribeToBrandOpportunityTask extends BaseRxTask<Brand> {

    protected String mBrandId;

    public SubscribeToBrandOpportunityTask(String id) {
        mBrandId = id;
    }

    @Override
    public Brand getData() throws IOException {
        return DataFromServerProvider.getInstance().getRestAPI().postSubscribeBrandOpportunity(mBrandId).execute().body();
    }

}
