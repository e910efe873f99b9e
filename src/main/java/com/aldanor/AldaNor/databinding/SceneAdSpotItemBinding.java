/*
 * Binds the scene_ad_spot_item layout, whose only mapped view is a PublisherAdView exposed as
 * gdcAdview. There are no variables, so no data ever reaches the view through this binding. The
 * constructor maps the view, marks the whole binding dirty and requests a rebind. executeBindings
 * then only clears that flag, which is what lets hasPendingBindings report false afterwards.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class SceneAdSpotItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the single
     * bit 0x1 that stands for a full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final com.google.android.gms.ads.doubleclick.PublisherAdView gdcAdview;

    public SceneAdSpotItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only one slot is mapped, with no includes and no id lookups, so slot 0 is the ad view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.gdcAdview = (com.google.android.gms.ads.doubleclick.PublisherAdView) bindings[0];
        this.gdcAdview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SceneAdSpotItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact tag string; any other tag, including null, throws before
        // a binding is built.
        if (!"layout/scene_ad_spot_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SceneAdSpotItemBinding(bindingComponent, view);
    }
   

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables, every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
