/*
 * Drives the city picker list and reacts to events from the adapter, the search view and the city
 * provider. The list is filled by "SearchCityFragmentStartEvent" or by search results. Picking a
 * city with coordinates finishes the screen at once; a city without coordinates is handed to the
 * provider, and a later "SearchCityFragmentGetLanLng" event carrying a city completes the change.
 * Finishing stores the city in CoreCityProvider, logs analytics and posts a delayed city-changed
 * event.
 */
package com.aldanor.search.city;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.RecyclerViewBaseVerticalWithProgressBarBinding;
import com.aldanor.EventsSender;
import com.aldanor.analytics.AnalyticActionEventType;
import com.aldanor.analytics.Analytics;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.analytics.events.SnowplowUnstructuredEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;
import com.aldanor.cfutils.CoreCityProvider;
import com.aldanor.cfutils.GeoUtil;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.city.City;

import java.util.ArrayList;
import java.util.List;

public class SearchCityFragment extends BaseRecyclerFragmentBinding<RecyclerViewBaseVerticalWithProgressBarBinding> {

    public static final String TAG = SearchCityFragment.class.getSimpleName();

    /**
     * True while the list shows results for a non-empty query; it is passed to the adapter so the
     * nearest-city row is left out.
     */
    private boolean mIsGoogleSearch = false;
    private List<City> mCities = null;
    /**
     * Cleared once a city or the current location is chosen; after that, incoming lists are stored
     * in mCities without redrawing the adapter.
     */
    private boolean mCanUpdateAdapter = true;


    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        // Starts with no data and no search flag, so the adapter counts only the current-location
        // header until cities arrive.
        return new SearchCityAdapter(null, false);
    }

    /**
     * Left empty because cities arrive through events instead of a direct load here.
     */
    @Override
    public void loadDataFromServer() {
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return ScreenAnalyticEvent.LOCATION;
    }

    @Override
    public void startPostloadData() {
        deleteProgressAlert();
    }

    @Override
    public void refresh() {
    }

    @Override
    protected boolean canStart() {
        // The screen starts only when the server provider reports the network as available.
        return DataFromServerProvider.getInstance().networkIsAvailable(getContext());
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.recycler_view_base_vertical_with_progress_bar;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getBinding().recyclerViewVer.setBackgroundColor(getResources().getColor(R.color.transparent));
        return view;
    }

    private void addCitiesToAdapter(@Nullable List<City> cities) {
        // The list is kept in mCities even when the adapter is not updated.
        mCities = cities;
        // The list is cast to ArrayList when passed to the adapter, so it must be an ArrayList or
        // null, or the cast throws ClassCastException.
        if (mCanUpdateAdapter) {
            ((SearchCityAdapter) mAdapter).setChangeData(mIsGoogleSearch, (ArrayList<City>) mCities);
        }
        // The progress alert is removed whether or not the adapter was updated.
        deleteProgressAlert();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onEvent(@NonNull BaseEvent event) {

        switch (event.getName()) {
            case "SearchCityFragmentStartEvent":
                addCitiesToAdapter((ArrayList<City>) event.getData());
                break;

            case "SearchCityFragmentClickEvent":
                // The alert opened here is removed by setNewCity when the city change completes.
                showProgressAlert();
                City city = (City) event.getData();
                if (city != null) {
                    mCanUpdateAdapter = false;
                    // cities without coordinates get them resolved first
                    if (city.getLatitude() != 0d && city.getLongitude() != 0d) {
                        returnToDrawerActivity(city);
                    } else {
                        // The screen stays open here; it closes when a
                        // "SearchCityFragmentGetLanLng" event with a city reaches
                        // returnToDrawerActivity.
                        CoreCityProvider.getInstance().setLatLngToCity(city);
                    }

                    trackAnalyticEvent(city);
                }
                break;
            case "SearchCityFragmentGetCurrentLocationEvent":
                try {
                    // Without location permission, the handler only requests it and breaks out of
                    // the switch, which leaves mCanUpdateAdapter true so the list can still
                    // update.
                    if (GeoUtil.missedGeoPermission(getActivity())) {
                        GeoUtil.requestGeoPermissions(getActivity());
                        break;
                    } else {
                        CoreCityProvider.getInstance().setCityFromCurrentLocation();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                mCanUpdateAdapter = false;
                break;
            case "SearchCityFragmentSearchEvent":
                String city_name = (String) event.getData();
                showProgressAlert();
                if (city_name == null) {
                    city_name = "";
                }
                // A non-empty query marks the list as search results; for example, "Par" sets the
                // flag to true, while null or "" sets it to false and reuses the provider's stored
                // cities when there are any.
                mIsGoogleSearch = !city_name.isEmpty();
                Analytics.sendSearchCompleteEvent(city_name);
                if (city_name.isEmpty() && CoreCityProvider.getInstance().getCities() != null && !CoreCityProvider.getInstance().getCities().isEmpty()) {
                    addCitiesToAdapter(CoreCityProvider.getInstance().getCities());
                } else {
                    // A non-empty query, or an empty one when the provider holds no cities, is
                    // passed to the provider's search.
                    CoreCityProvider.getInstance().getCitiesBySearchString(city_name);
                }
                break;
            case "SearchCityFragmentGetLanLng":
                returnToDrawerActivity((City) event.getData());
                break;
            case "SearchCityFragmentFinishEvent":
                getActivity().finish();
                break;
        }

    }

    /**
     * Records the location change with the city's name, country and region; a null city logs
     * nothing.
     */
    private void trackAnalyticEvent(@Nullable City city) {
        if (city != null) {
            Analytics.trackSnowplowEvent(SnowplowUnstructuredEvent.builder()
                    .action(AnalyticActionEventType.LOCATION_CHANGED)
                    .property(city.getName())
                    .value1(city.getCountry())
                    .value2(city.getRegion())
                    .build()
            );
        }
    }

    protected void returnToDrawerActivity(City city) {
        setNewCity(city);
        // The city-changed event is posted 100 ms later on the current thread's looper, after
        // finish has already been called on the line below.
        new Handler().postDelayed(() -> {
            EventsSender.postEvent(new BaseEvent<>("BaseFragmentChangedCityEvent", null));
        }, 100L);
        getActivity().finish();
    }

    protected void setNewCity(City city) {
        deleteProgressAlert();
        // Logs the move from the current city's id to the new city's id before the current city is
        // replaced, so the provider must already hold a city at this point.
        Analytics.postEvent(Analytics.Events.UiLocation,
                "from_city_id", CoreCityProvider.getInstance().getCity().getId(),
                "to_city_id", city.getId());
        CoreCityProvider.getInstance().setCity(city);
    }
}
