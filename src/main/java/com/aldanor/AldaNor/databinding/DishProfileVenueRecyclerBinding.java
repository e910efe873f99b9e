/*
 * Holds the views of the dish_profile_venue_recycler layout: a LinearLayout root and a
 * RecyclerView found by id. No variables are declared, so setVariable refuses every id and
 * executeBindings only clears the dirty flag. The RecyclerView is exposed as a public field, and
 * nothing here sets its adapter or layout manager.
 */
package com.aldanor.AldaNor.databinding;

import com.aldanor.AldaNor.R;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class DishProfileVenueRecyclerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView dishVenueRecycler;
    /**
     * Only bit 0x1 is used, to mark that a pass is due.
     */
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout recyclerHolder;
    
    public DishProfileVenueRecyclerBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Two slots: 0 is the tagged root and 1 is the RecyclerView found by id.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, DishProfileVenueRecyclerBinding.sIncludes, DishProfileVenueRecyclerBinding.sViewsWithIds);
        // Found by id rather than by tag, so its tag is not cleared, unlike the root's.
        this.dishVenueRecycler = (RecyclerView)bindings[1];
        this.recyclerHolder = (LinearLayout)bindings[0];
        this.recyclerHolder.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the single bit, so hasPendingBindings reports true until the next pass.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    protected void executeBindings() {
        // Clears the flag so that hasPendingBindings reports false afterwards; there is nothing to
        // write to the views.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
    
    @NonNull
    public static DishProfileVenueRecyclerBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static DishProfileVenueRecyclerBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        return (DishProfileVenueRecyclerBinding) DataBindingUtil.inflate(layoutInflater, R.layout.dish_profile_venue_recycler, viewGroup, b, dataBindingComponent);
    }
    
    /**
     * Accepts only a view tagged with this layout's marker string; any other tag throws with the
     * tag in the message.
     */
    @NonNull
    public static DishProfileVenueRecyclerBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        if ("layout/dish_profile_venue_recycler_0".equals(view.getTag())) {
            return new DishProfileVenueRecyclerBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    
    static {
        // No included layouts; only the RecyclerView is found by id.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.dishVenueRecycler, 1);
    }

    /**
     * This layout has no variables, so every id, known or not, is refused.
     */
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
