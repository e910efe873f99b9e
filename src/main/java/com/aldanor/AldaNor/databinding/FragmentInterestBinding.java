/*
 * Lays out an interest list screen: a root linear layout holding an included error panel, a
 * swipe-refresh layout and a vertical recycler. No variables are bound. The binding's only job
 * beyond looking views up is to own the error panel's child binding and pass invalidate,
 * pending-check and execute calls down to it. The caller drives the refresh layout and the list
 * through the public fields.
 */
package com.aldanor.AldaNor.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.aldanor.AldaNor.R;

public class FragmentInterestBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 1 under the root (index 0) holds the feedme_error include, so mapBindings puts a
        // FeedmeErrorBinding there.
        sIncludes.setIncludes(0, new String[]{"feedme_error"}, new int[]{1}, new int[]{R.layout.feedme_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeRefreshLayout, 2);
        sViewsWithIds.put(R.id.recycler_view_ver, 3);
    }

    /**
     * The field is private but still needed, since every lifecycle call here is passed on to it.
     */
    @Nullable
    private final FeedmeErrorBinding feedmeErrorBinding;
    @NonNull
    public final RecyclerView recyclerViewVer;
    @NonNull
    public final LinearLayout swipeReciclerHolder;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    // holder
    private long mDirtyFlags = -1L;

    public FragmentInterestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.feedmeErrorBinding = (FeedmeErrorBinding) bindings[1];
        // Registers the error binding as a child, so its rebind requests go through this binding.
        setContainedBinding(this.feedmeErrorBinding);
        this.recyclerViewVer = (RecyclerView) bindings[3];
        this.swipeReciclerHolder = (LinearLayout) bindings[0];
        this.swipeReciclerHolder.setTag(null);
        this.swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The child is invalidated as well, so a full refresh also covers the error panel.
        feedmeErrorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The panel's pending work counts as pending here, because only this binding's pass runs
        // it.
        if (feedmeErrorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing of this layout is bound, so the pass consists only of running the child's
        // bindings.
        executeBindingsOn(feedmeErrorBinding);
    }

    @NonNull
    public static FragmentInterestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's plain tag must equal this layout's marker, or a RuntimeException is thrown.
        if (!"layout/fragment_interest_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentInterestBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }
}
