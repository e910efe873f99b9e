package com.aldanor.detail_screens.brandprofile;

import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.brand.Brand;

import java.io.IOException;

/**
 * Extends the subscribe task only to reuse mBrandId; only getData differs.
 */
public class DeleteSubscriptionToBrandOpportunity extends SubscribeToBrandOpportunityTask {

    public DeleteSubscriptionToBrandOpportunity(String brandId) {
        super(brandId);
    }

    @Override
    public Brand getData() throws IOException {
        // Blocking call. Once the server drops the subscription, the brand is loaded again so that
        // its subscribed state comes from the server. An unsuccessful response returns null.
        if (DataFromServerProvider.getInstance().getRestAPI().deleteSubscribeBrandOpportunity(mBrandId).execute().isSuccessful()) {
            return new GetBrandTask(mBrandId).getData();
        }
        return null;
    }
}
