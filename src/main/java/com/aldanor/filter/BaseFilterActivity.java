/*
 * Base activity for filter screens that takes the already selected values, if any, from the
 * launching intent's extras.
 */
package com.aldanor.filter;

import android.os.Bundle;
import android.os.Parcelable;

import com.aldanor.baseviews.SingleFragmentActivity;

import java.util.ArrayList;

import org.parceler.Parcels;

/**
 * Base Activity for filters screens.
 */
public abstract class BaseFilterActivity extends SingleFragmentActivity {

    protected ArrayList<String> mSelectedItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // This replaces the empty default list with the unwrapped one, and it runs before
            // super.onCreate so the list is set before the base activity's own setup.
            mSelectedItems = (ArrayList<String>) Parcels.unwrap((Parcelable)getIntent().getExtras().get("com.aldanor.filter.BaseFilterActivity.EXTRAS.selectedlist"));
        }
        super.onCreate(savedInstanceState);
    }
}
