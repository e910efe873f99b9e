/*
 * Holds references to a LinearLayout button and its TextView for the more-button layout. No
 * variables are bound, so nothing is ever pushed into the views. The constructor maps both views
 * and queues one rebind, and executeBindings only clears the dirty flag.
 */
package com.aldanor.AldaNor.databinding;

import com.aldanor.AldaNor.R;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MoreButtonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the view found only by id: moreLessText at slot 1, whose tag the constructor leaves
     * alone. The root at slot 0 is found as the tagged view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout chefAccoladesButton;
    @NonNull
    public final TextView moreLessText;
    private long mDirtyFlags = -1L;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.moreLessText, 1);
    }

    public MoreButtonBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Two slots in all; a change to a view's type in the layout makes the matching cast throw
        // ClassCastException.
        final Object[] bindings = MoreButtonBinding.mapBindings(bindingComponent, root, 2, MoreButtonBinding.sIncludes, MoreButtonBinding.sViewsWithIds);
        this.chefAccoladesButton = (LinearLayout) bindings[0];
        this.chefAccoladesButton.setTag(null);
        this.moreLessText = (TextView) bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Bit 1 is the only flag; hasPendingBindings stays true until executeBindings resets it to 0.
     */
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
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static MoreButtonBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        if ("layout/more_button_0".equals(view.getTag())) {
            return new MoreButtonBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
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
