/*
 * Builds the neighborhoods filter fragment from the base activity's selected items and the full
 * neighborhood list, which arrives Parcels-wrapped in the intent extras.
 */
package com.aldanor.filter.neighborshoods;

import android.os.Parcelable;

import com.aldanor.baseviews.BaseFragment;
import com.aldanor.filter.BaseFilterActivity;

import java.util.ArrayList;

import org.parceler.Parcels;

public class NeighborhoodsActivity extends BaseFilterActivity {

    protected ArrayList<String> mAllNeighbors = new ArrayList<>();

    @Override
    public BaseFragment getNewFragmentInstance() {
        NeighborshoodFragment neighborshoodFragment = null;

        // Without extras, no list is read and null is returned instead of a fragment.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mAllNeighbors = (ArrayList<String>) Parcels.unwrap((Parcelable) getIntent().getExtras().get("com.aldanor.filter.neighborshoods.NeighborhoodsActivity.extras.allNeighborhoods"));
            neighborshoodFragment = NeighborshoodFragment.newInstance(mSelectedItems, mAllNeighbors);
        }
        return neighborshoodFragment;
    }

}
