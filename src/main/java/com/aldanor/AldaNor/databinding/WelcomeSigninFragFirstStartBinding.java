/*
 * Binds the welcome_signin_frag_first_start layout, a CFInsetsLayout root with an inner
 * LinearLayout, both held privately, so callers get no views from this class. No view in the
 * layout carries an id, so mapBindings places both views by position. The dirty flag is set by the
 * constructor and invalidateAll and cleared by executeBindings, which updates no view.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.aldanor.cfutils.CFInsetsLayout;

public class WelcomeSigninFragFirstStartBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at creation so a rebind is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CFInsetsLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public WelcomeSigninFragFirstStartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 holds the root and slot 1 the LinearLayout; neither is reached by id.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (CFInsetsLayout) bindings[0];
        // Clearing the root's tag means a second bind call on the same view throws.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        // Null because no view in this layout has an id to look up.
        sViewsWithIds = null;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static WelcomeSigninFragFirstStartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws, so a view from another layout is never wrapped here.
        if (!"layout/welcome_signin_frag_first_start_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WelcomeSigninFragFirstStartBinding(bindingComponent, view);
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
