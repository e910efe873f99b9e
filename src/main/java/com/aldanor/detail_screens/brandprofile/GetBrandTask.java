/*
 * Fetches one brand by id, sending the current city's latitude and longitude with the request, and
 * returns the response body.
 */
package com.aldanor.detail_screens.brandprofile;

import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.backend.BaseRxTask;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.brand.Brand;

import java.io.IOException;

public class GetBrandTask extends BaseRxTask<Brand> {

    private final String mId;

    public GetBrandTask(String id) {
        mId = id;
    }

    @Override
    public Brand getData() throws IOException {
        // Blocking Retrofit call; an unsuccessful response gives a null body, which the fragment's
        // observers skip.
        return DataFromServerProvider.getInstance().getRestAPI().getBrandById(mId,
                CoreCityProvider.getInstance().getCity().getLatitude(),
                CoreCityProvider.getInstance().getCity().getLongitude()).execute().body();
    }
}
