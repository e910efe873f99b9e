/*
 * Wraps the inflated recycler_view_empty_support_vertical_with_progress_bar tree: a
 * RecyclerViewEmptySupport list plus an included feedme_error layout, which gets its own
 * FeedmeErrorBinding. This binding owns the included one. Invalidating, checking for pending work
 * and executing bindings all pass through to the child, so the child never has to be driven on its
 * own. There are no variables, so rebinding does nothing beyond the child's own work.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.aldanor.cfutils.view.RecyclerViewEmptySupport;

/**
 * Vertical list that shows an included error view when empty. It binds no variables. The list is
 * the view with id recyclerView, the one BaseRecyclerFragmentBinding looks up.
 */
public class RecyclerViewEmptySupportVerticalWithProgressBarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include belongs to the view in slot 0, the root; its binding goes into slot 2 and is
        // inflated from the feedme_error layout.
        sIncludes.setIncludes(0,
            new String[] {"feedme_error"},
            new int[] {2},
            new int[] {com.aldanor.AldaNor.R.layout.feedme_error});
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the list; the array has 3 slots, matching the count passed to IncludedLayouts
        // and mapBindings.
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.recyclerView, 1);
    }

    @NonNull
    public final FeedmeErrorBinding emptyView;
    @NonNull
    private final View mboundView0;
    @NonNull
    public final RecyclerViewEmptySupport recyclerViewVer;
    // Set by invalidateAll; executeBindings clears it.
    private long mDirtyFlags = -1L;

    public RecyclerViewEmptySupportVerticalWithProgressBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyView = (FeedmeErrorBinding) bindings[2];
        // Marking the child as contained makes its rebind requests go through this binding, so it
        // must happen before invalidateAll below touches the child.
        setContainedBinding(this.emptyView);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerViewVer = (RecyclerViewEmptySupport) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // A full rebind here must also refresh the included layout, or its views would keep stale
        // values.
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending when either this binding or the child has dirty flags, so the answer
        // covers the whole tree.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The child's bindings run as part of this one, after this binding's flags are cleared.
        executeBindingsOn(emptyView);
    }

    @NonNull
    public static RecyclerViewEmptySupportVerticalWithProgressBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must still read layout/..._0; the constructor clears it, so a second bind
        // on the same view throws.
        if (!"layout/recycler_view_empty_support_vertical_with_progress_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerViewEmptySupportVerticalWithProgressBarBinding(bindingComponent, view);
    }
}
