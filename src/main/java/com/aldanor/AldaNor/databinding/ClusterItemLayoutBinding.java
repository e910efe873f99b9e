/*
 * Binds the cluster item layout: a frame root holding an image and a text view that callers reach
 * through the public fields. No data is bound, so a rebind only clears the single dirty flag.
 * inflate builds the view tree with no parent and passes it to bind, which rejects a root not
 * tagged for this layout.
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

public class ClusterItemLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView clusterItemImage;
    @NonNull
    public final TextView clusterText;
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        // Slot 0 is the root, and the image and text take slots 1 and 2, so mapBindings is given
        // 3.
        sViewsWithIds.put(R.id.cluster_item_image, 1);
        sViewsWithIds.put(R.id.cluster_text, 2);
    }

    public ClusterItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.clusterItemImage = (ImageView) bindings[1];
        this.clusterText = (TextView) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        // The root's layout tag is needed only by the check in bind. It is cleared before
        // setRootTag links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag used. hasPendingBindings reports true until executeBindings
            // resets it.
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
            // No view takes data, so a pass only resets the flags.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ClusterItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with a null parent and not attached, so the caller must add the
        // returned root to a container itself.
        return bind(inflater.inflate(R.layout.cluster_item_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ClusterItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag differs, or is null, makes bind throw instead of building a binding.
        if ("layout/cluster_item_layout_0".equals(view.getTag())) {
            return new ClusterItemLayoutBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
