/*
 * Binding for one activity row that exposes six child views and the root as public fields and
 * binds no data. The static table assigns each view id a slot, and the constructor casts each slot
 * to its field. Because the layout has no expressions, executeBindings only resets the dirty flag.
 * inflate creates the row from the activity_item resource, while bind wraps an already inflated
 * view after checking its tag.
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
import android.widget.TextView;

/**
 * One row of the activity list. It binds no variables: the adapter fills the views itself, and
 * the root is the row whose background marks unseen items.
 */
public class ActivityItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its index in the array returned by mapBindings. The indexes
        // start at 1, since index 0 is always the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.activityImage, 1);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.activityMark, 2);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.activityTime, 3);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.activityTitle, 4);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.circleActivityView, 5);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.videoImage, 6);
    }

    @NonNull
    public final ImageView activityImage;
    @NonNull
    public final ViewGroup activityLayout;
    @NonNull
    public final ImageView activityMark;
    @NonNull
    public final TextView activityTime;
    @NonNull
    public final TextView activityTitle;
    @NonNull
    public final ImageView circleActivityView;
    @NonNull
    public final ImageView videoImage;
    // Set by invalidateAll; executeBindings clears it.
    private long mDirtyFlags = -1L;

    public ActivityItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count is 7: the root at 0 plus the six ids mapped above. Adding a view therefore
        // needs a new table entry and a larger count.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Each cast must match the view's real type in the layout, or construction fails with a
        // ClassCastException.
        this.activityImage = (ImageView) bindings[1];
        this.activityLayout = (ViewGroup) bindings[0];
        // Only the root's tag is cleared. The child views are found by id, so their tags are left
        // as they are.
        this.activityLayout.setTag(null);
        this.activityMark = (ImageView) bindings[2];
        this.activityTime = (TextView) bindings[3];
        this.activityTitle = (TextView) bindings[4];
        this.circleActivityView = (ImageView) bindings[5];
        this.videoImage = (ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit marks the layout dirty, and the following requestRebind asks the base class
            // to run executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is cast to this class, which holds because the resource passed is this
        // binding's layout. The default component comes from DataBindingUtil, not from the caller.
        return (ActivityItemBinding) DataBindingUtil.inflate(inflater, com.aldanor.AldaNor.R.layout.activity_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws a RuntimeException that shows the tag found.
        if (!"layout/activity_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityItemBinding(bindingComponent, view);
    }
}
