/*
 * Binds one stats row: a RelativeLayout root with three TextViews, found by id, that give the code
 * filling them access to a count, a title and a percentage. No text is bound through expressions,
 * so the dirty-flag cycle only marks and clears a single bit. StatsBinding holds four instances of
 * this binding as included children and drives their passes.
 */
package com.aldanor.AldaNor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.aldanor.AldaNor.R;

public class StatsItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The ids map to slots 1 to 3, and the count of 4 passed to mapBindings adds slot 0 for
        // the root. Because the TextViews are found by id, only the root's tag is cleared below.
        sViewsWithIds.put(R.id.stat_count, 1);
        sViewsWithIds.put(R.id.stats_title, 2);
        sViewsWithIds.put(R.id.percent, 3);
    }
    // views
    @NonNull
    public final android.widget.TextView percent;
    @NonNull
    public final android.widget.TextView statCount;
    @NonNull
    public final android.widget.TextView statsTitle;
    @NonNull
    private final android.widget.RelativeLayout relativeLayout;

    public StatsItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.percent = (android.widget.TextView) bindings[3];
        this.statCount = (android.widget.TextView) bindings[1];
        this.statsTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing in this row depends on a variable.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work only through this binding's own flags, read under the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock; with nothing bound, clearing is the whole pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static StatsItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException when the tag differs from this layout's tag string, null
        // included.
        if (!"layout/stats_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new StatsItemBinding(bindingComponent, view);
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
