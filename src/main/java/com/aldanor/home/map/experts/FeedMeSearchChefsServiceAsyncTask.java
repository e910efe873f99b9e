/*
 * Backend task that fetches one page of chef search results. It copies the search options when
 * constructed and converts them to API query parameters when the request is built. It then calls
 * the chef search endpoint with page, page size and the base task's coordinates. After the base
 * class delivers the result, it records a search-completed analytics event carrying the query
 * text.
 */
package com.aldanor.home.map.experts;

import android.support.annotation.NonNull;

import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticSearchValueType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.chef.Chef;
import com.aldanor.data.venue.VenueSearchManager;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedMeSearchChefsServiceAsyncTask extends BaseServiceRxTask<List<Chef>> {

    @NonNull
    private HashMap<String, String> mSearchOptions;

    public FeedMeSearchChefsServiceAsyncTask(@NonNull String keyEvent, int page, int perPage, @NonNull Map<String, String> searchOptions) {
        super(keyEvent, page, perPage);
        // Copied, so changes the caller makes to its map afterwards do not reach the request.
        this.mSearchOptions = new HashMap<>(searchOptions);
    }

    @NonNull
    @Override
    public Single<List<Chef>> getRequestSingle() {
        Map<String, String> optionsMap = VenueSearchManager.getOptionsMapForAPICall(mSearchOptions);
        return mMethods.searchChefs(mPage, mPerPage, mLat, mLng, optionsMap);
    }

    @Override
    protected void onPostExecute(@NonNull List<Chef> chefsList) {
        // Base delivery runs first. The analytics property is the "q" option, which is null when
        // no query was set.
        super.onPostExecute(chefsList);
        Analytics.trackSnowplowEvent(SnowplowUnstructuredEvent.builder()
                .action(AnalyticActionEventType.SEARCH_COMPLETED)
                .property(mSearchOptions.get("q"))
                .value1(AnalyticSearchValueType.CHEFS.getKey())
                .build());
    }
}
