/*
 * Wraps the inflated recycler_view_base_vertical_with_progress_bar tree and exposes its list and
 * the linear layout around it as fields. The constructor maps the tree once and then marks the
 * binding dirty. Because no variable is bound, each rebind only clears the dirty flags. The static
 * bind method refuses any view whose tag does not name this layout.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical list with a holder for the error view. It binds no variables. The list is the view
 * with id recyclerView, the one BaseRecyclerFragmentBinding looks up.
 */
public class RecyclerViewBaseVerticalWithProgressBarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the array mapBindings fills: 1 for the holder and 2 for the
        // list, while slot 0 is the root.
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.recyclerHolder, 1);
        sViewsWithIds.put(com.aldanor.AldaNor.R.id.recyclerView, 2);
    }

    @NonNull
    private final View mboundView0;
    @NonNull
    public final LinearLayout recyclerHolder;
    @NonNull
    public final RecyclerView recyclerViewVer;
    // Set by invalidateAll; executeBindings clears it.
    private long mDirtyFlags = -1L;

    public RecyclerViewBaseVerticalWithProgressBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots means the root plus the two views found by id; with no includes, sIncludes
        // is passed as null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        // Mapping has already read the root's tag, so it is cleared; setRootTag then stores this
        // binding on the root instead.
        this.mboundView0.setTag(null);
        this.recyclerHolder = (LinearLayout) bindings[1];
        this.recyclerViewVer = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, and it means a full rebind; the -1 start value already reads
            // as pending before this line runs.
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
        // The layout declares no variables, so every id is refused.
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
            // No view depends on a variable, so resetting the flags is the whole rebind, and
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static RecyclerViewBaseVerticalWithProgressBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root lost its tag in the constructor, so calling bind a second time on the same view
        // also fails here.
        if (!"layout/recycler_view_base_vertical_with_progress_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RecyclerViewBaseVerticalWithProgressBarBinding(bindingComponent, view);
    }
}
