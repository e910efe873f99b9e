/*
 * Holds a frame container and the image view inside it for a venue map, with no variables to bind.
 * Only the image view is public; the caller loads the map picture into it. The dirty-flag cycle
 * still runs: construction or invalidateAll sets bit 0x1, and executeBindings only clears it,
 * which keeps hasPendingBindings accurate for any binding that contains this one.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.aldanor.AldaNor.R;

public class FeedmeMapBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The image view is found by id only and sits in slot 1, after the root at 0.
        sViewsWithIds.put(R.id.venueMap, 1);
    }

    @NonNull
    private final FrameLayout mapContainer;
    @NonNull
    public final ImageView venueMap;
    // holder
    private long mDirtyFlags = -1L;

    public FeedmeMapBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are two slots: the root frame and the map image.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mapContainer = (FrameLayout) bindings[0];
        this.mapContainer.setTag(null);
        this.venueMap = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requests a pass that will only clear the flag, since no view here depends on data.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // This stays true until the pending pass clears bit 0x1.
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // No expressions follow; taking and clearing the flags is all the pass does.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FeedmeMapBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The plain tag must match this layout's marker, or a RuntimeException is thrown.
        if (!"layout/feedme_map_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedmeMapBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
