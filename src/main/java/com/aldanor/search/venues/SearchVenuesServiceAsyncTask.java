package com.aldanor.search.venues;

import android.support.annotation.NonNull;

import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticSearchValueType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.venue.VenueSearchManager;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the venue search request for one page around a latitude and longitude, and records an
 * analytics event when the request succeeds. The options map is copied on construction and
 * converted by VenueSearchManager just before the call. Its "q" entry becomes the tracked search
 * property.
 */
public class SearchVenuesServiceAsyncTask extends BaseServiceRxTask<List<DataFromServer>> {

    private HashMap<String, String> mOptions;

    public SearchVenuesServiceAsyncTask(@NonNull String typeResponse,
                                        int page,
                                        int perPage,
                                        double lat,
                                        double lng,
                                        @NonNull Map<String, String> options) {
        super(typeResponse, page, perPage, lat, lng);
        // Because the map is copied, later changes to the caller's map, such as a new "q" from the
        // fragment, do not alter this request.
        mOptions = new HashMap<>(options);
    }

    @NonNull
    @Override
    public Single<List<DataFromServer>> getRequestSingle() {
        final Map<String, String> optionsMapForAPICall = VenueSearchManager.getOptionsMapForAPICall(mOptions);
        // doOnSuccess runs the tracking only after a successful response; an error skips it.
        return mMethods.searchVenues(mPage, mPerPage, mLat, mLng, optionsMapForAPICall).doOnSuccess(dataFromServers -> trackAnalyticEvent());
    }

    private void trackAnalyticEvent() {
        // The property is null when the options hold no "q" entry.
        Analytics.trackSnowplowEvent(
                SnowplowUnstructuredEvent.builder()
                        .action(AnalyticActionEventType.SEARCH_COMPLETED)
                        .property(mOptions.get("q"))
                        .value1(AnalyticSearchValueType.VENUES.getKey())
                        .build()
        );
    }
}
