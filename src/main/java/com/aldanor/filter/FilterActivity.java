/*
 * Builds the filter fragment from a string map and a download flag taken from the intent extras,
 * defaulting to an empty map and true.
 */
package com.aldanor.filter;

import android.os.Parcelable;

import com.aldanor.baseviews.BaseFragment;
import com.aldanor.baseviews.SingleFragmentActivity;

import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcels;

/**
 * Activity for filter screen with items list
 */
public class FilterActivity extends SingleFragmentActivity {
    @Override
    public BaseFragment getNewFragmentInstance() {
        Map<String, String> map = null;
        Boolean shouldDownloadFilterData = null;
        if (getIntent() != null && getIntent().getExtras() != null) {
            map = (Map<String, String>) Parcels.unwrap((Parcelable) getIntent().getExtras().get("com.aldanor.filter.FilterActivity.mapextras"));
            // getBoolean returns false for a missing key, so the true default below applies only
            // when there are no extras at all.
            shouldDownloadFilterData = getIntent().getExtras().getBoolean("com.aldanor.filter.FilterActivity.filter");
        }
        if (map == null) {
            map = new HashMap<>();
        }
        if (shouldDownloadFilterData == null) {
            shouldDownloadFilterData = true;
        }

        return new FilterFragmentBuilder(map, shouldDownloadFilterData).build();
    }
}
