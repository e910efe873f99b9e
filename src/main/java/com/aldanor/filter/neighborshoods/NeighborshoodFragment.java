/*
 * Shows a neighborhood filter over a list handed in at creation rather than fetched from a server.
 * The list is saved in the arguments bundle on pause and read back on start when the field is null
 * or empty.
 */
package com.aldanor.filter.neighborshoods;

import com.aldanor.BaseEvent;
import com.aldanor.EventsSender;
import com.aldanor.filter.BaseFilterFragment;

import java.util.ArrayList;

import org.parceler.Parcels;

public class NeighborshoodFragment extends BaseFilterFragment {

    public static final String TAG = NeighborshoodFragment.class.getSimpleName();

    private ArrayList<String> mAllNeighbors = new ArrayList<>();

    public static NeighborshoodFragment newInstance(ArrayList<String> selectedItems, ArrayList<String> allNeighbors) {
        NeighborshoodFragment fragment = new NeighborshoodFragment();
        fragment.mSelectedItems = selectedItems;
        fragment.mAllNeighbors = allNeighbors;
        return fragment;
    }

    @Override
    public void onStart() {
        // Any exception while unwrapping, such as missing arguments, is printed and leaves the
        // list as it was.
        if (mAllNeighbors == null || mAllNeighbors.isEmpty()) {
            try {
                mAllNeighbors = (ArrayList<String>) Parcels.unwrap(getArguments().getParcelable("NeighborshoodFragmentSavedAllNeighbors"));
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        super.onStart();
    }

    @Override
    public void loadDataFromServer() {
        // The list is posted as an event named BaseFilterFragmentGetDataFilterEvent rather than
        // requested over the network.
        EventsSender.postEvent(new BaseEvent<>("BaseFilterFragmentGetDataFilterEvent", mAllNeighbors));
    }

    @Override
    public void onPause() {
        super.onPause();
        getArguments().putParcelable("NeighborshoodFragmentSavedAllNeighbors", Parcels.wrap(mAllNeighbors));
    }
}
