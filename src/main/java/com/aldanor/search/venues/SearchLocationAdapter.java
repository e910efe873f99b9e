/*
 * City list adapter that marks a row as selected only when both its name and long name match the
 * city given at construction; with a null city, no row is marked.
 */
package com.aldanor.search.venues;

import android.view.View;
import android.widget.ImageView;

import com.aldanor.cfutils.CFUtils;
import com.aldanor.data.city.City;
import com.aldanor.search.city.SearchCityAdapter;

import java.util.List;

public class SearchLocationAdapter extends SearchCityAdapter {
    private City mCity;

    public SearchLocationAdapter(List<City> items, boolean isForSearchLocation, City city) {
        super(items, isForSearchLocation);
        mCity = city;
    }

    @Override
    protected void setSelectedCity(ImageView selectedImage, City city) {
        if (null != mCity && CFUtils.equalsData(mCity.getName(), city.getName()) && CFUtils.equalsData(mCity.getLong_name(), city.getLong_name())) {
            selectedImage.setVisibility(View.VISIBLE);
        }
        else {
            selectedImage.setVisibility(View.GONE);
        }
    }
}
