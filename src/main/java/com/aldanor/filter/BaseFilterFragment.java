/*
 * Filter screen fragment that shows a sorted list of values, lets the user toggle them through
 * BaseFilterAdapter and returns the selection to the calling activity. loadDataFromServer shows a
 * progress alert, and the data later arrives as an event whose handler, setAdapterData, removes
 * that alert. The selection is written to the fragment arguments in onPause and read back in
 * startPreloadData, and the done menu item sends it back as the activity result.
 */
package com.aldanor.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.aldanor.BaseEvent;
import com.aldanor.AldaNor.R;
import com.aldanor.AldaNor.databinding.RecyclerViewBaseVerticalWithProgressBarBinding;
import com.aldanor.baseviews.BaseRecyclerAdapterBinding;
import com.aldanor.baseviews.BaseRecyclerFragmentBinding;

import java.util.ArrayList;
import java.util.Collections;

import org.parceler.Parcels;

/**
 * Base fragment for filters screens.
 * From here search screen results are returned.
 */
public class BaseFilterFragment extends BaseRecyclerFragmentBinding<RecyclerViewBaseVerticalWithProgressBarBinding> {
    public static final String TAG = BaseFilterFragment.class.getSimpleName();

    protected ArrayList<String> mSelectedItems = new ArrayList<>();

    @Override
    public BaseRecyclerAdapterBinding initAdapter() {
        // The adapter holds the list object that mSelectedItems refers to at this moment, and its
        // toggles change that object.
        return new BaseFilterAdapter(null, mSelectedItems);
    }

    @Override
    public void onEvent(@NonNull BaseEvent baseEvent) {
        switch (baseEvent.getName()) {
            case "BaseFilterFragmentGetDataFilterEvent":
                setAdapterData((ArrayList<String>) baseEvent.getData());
                break;
        }
    }

    protected void setAdapterData(ArrayList<String> dataFilter) {
        if (dataFilter != null) {
            // The list is sorted in place in natural String order, so [b, a] becomes [a, b]; the
            // selected-items fallback below is not sorted.
            Collections.sort(dataFilter);
        }
        deleteProgressAlert();
        // With no data, the current selections are shown instead, so they can still be unticked.
        if (dataFilter == null || dataFilter.isEmpty()) {
            mAdapter.addItemsToDataList(mSelectedItems);
        } else {
            mAdapter.addItemsToDataList(dataFilter);
        }
    }

    @Override
    public void loadDataFromServer() {
        showProgressAlert();
    }

    @Override
    public void startPreloadData() {
        if (mSelectedItems == null || mSelectedItems.isEmpty()) {
            try {
                // This restores selections that onPause wrote; any exception, such as one from
                // missing arguments, is printed and the list is left as it was.
                mSelectedItems = (ArrayList<String>) Parcels.unwrap(getArguments().getParcelable("BaseFilterFragmentSavedSelectedItems"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null) {
            // Clearing first leaves the done menu as the only menu shown.
            menu.clear();
        }
        inflater.inflate(R.menu.done_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.done:
                applyResults();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void applyResults() {
        Intent mainIntent = new Intent();
        Bundle bundle = new Bundle();

        bundle.putParcelable("FilterFragmentSelectedResponse", Parcels.wrap(
                ((BaseFilterAdapter) mAdapter).getSelectedItems()));
        mainIntent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, mainIntent);
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The selection is stored under the same key that startPreloadData reads.
        getArguments().putParcelable("BaseFilterFragmentSavedSelectedItems", Parcels.wrap(((BaseFilterAdapter) mAdapter).getSelectedItems()));
    }
}
