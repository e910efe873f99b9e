/*
 * Holds the app's current city and device location in a process-wide singleton; instance() must
 * run before getInstance(). A lookup gets a location from an IP-address endpoint or, with location
 * permission, from a high-accuracy device fix. It reverse-geocodes that location and replaces the
 * city when the default city is shown or the result's locality or admin area differs. A city
 * picked from a list is recorded with its own timestamp and reference location, and later
 * automatic lookups respect the pick through a distance threshold or by dropping their result.
 * Every city change is written to shared preferences and triggers neighborhood and cuisine
 * requests.
 */
package com.aldanor.cfutils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.aldanor.BaseEvent;
import com.aldanor.AldanorApp;
import com.aldanor.EventsSender;
import com.aldanor.SharedPreferencesManager;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.cfutils.rx.BaseSingleObserver;
import com.aldanor.data.city.City;
import com.aldanor.search.city.SearchCityTask;
import com.aldanor.search.city.SetLatLngToCityTask;
import com.google.android.gms.location.LocationRequest;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

public class CoreCityProvider {

    /**
     * Set only by instance(). Each call replaces both the singleton and the location provider.
     */
    private static CoreCityProvider mCoreCityProvider = null;
    private static ReactiveLocationProvider mReactiveLocationProvider;

    /**
     * The last accepted fix. It is set by the lookup filter and by setCity from the city's
     * coordinates.
     */
    private Location mLocation;
    @Nullable
    private Calendar mLastUpdateTime;
    @Nullable
    private Calendar mLastManualUpdateTime;
    @Nullable
    private Location mLastManualUpdateLocation;
    /**
     * Starts true, is set true when a lookup begins, and becomes false when the lookup ends or a
     * city is picked from a list.
     */
    private boolean mWaitUpdateCity = true;

    public Location getLocation() {
        return mLocation;
    }

    public void setLocation(Location location) {
        this.mLocation = location;
    }

    @Nullable
    private List<City> mCities;

    @NonNull
    private City mCity = City.getDefaultCity();

    @NonNull
    public City getCity() {
        return mCity;
    }

    @Nullable
    public List<City> getCities() {
        return mCities;
    }

    public void setCities(@Nullable List<City> cities) {
        this.mCities = cities;
    }

    private CoreCityProvider() {
    }

    /**
     * Stays -1 until a caller sets it; this class only stores the value.
     */
    private long mCanUpdateMeDataTimestamp = -1;

    public long getCanUpdateMeDataTimestamp() {
        return mCanUpdateMeDataTimestamp;
    }

    public void setCanUpdateMeDataTimestamp(long canUpdateMeDataTimestamp) {
        this.mCanUpdateMeDataTimestamp = canUpdateMeDataTimestamp;
    }

    public static CoreCityProvider getInstance() {
        // Throws if instance() has not run yet.
        if (mCoreCityProvider == null) {
            throw new IllegalArgumentException("CoreCityProvider must be instanced first");
        }
        return mCoreCityProvider;
    }

    public static void instance(Context context) {
        mCoreCityProvider = new CoreCityProvider();
        mReactiveLocationProvider = new ReactiveLocationProvider(context);
    }

    public void onAppResumedFromBackground() {
        updateLocationIfNeeded(true);
    }

    private void updateLocationIfNeeded(boolean fromBackground) {
        // From background with no manual pick, a lookup runs only if the last update is over a
        // minute old, and the fix must then have moved at least 100 m. After a manual pick, the
        // fix must be 50 km from the reference while the pick is under a day old; after that any
        // distance passes. A call not from background always looks up with distance 0.
        if (fromBackground) {
            Calendar range = Calendar.getInstance();
            if (mLastManualUpdateTime == null) {
                range.add(Calendar.MINUTE, -1);
                if (mLastUpdateTime != null && mLastUpdateTime.before(range)) {
                    setCityFromCurrentLocation(100);
                }
            } else {
                range.add(Calendar.DATE, -1);
                // !before(range) means the pick happened within the last 24 hours. The 50 km
                // threshold is converted by MetricHelper for comparison with Location.distanceTo,
                // which measures in meters.
                int distance = !mLastManualUpdateTime.before(range) ? MetricHelper.kilometersToMeters(50) : 0;
                setCityFromCurrentLocation(distance);
            }
        } else {
            setCityFromCurrentLocation();
        }
    }

    private void readCityFromPreferences() {
        // Rebuilds the city from the stored strings. The Google fields are cleared because they
        // are never stored.
        SharedPreferences sp = SharedPreferencesManager.getSharedPreferences();
        String name = sp.getString(SharedPreferencesManager.PreferencesKeys.CITY_NAME.getLabel(), null);
        String longName = sp.getString(SharedPreferencesManager.PreferencesKeys.LONG_CITY_NAME.getLabel(), null);
        String id = sp.getString(SharedPreferencesManager.PreferencesKeys.CITY_ID.getLabel(), null);
        City city = new City();
        city.setId(id);
        city.setName(name);
        city.setLong_name(longName);
        city.setGoogleId(null);
        city.setGoogleArea(null);
        city.setGoogleName(null);
        // Coordinates default to "0" when absent. writeCityToPreferences stores them with
        // String.valueOf(double), so they parse back unchanged.
        city.setLatitude(Double.parseDouble(sp.getString(SharedPreferencesManager.PreferencesKeys.CITY_LAT.getLabel(), "0")));
        city.setLongitude(Double.parseDouble(sp.getString(SharedPreferencesManager.PreferencesKeys.CITY_LNG.getLabel(), "0")));
        mCity = city;
        DataFromServerProvider.getInstance().getNeighborhoods("BaseActivityRefreshUserInfoGetNeighborhoodsEvent");
        DataFromServerProvider.getInstance().getCuisines("BaseActivityRefreshUserInfoGetCuisinesEvent");
        // Sets the time only if nothing has updated it yet. An earlier real update keeps its
        // timestamp.
        if (mLastUpdateTime == null) {
            mLastUpdateTime = Calendar.getInstance();
        }
    }

    private void writeCityToPreferences() {
        SharedPreferences.Editor editor = SharedPreferencesManager.getSharedPreferences().edit();
        // The Google name and area are not persisted, so a city restored later has them null.
        editor.putString(SharedPreferencesManager.PreferencesKeys.CITY_NAME.getLabel(), mCity.getName());
        editor.putString(SharedPreferencesManager.PreferencesKeys.LONG_CITY_NAME.getLabel(), mCity.getLong_name());
        editor.putString(SharedPreferencesManager.PreferencesKeys.CITY_ID.getLabel(), mCity.getId());
        editor.putString(SharedPreferencesManager.PreferencesKeys.CITY_LAT.getLabel(), String.valueOf(mCity.getLatitude()));
        editor.putString(SharedPreferencesManager.PreferencesKeys.CITY_LNG.getLabel(), String.valueOf(mCity.getLongitude()));
        editor.apply();
    }

    public void checkAppCity() {
        // getCity() never returns null, so only the default-city check and the permission check
        // decide whether startup resolution runs.
        if ((getCity() == null || getCity().isDefaultCity()) && !GeoUtil.missedGeoPermission(AldanorApp.getContext())) {
            getInstance().getCityToStartApplication();
        }
    }

    public void getCityToStartApplication() {
        // A saved city is restored first, when a name is stored, so a city exists while the fresh
        // lookup with distance 0 runs.
        if (SharedPreferencesManager.getSharedPreferences().getString(SharedPreferencesManager.PreferencesKeys.CITY_NAME.getLabel(), null) != null) {
            readCityFromPreferences();
        }
        //get new city via coordinates and setup new city
        updateLocationIfNeeded(false);
    }

    private void setManualLocationIfPossible() {
        // Records where the device is right after a manual pick. If the fix fails, the default
        // city's location becomes the reference instead.
        getCurrentLocationSingle()
                .subscribe(new BaseSingleObserver<Location>() {
                    @Override
                    public void onSuccess(Location location) {
                        CoreCityProvider.this.mLastManualUpdateLocation = location;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        CoreCityProvider.this.mLastManualUpdateLocation = City.getDefaultCity().getLocation();
                    }
                });
    }

    public void setCityFromCurrentLocation() {
        setCityFromCurrentLocation(0);
    }

    /**
     * distance is the minimum move in meters from the reference location before a new fix is
     * accepted.
     */
    private void setCityFromCurrentLocation(int distance) {
        mWaitUpdateCity = true;
        // Snapshot of the manual-pick time. If it changes while this lookup runs, onSuccess
        // discards the result.
        final Calendar manualUpdateTimeAtStart = mLastManualUpdateTime;
        // The chain gets a fix, filters it by distance, reverse-geocodes up to 5 addresses and
        // keeps the first that has a locality or admin area, then delivers on the main thread. If
        // no address has either field, firstOrError fails.
        getCurrentLocationSingle()
                .observeOn(Schedulers.io())
                .filter((Predicate<Location>) location -> {
                    Location referenceLocation;
                    if (mLastManualUpdateLocation == null) {
                        referenceLocation = getLocation();
                    } else {
                        referenceLocation = mLastManualUpdateLocation;
                    }
                    // Passes when there is no reference and no threshold, or when the fix lies at
                    // least distance from the reference. A rejected fix leaves the Maybe empty,
                    // and toSingle turns that into an error that ends in onError.
                    boolean filtered = (referenceLocation == null && distance == 0 ||
                            referenceLocation != null && location != null && referenceLocation.distanceTo(location) >= distance);
                    if (filtered) {
                        // The accepted fix is stored on the io thread before geocoding, so
                        // onSuccess can read its coordinates.
                        setLocation(location);
                    }
                    return filtered;
                })
                .toSingle()
                .flatMap((Function<Location, SingleSource<Address>>) location -> mReactiveLocationProvider.getReverseGeocodeObservable(location.getLatitude(), location.getLongitude(), 5)
                        .flatMap(Observable::fromIterable)
                        .filter(address -> !StringHelper.isNullOrEmpty(address.getLocality())
                                || !StringHelper.isNullOrEmpty(address.getAdminArea()))
                        .firstOrError())
                .doOnEvent((t, e) -> {
                    // doOnEvent runs on both success and error, so the wait flag is cleared
                    // however the chain ends.
                    mWaitUpdateCity = false;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSingleObserver<Address>() {

                    @Override
                    public void onSuccess(Address address) {
                        // A city picked from the list while this lookup ran takes precedence.
                        if (mLastManualUpdateTime != null && mLastManualUpdateTime != manualUpdateTimeAtStart) {
                            return;
                        }
                        final City currentCity = CoreCityProvider.getInstance().getCity();
                        String newGoogleName = currentCity.getGoogleName();
                        String newGoogleArea = currentCity.getGoogleArea();

                        if (currentCity.isDefaultCity() || !CFUtils.equalsData(newGoogleName, address.getLocality()) || !CFUtils.equalsData(newGoogleArea, address.getAdminArea())) {
                            // Will update if the city is the default one or its google name/area changed
                            City city = new City();
                            // The city takes the stored fix's coordinates, not those of the
                            // geocoded address.
                            city.setLatitude(CoreCityProvider.this.getLocation().getLatitude());
                            city.setLongitude(CoreCityProvider.this.getLocation().getLongitude());

                            // Falls back to the admin area when the locality is empty. Example:
                            // locality "" and area "North Region" name the city "North Region".
                            city.setName(StringHelper.isNullOrEmpty(address.getLocality()) ? address.getAdminArea() : address.getLocality());
                            city.setGoogleName(address.getLocality());
                            city.setGoogleArea(address.getAdminArea());
                            // Setting the city through this path clears any manual-pick state.
                            CoreCityProvider.getInstance().setNewCityFromLocation(city);

                            EventsSender.postEvent(new BaseEvent<>("BaseFragmentChangedCityEvent", city));
                            CoreCityProvider.getInstance().getCitiesBySearchString("");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Posts the same event with a null payload, including when the filter
                        // rejected the fix.
                        EventsSender.postEvent(new BaseEvent<>("BaseFragmentChangedCityEvent", null));
                    }
                });
    }

    @SuppressLint("MissingPermission")
    @NonNull
    private Single<Location> getCurrentLocationSingle() {
        // Starts with the IP-address location. With location permission, a device fix is tried
        // first, and the IP lookup runs only if that request errors or times out.
        Single<Location> bestLocation;
        bestLocation = DataFromServerProvider.getInstance()
                .getRestAPI()
                .getLocationFromIpAddress()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map(note -> {
                    Location lastLocation = CFUtils.createLocationFromCoordinates(note.getLatitude(), note.getLongitude());
                    return lastLocation;
                });

        if (!GeoUtil.missedGeoPermission()) {
            // Asks for up to 5 high-accuracy updates at 100 ms intervals but takes only the first.
            // No fix within 15 seconds raises a timeout error.
            LocationRequest request = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setNumUpdates(5)
                    .setInterval(100);
            Single<Location> reactiveLocation = mReactiveLocationProvider.getUpdatedLocation(request)
                    .observeOn(Schedulers.io())
                    .timeout(15L, TimeUnit.SECONDS)
                    .firstOrError();
            // Fall back to the IP based location when the device location fails
            final Single<Location> fallbackLocation = bestLocation;
            bestLocation = reactiveLocation.subscribeOn(Schedulers.io())
                    .onErrorResumeNext(throwable -> fallbackLocation);
        }
        return bestLocation;
    }

    public void getCitiesBySearchString(String searchString) {
        new SearchCityTask(searchString).execute();
    }

    private void setCFCities() {
        new updateCFCitiesTask().execute();
    }

    public void setLatLngToCity(City city) {
        new SetLatLngToCityTask(city).execute();
    }

    public void setListOfCFCitiesIfEmpty() {
        // Loads the list only when it is null or empty; otherwise the current list is kept.
        if (CFUtils.isNullOrEmpty(getCities())) {
            setCFCities();
        }
    }

    public void setNewCityFromLocation(@NonNull City newCity) {
        setCity(newCity, false);
    }

    public void setCity(@NonNull City newCity) {
        setCity(newCity, true);
    }

    public void setCity(@NonNull City newCity, boolean isFromCityList) {
        // A city picked from a list sets the manual time, ends the wait and captures a reference
        // fix. A city derived from the location clears both manual fields, so resume handling
        // returns to the one-minute rule.
        mCity = newCity;
        // mLocation follows the city, so the next distance check measures from the city's point
        // rather than from the previous fix.
        mLocation = newCity.getLocation();
        mLastUpdateTime = Calendar.getInstance();
        if (isFromCityList) {
            mWaitUpdateCity = false;
            mLastManualUpdateTime = Calendar.getInstance();
            setManualLocationIfPossible();
        } else {
            mLastManualUpdateTime = null;
            mLastManualUpdateLocation = null;
        }
        DataFromServerProvider.getInstance().getNeighborhoods("BaseActivityRefreshUserInfoGetNeighborhoodsEvent");
        DataFromServerProvider.getInstance().getCuisines("BaseActivityRefreshUserInfoGetCuisinesEvent");
        writeCityToPreferences();
    }

    @NonNull
    public Location getClosestKnownLocation() {
        if (getLocation() == null) {
            return CFUtils.createLocationFromCoordinates(getCity().getLatitude(), getCity().getLongitude());
        }
        return CFUtils.createLocationFromCoordinates(getLocation().getLatitude(), getLocation().getLongitude());
    }

    public boolean isWaitUpdateCity() {
        return mWaitUpdateCity;
    }

}
