/*
 * Looks up a city's place by its Google id, then writes the returned coordinates into that same
 * City object, which the Single emits. After the base post-execute step it posts a city-changed
 * event on a short delay.
 */
package com.aldanor.search.city;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.aldanor.BaseEvent;
import com.aldanor.AldanorApp;
import com.aldanor.EventsSender;
import com.aldanor.cfutils.backend.BaseServiceRxTask;
import com.aldanor.data.city.City;
import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Single;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

public class SetLatLngToCityTask extends BaseServiceRxTask<City> {
    private City mCity;

    public SetLatLngToCityTask(@NonNull City city) {
        super("SearchCityFragmentGetLanLng");
        mCity = city;
    }

    @NonNull
    @Override
    public Single<City> getRequestSingle() {
        return (new ReactiveLocationProvider(AldanorApp.getContext()))
                .getPlaceById(mCity.getGoogleId())
                .map(places -> {
                    // A null buffer or a failed status gives coordinates 0,0 instead of an error,
                    // so the city is still emitted.
                    LatLng latLng = places != null && places.getStatus().isSuccess()
                            ? places.get(0).getLatLng()
                            : new LatLng(0, 0);

                    mCity.setLatitude(latLng.latitude);
                    mCity.setLongitude(latLng.longitude);

                    // The buffer is released only after its coordinates have been copied into the
                    // city.
                    if (places != null) {
                        places.release();
                    }

                    return mCity;
                })
                .firstOrError();
    }

    /**
     * The Handler is created on the thread running onPostExecute, and the city-changed event is
     * posted 100 ms later with a null payload.
     */
    @Override
    protected void onPostExecute(@NonNull City city) {
        super.onPostExecute(city);
        (new Handler()).postDelayed(() ->
                EventsSender.postEvent(new BaseEvent<>("BaseFragmentChangedCityEvent", null)), 100);
    }
}
