/*
 * Binds the share alert row and exposes its ImageView and title TextView for callers to set
 * directly. Both views are found by id, and the LinearLayout root takes slot 0. No variables are
 * declared, so setVariable refuses every id and executeBindings only clears the dirty flag. Views
 * come from the inflate methods, or from bind on a view tagged with this layout.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.common.R;

public class ShareAlertItemBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // image goes to slot 1 and title to slot 2. With the root at slot 0, mapBindings needs 3
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(com.swrve.sdk.R.id.title, 2);
    }
    // views
    @NonNull
    public final ImageView image;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView title;

    public ShareAlertItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.image = (ImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root had a binding tag to clear; image and title keep their own tags.
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags is declared below, but its initializer has already run, so this
                // replaces the all-ones value with the single bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The result is true only between an invalidation and the following binding pass.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to the views, so the pass only resets the flag, and hasPendingBindings
        // then returns false.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static ShareAlertItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShareAlertItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ShareAlertItemBinding)DataBindingUtil.inflate(inflater, com.aldanor.AldaNor.R.layout.share_alert_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ShareAlertItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged "layout/share_alert_item_0" is accepted. A different or null tag
        // throws a RuntimeException that shows the tag.
        if (!"layout/share_alert_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ShareAlertItemBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is refused, and the argument is ignored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
