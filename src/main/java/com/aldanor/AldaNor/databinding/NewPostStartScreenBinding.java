/*
 * Exposes two LinearLayout rows, addADishReview and justSaySomething, under a LinearLayout root
 * for the new-post start screen. No variables are bound, so callers attach behaviour through the
 * public fields. The constructor maps the three views and sets the dirty flag, which the first
 * executeBindings clears without touching any view.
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

public class NewPostStartScreenBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two ids to slots 1 and 2; slot 0 is the tagged root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout addADishReview;
    @NonNull
    public final LinearLayout justSaySomething;
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.addADishReview, 1);
        NewPostStartScreenBinding.sViewsWithIds.put(R.id.justSaySomething, 2);
    }

    public NewPostStartScreenBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        // Three slots; a change to a view's type in the layout makes the matching cast throw
        // ClassCastException.
        final Object[] bindings = NewPostStartScreenBinding.mapBindings(bindingComponent, root, 3, NewPostStartScreenBinding.sIncludes, NewPostStartScreenBinding.sViewsWithIds);
        this.addADishReview = (LinearLayout) bindings[1];
        this.justSaySomething = (LinearLayout) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; the two rows found by id keep their own tags.
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Replaces the -1 start value with the single bit 1, so hasPendingBindings is true until the
     * next executeBindings.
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
        // With nothing bound, the pass only clears the flag under the lock.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @NonNull
    public static NewPostStartScreenBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Accepts only a root view tagged for this layout; any other view throws with its actual
        // tag.
        if ("layout/new_post_start_screen_0".equals(view.getTag())) {
            return new NewPostStartScreenBinding(dataBindingComponent, view);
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
