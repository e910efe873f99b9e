/*
 * Shows the options of one cuisine category as a selectable filter list; the category is named
 * when the fragment is created. Loading first reads cached categories from CoreData. If that cache
 * is missing or empty, it requests them from the server under an event name that onEvent matches.
 * Both paths keep only the category whose name equals the stored one. The name is kept in the
 * arguments bundle across pause and start, and applyResults hands the adapter's selected items and
 * that name back to the starting activity.
 */
package com.aldanor.filter.cuisines;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.aldanor.BaseEvent;
import com.aldanor.CoreData;
import com.aldanor.cfutils.backend.DataFromServerProvider;
import com.aldanor.data.filtercategories.FilterCategories;
import com.aldanor.filter.BaseFilterAdapter;
import com.aldanor.filter.BaseFilterFragment;

import java.util.ArrayList;

import org.parceler.Parcels;

public class CuisinesFragment extends BaseFilterFragment {

    public static final String TAG = CuisinesFragment.class.getSimpleName();

    /**
     * Name of the category whose options are shown. It is null until newInstance sets it or
     * onStart restores it.
     */
    private String mNameCuisinesCategories = null;

    public static CuisinesFragment newInstance(ArrayList<String> selectedItems, String optionName) {
        CuisinesFragment fragment = new CuisinesFragment();
        fragment.mSelectedItems = selectedItems;
        fragment.mNameCuisinesCategories = optionName;
        return fragment;
    }

    @Override
    public void loadDataFromServer() {
        super.loadDataFromServer();

        ArrayList<FilterCategories> categoriesList = CoreData.getInstance().getCuisines();
        // Each category whose name matches passes its option strings to setAdapterData, so with no
        // match the adapter gets nothing here. Only a missing or empty cache starts the server
        // request.
        if (categoriesList != null && !categoriesList.isEmpty()){
            for (FilterCategories filterCategories : categoriesList) {
                if (filterCategories.getName() != null && filterCategories.getName().equals(mNameCuisinesCategories)) {
                    setAdapterData(filterCategories.getStringListOfOptions());
                }
            }
        } else {
            DataFromServerProvider.getInstance().getCuisines("CuisinesFragmentGetDataCuisinesFilterEvent");
        }
    }

    @Override
    public void onStart() {
        // The name is restored before super.onStart, so it is already set when the base start
        // logic runs. It pairs with the save in onPause.
        if (mNameCuisinesCategories == null){
            mNameCuisinesCategories = getArguments().getString("SAVED_OPTION_NAME");
        }

        super.onStart();
    }

    @Override
    public void onEvent(@NonNull BaseEvent event) {

        switch (event.getName()){

            case "CuisinesFragmentGetDataCuisinesFilterEvent":

                ArrayList<FilterCategories> data = (ArrayList<FilterCategories>) event.getData();
                if (data != null && !data.isEmpty()) {
                    for (FilterCategories filterCategories : data) {
                        if (filterCategories.getName() != null && filterCategories.getName().equals(mNameCuisinesCategories)) {
                            setAdapterData(filterCategories.getStringListOfOptions());
                        }
                    }
                } else {
                    // When the server sends no data, the previously selected items are still added
                    // to the adapter.
                    mAdapter.addItemsToDataList(mSelectedItems);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onPause() {
        getArguments().putString("SAVED_OPTION_NAME", mNameCuisinesCategories);
        super.onPause();
    }

    @Override
    protected void applyResults() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        ArrayList<String> selectedItems = ((BaseFilterAdapter)mAdapter).getSelectedItems();
        Parcelable parcelData = Parcels.wrap(selectedItems);
        // The selected items are wrapped with Parcels so the list can go into the bundle as a
        // Parcelable. RESULT_OK and finish then hand the bundle back to the starting activity.
        bundle.putParcelable("FilterFragmentSelectedResponse", parcelData);
        bundle.putString("FilterFragmentCuisinesCategory", mNameCuisinesCategories);
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
