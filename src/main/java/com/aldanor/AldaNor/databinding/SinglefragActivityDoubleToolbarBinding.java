/*
 * Wraps an already inflated view tree in a binding object that gives typed access to its root
 * FrameLayout and to the LinearLayout with id fragment_holder. The constructor maps the views and
 * then calls invalidateAll, which marks the single dirty bit and asks the base class to schedule a
 * rebind. The layout binds no expressions or variables, so a later executeBindings pass only
 * clears that bit.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;

public class SinglefragActivityDoubleToolbarBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the view id to slot 1 of the array that mapBindings returns; slot 0 is the root, so
        // the count of 2 passed below must cover both.
        sViewsWithIds.put(R.id.fragment_holder, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    public final android.widget.LinearLayout fragmentHolder;

    public SinglefragActivityDoubleToolbarBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.fragmentHolder = (android.widget.LinearLayout) bindings[1];
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Bound views are found through their tags during mapBindings; once the view is held in a
        // field, its tag is reset to null.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them: the field initializer set
                // every bit, and this one bit is enough to mark the view for a full pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a rebind is still owed; the read happens under the same lock
            // the writers use.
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
            // Takes a snapshot and clears it under the lock, so a change that arrives during the
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static SinglefragActivityDoubleToolbarBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException before any mapping is tried if the view's tag is not this
        // layout's tag string, including when the tag is null.
        if (!"layout/singlefrag_activity_double_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SinglefragActivityDoubleToolbarBinding(bindingComponent, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
