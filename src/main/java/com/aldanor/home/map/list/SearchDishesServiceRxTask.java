/*
 * Fetches a page of dish search results on the io scheduler and regroups them into venues, each
 * holding the dishes whose getMinVenue returned it. getRequestSingle converts the stored options
 * through VenueSearchManager and calls searchDishes with the paging and location fields from
 * BaseServiceRxTask. It then pipes the dish list into groupDishesByClosestVenue. After the result
 * is delivered, onPostExecute records a search-completed analytics event using the options' "q"
 * entry.
 */
package com.aldanor.home.map.list;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.util.Pair;

import com.annimon.stream.ComparatorCompat;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.AnalyticSearchValueType;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.cfutils.CFUtils;
import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.DataFromServer;
import com.aldanor.data.dish.Dish;
import com.aldanor.data.venue.Venue;
import com.aldanor.data.venue.VenueSearchManager;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchDishesServiceRxTask extends BaseServiceRxTask<List<Venue>> {
    @NonNull
    private HashMap<String, String> mOptions;

    public SearchDishesServiceRxTask(@NonNull String search, int page, int perPage, @NonNull Map<String, String> options) {
        super(search, page, perPage);
        // Copies the caller's map, so later changes to it do not alter this request's options or
        // the query reported in onPostExecute.
        mOptions = new HashMap<>(options);
    }

    @Override
    @NonNull
    public Single<List<Venue>> getRequestSingle() {
        Map<String, String> map = VenueSearchManager.getOptionsMapForAPICall(mOptions);

        return mMethods.searchDishes(mPage, mPerPage, mLat, mLng, map)
                .subscribeOn(Schedulers.io())
                .flatMap(this::groupDishesByClosestVenue);
    }

    @CheckResult
    @NonNull
    private Single<List<Venue>> groupDishesByClosestVenue(@NonNull List<Dish> serverList) {
        // Dishes are sorted by ascending getScore before grouping, so each venue receives its
        // dishes in that order. Maybe.fromCallable completes empty when getMinVenue returns null,
        // which drops that dish. Each dish's venue list is cleared before it is attached, and
        // groups are keyed by the Venue object, so dishes share a venue only when their venues
        // compare equal.
        return Observable.fromIterable(serverList)
                .filter(CFUtils::nonNull)
                .sorted(ComparatorCompat.comparing(DataFromServer::getScore))
                .flatMapMaybe(dish -> Maybe.fromCallable(dish::getMinVenue).map(venue -> new Pair<>(venue, dish)))
                .doOnNext(pair -> pair.second.setVenues(null))
                .groupBy(pair -> pair.first, pair -> pair.second)
                .flatMapSingle(observable -> {
                    // ignoreElements waits until every dish in the group has been added through
                    // addDish, then the group yields its venue once.
                    Venue venue = observable.getKey();

                    return observable
                            .doOnNext(venue::addDish)
                            .ignoreElements()
                            .toSingle(observable::getKey);
                })
                .toList()
                .subscribeOn(Schedulers.io());
    }

    @Override
    protected void onPostExecute(@NonNull List<Venue> result) {
        super.onPostExecute(result);

        Analytics.trackSnowplowEvent(SnowplowUnstructuredEvent.builder()
                .action(AnalyticActionEventType.SEARCH_COMPLETED)
                .property(mOptions.get("q"))
                .value1(AnalyticSearchValueType.DISHES.getKey())
                .build());
    }
}
