/*
 * Holds the views of a layout with a MapView, a redo-search Button and a ViewPager under a
 * FrameLayout root, with no data variables. The constructor maps the four views, and the single
 * dirty bit only records that a first pass is pending.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class MapViewVenuesLayoutBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each of these three views has no binding expression, so it is found by id and given the
        // slot number shown.
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.map_view, 1);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.redo_search, 2);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.pager, 3);
    }
    // views
    @NonNull
    public final com.google.android.gms.maps.MapView mapView;
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.support.v4.view.ViewPager pager;
    @NonNull
    public final android.widget.Button redoSearch;

    private long mDirtyFlags = -1L;
    public MapViewVenuesLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root layout at 0, then map_view, redo_search and pager at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mapView = (com.google.android.gms.maps.MapView) bindings[1];
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Only the root layout was found by tag, so only its tag is cleared; the id-mapped views
        // keep theirs.
        this.rootLayout.setTag(null);
        this.pager = (android.support.v4.view.ViewPager) bindings[3];
        this.redoSearch = (android.widget.Button) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the sole flag and marks that a binding pass is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, the pass just takes and zeroes the flag so
        // hasPendingBindings turns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static MapViewVenuesLayoutBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Refuses a view not inflated from map_view_venues_layout, because the constructor casts
        // mapped views by index.
        if (!"layout/map_view_venues_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MapViewVenuesLayoutBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
