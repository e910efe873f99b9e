/*
 * City search fragment opened by the location field. It keeps an optional city, kept across
 * recreation by Icepick, which its adapter uses to mark the selected row. Picking a city updates
 * it and broadcasts the change on the bus. An empty search is posted on load when no city is set.
 */
package com.aldanor.search.venues;

import android.support.annotation.Nullable;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.analytics.entities.ScreenAnalyticEvent;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.cfutils.IcepickParcelerBundler;
import com.aldanor.data.city.City;
import com.aldanor.search.city.SearchCityFragment;

import icepick.State;

public class SearchLocationFragment extends SearchCityFragment {
    @Nullable
    @State(value = IcepickParcelerBundler.class)
    City mCity;

    /**
     * Filled from the fragment arguments by SearchLocationFragmentBuilder.injectArguments.
     */
    ScreenAnalyticEvent event;

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        // mCity is read when the adapter is created, so it must already be restored by then.
        return new SearchLocationAdapter(null, false, mCity);
    }

    @Override
    protected void returnToDrawerActivity(City city) {
        setNewCity(city);
        deleteProgressAlert();
        EventsSender.postEvent(new BaseEvent<>("BaseFragmentChangedCityEvent", city));
    }

    @Override
    public void startPostloadData() {
        super.startPostloadData();
        // With no city set, an empty search event asks for the list to load.
        if(null == mCity) {
            EventsSender.postEvent(new BaseEvent<>("SearchCityFragmentSearchEvent"));
        }
    }

    @Nullable
    @Override
    public ScreenAnalyticEvent getScreenViewAnalyticEvent() {
        return event;
    }
}
