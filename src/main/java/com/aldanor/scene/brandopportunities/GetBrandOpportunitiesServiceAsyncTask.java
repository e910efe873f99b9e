/*
 * Builds the request for one page of brand opportunities as an RxJava Single, passing the page
 * number, page size, and the latitude and longitude fields of the base task to the API method.
 */
package com.aldanor.scene.brandopportunities;

import android.support.annotation.NonNull;

import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.brand.Brand;

import io.reactivex.Single;

import java.util.List;

public class GetBrandOpportunitiesServiceAsyncTask extends BaseServiceRxTask<List<Brand>> {

    public GetBrandOpportunitiesServiceAsyncTask(String eventName, int page, int perPage) {
        super(eventName, page, perPage);
    }

    @NonNull
    @Override
    public Single<List<Brand>> getRequestSingle() {
        return mMethods.getBrandOpportunities(mPage, mPerPage, mLat, mLng);
    }
}
