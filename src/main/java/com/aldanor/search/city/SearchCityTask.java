/*
 * Builds the RxJava Single that a BaseServiceRxTask runs to produce a list of cities. With no
 * search text it asks the backend for cities near the device location and stores the result in
 * CoreCityProvider. If there is no device location, it uses the stored city's coordinates instead.
 * With text it queries place autocomplete over almost the whole globe and turns at most 20
 * accepted predictions into City objects. Text and filter are fixed in the constructor, so each
 * search needs a new task.
 */
package com.aldanor.search.city;

import android.location.Location;
import android.support.annotation.NonNull;

import com.annimon.stream.Stream;
import com.aldanor.AldanorApp;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.city.City;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

import timber.log.Timber;

public class SearchCityTask extends BaseServiceRxTask<List<City>> {
    @NonNull
    private static final List<String> US = Arrays.asList("United States", "USA");
    @NonNull
    private static final List<String> UK = Arrays.asList("United Kingdom", "UK");
    @NonNull
    private static final List<String> CA = Collections.singletonList("Canada");

    /**
     * Latitudes run from -85 to 85 and longitudes from -180 to just under 180, so the autocomplete
     * bounds cover nearly the whole map rather than one region.
     */
    private static final LatLng SOUTHWEST = new LatLng(-85, -180);
    private static final LatLng NORTHEAST = new LatLng(85, 179.999999);

    private String mText;
    private AutocompleteFilter mFilter;

    public SearchCityTask(String text) {
        super("SearchCityFragmentStartEvent");
        mText = text;
        // A null text becomes an empty string, so getRequestSingle can call isEmpty without a null
        // check and takes the nearby-cities path.
        if (mText == null) {
            mText = "";
        }

        // The filter is built once per task and passed to the autocomplete request, with the type
        // constant used as it stands.
        mFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(1007)
                .build();
    }

    @NonNull
    @Override
    public Single<List<City>> getRequestSingle() {
        Single<List<City>> cities;

        // The try covers assembling the Single, including the CoreCityProvider lookups; an
        // exception there yields a Single of an empty list, while errors raised later inside the
        // stream reach the subscriber.
        try {
            if (mText.isEmpty()) {
                Location location = CoreCityProvider.getInstance().getLocation();
                double lat;
                double lng;
                // Without a device location the coordinates come from the current city held by
                // CoreCityProvider.
                if (location == null) {
                    lat = CoreCityProvider.getInstance().getCity().getLatitude();
                    lng = CoreCityProvider.getInstance().getCity().getLongitude();
                } else {
                    lat = location.getLatitude();
                    lng = location.getLongitude();
                }

                // On success the fetched list is also handed to CoreCityProvider.setCities before
                // the subscriber receives it.
                cities = mMethods.getCities(1, 200, lat, lng)
                        .doOnSuccess(CoreCityProvider.getInstance()::setCities);
            } else {
                cities = (new ReactiveLocationProvider(AldanorApp.getContext()))
                        .getPlaceAutocompletePredictions(mText, new LatLngBounds(SOUTHWEST, NORTHEAST), mFilter)
                        .observeOn(Schedulers.io())
                        .map(autocompletePredictions -> {
                            List<City> result = new ArrayList<>();

                            for (AutocompletePrediction prediction : autocompletePredictions) {
                                // The loop stops once 20 cities are accepted; predictions rejected
                                // by isAllowedCity do not count toward that limit.
                                if (result.size() >= 20) {
                                    break;
                                }

                                if (isAllowedCity(prediction)) {
                                    result.add(new City(prediction));
                                }
                            }

                            // The prediction buffer is released only after every accepted
                            // prediction has been turned into a City.
                            autocompletePredictions.release();

                            return result;
                        })
                        .firstOrError();
            }
        } catch (Exception e) {
            Timber.e(e, "getCitiesBySearchString error");
            cities = Single.just(Collections.emptyList());
        }

        return cities;
    }

    /**
     * Only placeTypes.get(0) is tested against the five listed codes, so later types of a
     * prediction are ignored. The country test is a plain substring match on the full text: for
     * example "Toronto, ON, Canada" passes because it contains "Canada".
     */
    private boolean isAllowedCity(@NonNull AutocompletePrediction prediction) {
        List<Integer> placeTypes = prediction.getPlaceTypes();
        // Passing null asks for the full text without match styling, and the CharSequence is cast
        // to String for the contains test.
        String fullText = (String) prediction.getFullText(null);

        // only the listed place types in the supported countries count as a city
        return Stream.of(placeTypes.get(0))
                .anyMatch(placeType ->
                        (placeType == 1009 ||
                                placeType == 1020 ||
                                placeType == 1022 ||
                                placeType == 1015 ||
                                placeType == 1021)
                                && Stream.of(US, UK, CA)
                                .flatMap(Stream::of)
                                .anyMatch(fullText::contains));
    }
}
