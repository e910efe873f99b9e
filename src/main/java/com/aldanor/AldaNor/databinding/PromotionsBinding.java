/*
 * Exposes the promo code entry field and the apply button of the promotions layout as fields. The
 * layout has no variables or expressions, so the binding only maps views. invalidateAll sets bit
 * 0x1, and executeBindings clears it without writing to any view, so hasPendingBindings is true
 * only until the first pass runs.
 */
package com.aldanor.AldaNor.databinding;

import com.aldanor.AldaNor.R;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class PromotionsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two id views take slots 1 and 2 and the root takes slot 0, which makes the count of
        // 3 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.promocode, 1);
        sViewsWithIds.put(R.id.apply, 2);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.Button apply;
    @NonNull
    private final com.aldanor.cfutils.CFInsetsLayout mboundView0;
    @NonNull
    public final com.aldanor.signinup.SignUpEditTextView promocode;

    public PromotionsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.apply = (android.widget.Button) bindings[2];
        // Only the root's tag is cleared; apply and promocode are located through the id table
        // rather than by a binding tag.
        this.mboundView0 = (com.aldanor.cfutils.CFInsetsLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.promocode = (com.aldanor.signinup.SignUpEditTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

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
        // Clearing the flags is this method's only effect, and it ends the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static PromotionsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // A view inflated from any other layout throws a RuntimeException.
        if (!"layout/promotions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PromotionsBinding(component, view);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is reported as not set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
