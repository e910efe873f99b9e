/*
 * Binds the cluster layout: a frame root with an image and a text view exposed as public fields
 * for callers to fill. With no bound data, a rebind just resets the one dirty flag. inflate
 * creates a detached view tree and hands it to bind, which accepts it only when the root carries
 * this layout's tag.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldanor.AldaNor.R;

public class ClusterLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView clusterImage;
    @NonNull
    public final TextView clusterText;
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        // The root takes slot 0, the image and text take slots 1 and 2, and the 3 passed to
        // mapBindings must match.
        sViewsWithIds.put(R.id.cluster_image, 1);
        sViewsWithIds.put(R.id.cluster_text, 2);
    }

    public ClusterLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.clusterImage = (ImageView) bindings[1];
        this.clusterText = (TextView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The layout tag on the root serves only the check in bind, so it is cleared before
        // setRootTag links the binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The single flag 1 keeps hasPendingBindings true until a pass runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Nothing is applied to views, so the pass only resets the flags.
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ClusterLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The tree is inflated with no parent and is not attached; callers add the root to a
        // container.
        return bind(inflater.inflate(R.layout.cluster_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ClusterLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException naming the tag found.
        if ("layout/cluster_layout_0".equals(view.getTag())) {
            return new ClusterLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so false is returned for every id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
