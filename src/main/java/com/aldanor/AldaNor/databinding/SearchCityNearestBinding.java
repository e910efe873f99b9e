/*
 * Binds the nearest-city row layout and exposes its city text view as a field, with no variables
 * or expressions. The constructor maps the root and the text view, inflate builds through
 * DataBindingUtil, and bind checks the root tag first. The dirty-flag pass only clears its single
 * bit.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SearchCityNearestBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // search_city_text takes slot 1, leaving slot 0 for the root.
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.search_city_text, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView searchCityText;

    // runtime flags
    private long mDirtyFlags = -1;

    public SearchCityNearestBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two entries, matching the root and the one id-mapped text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's lookup tag once mapping is done.
        this.mboundView0.setTag(null);
        this.searchCityText = (TextView) bindings[1];
        setRootTag(root);
        // Sets flag 0x1 and requests a rebind; hasPendingBindings reports true until that pass
        // runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resets the flags under the lock; no view reads them.
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static SearchCityNearestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SearchCityNearestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates search_city_nearest and wraps it in this binding through DataBindingUtil.
        return android.databinding.DataBindingUtil.<SearchCityNearestBinding>inflate(inflater, com.aldanor.AldaNor.R.layout.search_city_nearest, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SearchCityNearestBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException showing the tag it found when the view is not this layout's
        // root.
        if (!"layout/search_city_nearest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchCityNearestBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
