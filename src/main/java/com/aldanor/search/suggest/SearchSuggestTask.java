/*
 * Builds the request for search suggestions around a city. A non-empty query is sent lowercased
 * for page 1, size 10, within mRadius of the city's coordinates. The response's items are then
 * regrouped by type into a map stored back on the same response. A null or empty query returns an
 * empty response with no network call and no analytics.
 */
package com.aldanor.search.suggest;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticSearchValueType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.StringHelper;
import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.SearchResponse;
import com.aldanor.data.city.City;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public class SearchSuggestTask extends BaseServiceRxTask<SearchResponse> {

    private String mSearchString;
    private City mCity;
    /**
     * Sent to the server as text, unit included.
     */
    private String mRadius = "160km";

    public SearchSuggestTask(@NonNull String taskId, @Nullable String searchString, @Nullable City city) {
        super(taskId);
        mSearchString = searchString;
        mCity = city;
        // Falls back to the provider's current city, so later calls can read coordinates without a
        // null check on mCity.
        if(null == mCity) {
            mCity = CoreCityProvider.getInstance().getCity();
        }
    }

    @NonNull
    @Override
    public Single<SearchResponse> getRequestSingle() {
        if(!StringHelper.isNullOrEmpty(mSearchString)) {
            // After the response arrives on the io scheduler, null values are removed, items are
            // grouped by getType, each group is collected into a list and paired with its key, and
            // the pairs form a map; e.g. items of types A, B, A give {A=[a1,a3], B=[b2]}.
            return mMethods.getSearchData(1, 10, mCity.getLatitude(), mCity.getLongitude(), mRadius, mSearchString.toLowerCase())
                    .observeOn(Schedulers.io())
                    .flatMap(searchResponse ->
                            Single.just(searchResponse.getData())
                                    .doOnSuccess(CFUtils::removeNullValues)
                                    .flatMapObservable(Observable::fromIterable)
                                    .groupBy(DataFromServer::getType)
                                    .flatMapSingle(observable -> observable.toList().map(list -> new Pair<>(observable.getKey(), list)))
                                    .toMap(key -> key.first, val -> val.second)
                                    .map(map -> searchResponse.setDataByCategory(map))
                    )
                    .doOnSuccess(searchResponse -> {
                        // Runs only after grouping succeeds, so failed requests are not tracked.
                        trackAnalyticEvent();
                    });
        }
        else {
            return Single.just(new SearchResponse());
        }
    }

    /**
     * Records the query as given, not lowercased, tagged as a suggest search.
     */
    private void trackAnalyticEvent() {
        Analytics.trackSnowplowEvent(SnowplowUnstructuredEvent.builder()
                .action(AnalyticActionEventType.SEARCH_COMPLETED)
                .property(mSearchString)
                .value1(AnalyticSearchValueType.SUGGEST.getKey())
                .build()
        );
    }
}
